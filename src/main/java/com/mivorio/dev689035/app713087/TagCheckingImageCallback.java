/*
 * Puts a loaded bitmap into an ImageView only when the view still carries a String tag equal,
 * ignoring case, to the one given at construction. The tag is then cleared, so a second callback
 * for the same tag sets nothing.
 */
package com.mivorio.dev689035.app713087;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagCheckingImageCallback implements ImageCache.BitmapCallback
{
	private final String expectedTag;
	private final SoftReference<ImageView> imageViewRef;
	
	public TagCheckingImageCallback(ImageView imageView, String expectedTag)
	{
		// Through a soft reference, a pending load does not keep the view alive; once the
		// reference is cleared, the bitmap is dropped.
		this.imageViewRef = new SoftReference<ImageView>(imageView);
		this.expectedTag = expectedTag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable)
	{
		ImageView imageView = imageViewRef.get();
		if (imageView != null)
		{
			Object tag = imageView.getTag();
			// A null or non-String tag, which includes the tag left after a successful set, skips
			// the update.
			if ((tag != null) && (tag instanceof String))
			{
				String tagString = (String) tag;
				boolean expected = (tagString != null) ? tagString.equalsIgnoreCase(expectedTag) : true; 
				if (expected)
				{
					imageView.setImageDrawable(drawable);
					imageView.setTag(null);
				} // if
			} // if
		} // if
	}
}
