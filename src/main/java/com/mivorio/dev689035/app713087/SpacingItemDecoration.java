/*
 * Gives every RecyclerView item 2 dp of space on each side, and pads the list itself by the same
 * amount.
 */
package com.mivorio.dev689035.app713087;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{

	private int spacing;

	public SpacingItemDecoration(Context context)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		// Converts 2 dp to pixels with rounding: at density 3.0 this is (int)(6.0 + 0.5) = 6 px,
		// and at 1.5 it is 3 px.
		this.spacing = (int) ((2.0f * scale) + 0.5);
	} // SpacingItemDecoration

	@Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// Padding is set only while the left padding differs, so later calls skip it. With
		// clipToPadding false, items can draw into the padding while scrolling.
		if (parent.getPaddingLeft() != spacing)
		{
			parent.setPadding(spacing, spacing, spacing, spacing);
			parent.setClipToPadding(false);
		}


		// set outRect values
		outRect.top = spacing;
		// Since every item gets the gap on all sides, neighbouring items end up 2 × spacing apart.
		outRect.bottom = spacing;
		outRect.left = spacing;
		outRect.right = spacing;
	} // getItemOffsets
}
