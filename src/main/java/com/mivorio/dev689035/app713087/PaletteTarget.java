package com.mivorio.dev689035.app713087;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a
{
	PaletteCallback callback = null;
    private final int width;
    private final int height;

	public PaletteTarget(PaletteCallback callback)
	{
        this(callback, (byte) 0);
	}

    private PaletteTarget(PaletteCallback callback, byte unused) {
        this.callback = callback;
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the resource is requested at its
        // original size.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
	public final void a(Drawable placeholder)
	{
		super.a(placeholder);
	} // onLoadCleared

	@Override
	public final void a(com.bumptech.glide.f.b.g cb)
	{
        // The rule is both > 0 or SIZE_ORIGINAL; the values set in the constructor meet it.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height + ", either provide dimensions in the constructor or call override()");
        }

        cb.a(width, height);
	} // getSize

	@Override
	public final void a(Exception glideException, Drawable errorDrawable)
	{
		super.a(glideException, errorDrawable);
	} // onLoadFailed

	@Override
	public final void a(Object resource, com.bumptech.glide.f.a.c glideAnimation)
	{
		// The resource must be the palette type; with no callback the result is dropped.
		android.support.v7.d.b p = (android.support.v7.d.b)resource;
		if (callback != null)
		{
			callback.onPaletteReady(p);
		} // if
	} // onResourceReady
}
