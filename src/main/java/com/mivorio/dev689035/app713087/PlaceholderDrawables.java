/*
 * Builds a rectangle drawable filled with a vertical gradient whose alpha rises along a cubic
 * curve. The drawable is kept in a small static LRU cache under a fixed key, so callers share one
 * instance for as long as it stays cached, and it is rebuilt only after eviction.
 */
package com.mivorio.dev689035.app713087;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class PlaceholderDrawables
{

	private static final LruCache<Integer, Drawable> cache;

	static
	{
		cache = new LruCache<Integer, Drawable>(10);
	} // static

	public static Drawable getPlaceholder()
	{
		final int key = -1526726204;

		Drawable drawable = cache.get(key);
		if (drawable == null)
		{
			// Math.max(12, 2) gives 12 colour stops.
			int arraySize = Math.max(12, 2);
			final ShapeDrawable.ShaderFactory shaderFactory;

			drawable = new PaintDrawable();

			((PaintDrawable) drawable).setShape(new RectShape());

			final int[] colors = new int[arraySize];
			int red = Color.red(-452984832);
			int green = Color.green(-452984832);
			int blue = Color.blue(-452984832);
			int alpha = Color.alpha(-452984832);
			for (int i = 0, n = colors.length; i < n; i++)
			{
				// Stop i gets alpha (i/(n-1))³ times the base alpha while RGB stays fixed. With n
				// = 12, stop 0 is fully transparent, stop 6 is about 0.16 of the base alpha and
				// stop 11 has the full base alpha.
				colors[i] = Color.argb((int) ((Math.max(0f,
						Math.min(1.0f, (float) Math.pow((1.0f * i) / (n - 1),
								3.0)))) * alpha), red, green, blue);
			}

			shaderFactory = new ShapeDrawable.ShaderFactory()
			{
				@Override
				public Shader resize(int width, int height)
				{
					// The gradient is rebuilt from y 0 to y height on each resize, so it always
					// spans the drawable's current height.
					return new LinearGradient(0, 0, 0, height, colors,
							null, Shader.TileMode.CLAMP);
				} // resize
			};
			((PaintDrawable) drawable).setShaderFactory(shaderFactory);

			// The cached instance is shared, so bounds or state set by one user apply to all of
			// them.
			cache.put(key, drawable);
		} // if

		return drawable;
	} // getPlaceholder
}
