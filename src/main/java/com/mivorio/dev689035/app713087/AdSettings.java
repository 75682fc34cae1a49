package com.mivorio.dev689035.app713087;

/**
 * Part of the ad stand-in (see AdLoader): the banner sizes that the screens ask for.
 */
final class AdSettings {
    enum BannerAdSize {
        CONTENT
    }
}
