/*
 * Delays context.startActivity(intent) until run is called, for example after being posted to a
 * Handler.
 */
package com.mivorio.dev689035.app713087;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable
{
	private final Context context;
	private final Intent intent;

	public StartActivityRunnable(Context context, Intent intent)
	{
		this.context = context;
		this.intent = intent;
	}

	public final void run()
	{
		context.startActivity(intent);
	}
}
