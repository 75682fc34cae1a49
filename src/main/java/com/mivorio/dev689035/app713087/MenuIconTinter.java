/*
 * Tints a menu item's icon with one colour, and does nothing when the item or its icon is null.
 */
package com.mivorio.dev689035.app713087;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter
{
	public static void tintMenuIcon(MenuItem item, int tintColor)
	{
		if (item != null)
		{
			Drawable icon = item.getIcon(); 
			if (icon != null)
			{
				icon = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon);
				// mutate gives this icon its own state, so the tint does not reach other drawables
				// loaded from the same resource.
				android.support.v4.graphics.drawable.DrawableCompat.setTint(icon.mutate(), tintColor);
				item.setIcon(icon);
			} // if
		} // if
	} // tintMenuIcon
}
