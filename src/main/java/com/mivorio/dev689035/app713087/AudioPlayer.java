package com.mivorio.dev689035.app713087;

/**
 * The audio service's player states, as InterstitialHelperBase.AudioServiceReceiver reads them.
 */
public final class AudioPlayer {
    public enum PlaybackState {
        Paused
    }
}
