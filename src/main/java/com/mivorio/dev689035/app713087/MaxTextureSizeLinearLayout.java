/*
 * Draws once only to read the hardware canvas's maximum bitmap width and height into
 * BitmapSampler's static limits, then turns its own drawing back off.
 */
package com.mivorio.dev689035.app713087;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributes) {
        super(context, attributes);
        // Drawing is switched on so onDraw runs at least once.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Only a hardware-accelerated canvas is read; on a software canvas the BitmapSampler
            // values are left as they are.
            if (canvas.isHardwareAccelerated()) {
                BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
                BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }
        // This View does no drawing itself
        setWillNotDraw(true);

    }
}
