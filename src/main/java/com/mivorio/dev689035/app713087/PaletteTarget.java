/*
 * A Glide target that requests its resource at original size and passes the loaded Palette to a
 * PaletteCallback. Clearing and failure are left to the base class.
 */
package com.mivorio.dev689035.app713087;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget
{
	/**
	 * May be null, in which case a loaded palette is dropped.
	 */
	PaletteCallback callback = null;
    private final int width;
    private final int height;

	public PaletteTarget(PaletteCallback callback)
	{
        this.callback = callback;
        // The resource is requested at its original size.
        this.width = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
        this.height = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
	}

    @Override
	public final void onLoadCleared(Drawable placeholder)
	{
		super.onLoadCleared(placeholder);
	} // onLoadCleared

	@Override
	public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb)
	{
        // SIZE_ORIGINAL passes this check, so with the values the constructor sets, the size is
        // always reported at once and the exception is never reached.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height + ", either provide dimensions in the constructor or call override()");
        }

        cb.onSizeReady(width, height);
	} // getSize

	@Override
	public final void onLoadFailed(Exception glideException, Drawable errorDrawable)
	{
		super.onLoadFailed(glideException, errorDrawable);
	} // onLoadFailed

	@Override
	public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation)
	{
		// The cast expects the request to decode to a Palette, as PaletteStreamDecoder produces;
		// any other resource throws here before the callback runs. glideAnimation is ignored.
		android.support.v7.graphics.Palette p = (android.support.v7.graphics.Palette)resource;
		if (callback != null)
		{
			callback.onPaletteReady(p);
		} // if
	} // onResourceReady
}
