package com.mivorio.dev689035.app713087;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

final class WallpaperSupport {

    /** Before Gingerbread too, the photo is offered through the "set as" chooser. */
    static boolean useChooser() {
        return true;
    }

    /** The system's wallpaper picker came with live wallpapers in Android 2.1. */
    static boolean hasWallpaperPicker() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
    }

    static void openWallpaperPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
