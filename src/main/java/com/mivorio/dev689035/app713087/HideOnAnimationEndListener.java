package com.mivorio.dev689035.app713087;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Handles Animation events, and sets visiblity on the anchor when the
 * animation is complete.
 */
final class HideOnAnimationEndListener implements Animation.AnimationListener
{
	/**
	 * Weak reference so a running animation does not keep the view alive; a collected view is
	 * skipped.
	 */
	final WeakReference<View> viewRef;
	final int hiddenVisibility;

	public HideOnAnimationEndListener(View anchor)
	{
		this.viewRef = new WeakReference<View>(anchor);
		// Always GONE, so the view also gives up its layout space.
		this.hiddenVisibility = View.GONE;
	} // HideOnAnimationEndListener

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		View anchor = viewRef.get();
		if (anchor != null) {
			anchor.setVisibility(hiddenVisibility);
		}
	}

} // HideOnAnimationEndListener
