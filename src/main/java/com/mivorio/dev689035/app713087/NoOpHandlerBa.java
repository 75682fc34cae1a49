/*
 * A ScreenActionHandler whose every override returns false or 0, so it sets up no layout, action
 * bar or click listeners.
 */
package com.mivorio.dev689035.app713087;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHandlerBa extends ScreenActionHandler
{
	@Override
	public boolean configure(Activity activity, ViewGroup container, int position)
	{
		// Returns false for any activity, container and position, without touching them.
		return false;
	} // configure

	@Override
	protected int initializeLayout()
	{
		return 0;
	} // initializeLayout

	@Override
	protected boolean configureActionBar()
	{
		return false;
	} // configureActionBar

	@Override
	protected boolean setActionClickListeners(Activity activity, View container)
	{
		return false;
	} // setActionClickListeners
}
