package com.mivorio.dev689035.app713087;

/**
 * When InterstitialHelperBase runs its action: before the ad, with no ad, when the ad shows, or
 * when it closes.
 */
final class AdState {
    static final int RUN_FIRST = 0;
    static final int RUN_WITHOUT_AD = 1;
    static final int RUN_ON_SHOW = 2;
    static final int RUN_ON_CLOSE = 3;
}
