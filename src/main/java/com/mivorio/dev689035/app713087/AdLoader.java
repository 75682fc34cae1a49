package com.mivorio.dev689035.app713087;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service, which is not rebuilt: with no ad network the ad area stays empty
 * and hidden, and there is nothing to reload.
 */
final class AdLoader {

    static void load(Activity activity, ViewGroup adLayout) {
        hide(adLayout);
    }

    static void loadBanner(Activity activity, ViewGroup adLayout, AdSettings.BannerAdSize size) {
        hide(adLayout);
    }

    static void reload() {
    }

    private static void hide(ViewGroup adLayout) {
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
        }
    }
}
