package com.mivorio.dev689035.app713087;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of the audio service, as InterstitialHelperBase.AudioServiceReceiver reads it.
 */
public class AudioItem implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
