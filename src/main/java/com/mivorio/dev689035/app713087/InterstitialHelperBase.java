/*
 * Base for interstitial ad helpers that hold a caller's action and run it at the point the
 * subclass's state chooses: before the ad, at once when no ad is ready or the state says to run
 * without one, when the ad is shown, or when it is closed. Subclasses report state and readiness
 * and call onShown and onDismissed from their ad callbacks. Both of these always ask AdLoader to
 * reload, and show reloads whenever it runs the action at once.
 */
package com.mivorio.dev689035.app713087;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    private Runnable pendingAction;
    boolean enabled=true;
    static Context appContext;
    static boolean restorePending;
    static AudioItem pendingItem;
    static AudioServiceReceiver audioReceiver;

    /**
     * Runs the stored action and then clears it, so a later callback finds nothing to run.
     */
    private void runPending() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract int getState();
    protected abstract boolean isAvailable();
    protected abstract boolean isReady();
    protected abstract boolean showAd(Activity hostActivity);

    protected void onAttach(Activity activity) {

    }

    /**
     * Stores the action, then runs it right away for RUN_FIRST, and also when no ad is ready or
     * the state is RUN_WITHOUT_AD, and returns whether an ad was ready. Since runPending clears
     * the action, RUN_FIRST with no ready ad still runs it only once.
     */
    public final boolean show(Runnable action) {
        this.pendingAction = action;
        if (getState() == AdState.RUN_FIRST) {
            runPending();
            AdLoader.reload();
        }
        boolean isReady = isReady();
        if (!isReady || getState() == AdState.RUN_WITHOUT_AD) {
            runPending();
            AdLoader.reload();
        }
        return isReady;
    }

    protected final void onShown() {
        if (getState() == AdState.RUN_ON_SHOW) {
            runPending();
        }
        AdLoader.reload();

    }

    protected final void onDismissed() {
        if (getState() == AdState.RUN_ON_CLOSE) {
            runPending();
        }
        AdLoader.reload();
    }

    /**
     * On a Paused playback state it keeps the broadcast's item in pendingItem, but only while
     * restorePending is set. It then clears the flag so only the first such item is kept.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent ) {
            if( intent != null && "".equals( intent.getAction() ) ) {
                String state = intent.getStringExtra("");
                switch (AudioPlayer.PlaybackState.valueOf(state)) {
                    case Paused:
                        if (restorePending) {
                            pendingItem = (AudioItem) intent.getParcelableExtra("");
                            restorePending = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
