package com.mivorio.dev689035.app713087;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen's own actions: its layout, its action bar and its click listeners.
 */
public abstract class ScreenActionHandler
{
	public abstract boolean configure(Activity activity, ViewGroup container, int position);

	protected abstract int initializeLayout();

	protected abstract boolean configureActionBar();

	protected abstract boolean setActionClickListeners(Activity activity, View container);
}
