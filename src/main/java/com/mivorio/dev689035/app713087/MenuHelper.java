package com.mivorio.dev689035.app713087;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class MenuHelper
{
	/** Returns the 0-based index of the current activity in our class list */
	static int indexOfCurrentActivity(Context context)
	{
		// Stays -1 when the context's class is not listed; the first match wins.
		int index = -1;
		
		String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
		String currentClass = context.getClass().getName();
		// Array entries are relative to the package name, so the prefix plus an entry must equal
		// the full class name.
		String prefix = context.getPackageName() + ".";
		for (int i = 0, n = classNames.length; i < n; i++)
		{
			if (currentClass.equals(prefix + classNames[i]))
			{
				index = i;
				break;
			} // if
		} // for
		
		return index;
	} // indexOfCurrentActivity

	/** Returns true if the given option item will be handled by this handler */
	static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item)
	{
		// Any other item id leaves this false.
		boolean handled = false;
		
		switch (item.getItemId())
		{
		case R.id.about:
			handled = ActivityLauncher.showAbout(activity);
			break;
		case android.R.id.home:
			handled = ActivityLauncher.navigateUp(activity);
			break;
		} // switch
		
		return handled;
	} // handleOptionsItem
}
