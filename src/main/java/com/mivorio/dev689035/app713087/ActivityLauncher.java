package com.mivorio.dev689035.app713087;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

/**
 * Starts screens, goes Up, and shows About.
 */
final class ActivityLauncher {

    /** Starts the intent around an interstitial; with no ad network it starts at once. */
    static void launch(Activity activity, Intent intent) {
        new NoAdInterstitialHelper().show(new StartActivityRunnable(activity, intent));
    }

    /** Goes up to the parent that the manifest declares, closing this screen; false when there is none. */
    static boolean navigateUp(Activity activity) {
        Intent parent = NavUtils.getParentActivityIntent(activity);
        if (parent == null) {
            return false;
        }
        parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(parent);
        activity.finish();
        return true;
    }

    /** Shows the app's name and version. */
    static boolean showAbout(Activity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
        return true;
    }

    /** The helper for ad network "none": no ad is ever available, so the action runs at once. */
    private static final class NoAdInterstitialHelper extends InterstitialHelperBase {
        @Override
        protected int getState() {
            return AdState.RUN_WITHOUT_AD;
        }

        @Override
        protected boolean isAvailable() {
            return false;
        }

        @Override
        protected boolean isReady() {
            return false;
        }

        @Override
        protected boolean showAd(Activity hostActivity) {
            return false;
        }
    }
}
