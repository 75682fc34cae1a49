package com.mivorio.dev689035.app713087;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler
{
  /**
   * Zero or less means unset; only values below 1024 lower the requested size.
   */
  static int maxHeight = 0;
	static int maxWidth = 0;

	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		// Example: a 4000x3000 image at the 1024 limit gives 2, then 4, because 1000x750 fits.
		int inSampleSize = 1;

		// If the maximum width or height is not set, use 1024
		int limitWidth = (maxWidth > 0) ? maxWidth : 1024;
		int limitHeight = (maxHeight > 0) ? maxHeight : 1024;

		if (1024 > limitWidth){
			reqWidth = limitWidth;
		}

		if (1024 > limitHeight){
			reqHeight = limitHeight;
		}

		// Double inSampleSize until both height and width fit within the requested size.
		while ((height / inSampleSize) > reqHeight
				|| (width / inSampleSize) > reqWidth) {
			inSampleSize *= 2;
		}

		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(InputStream inputStream) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		if (!inputStream.markSupported()) {
			inputStream = new BufferedInputStream(inputStream);
		}
		inputStream.mark(Integer.MAX_VALUE);
		BitmapFactory.decodeStream(inputStream, null, options);
		
		options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		
		try
		{
			// The second decode must start where the first did: reset goes back to the mark set
			// before the bounds decode.
			inputStream.reset();
		}
		catch (IOException e)
		{
		}
		
		return BitmapFactory.decodeStream(inputStream, null, options);
	}

}
