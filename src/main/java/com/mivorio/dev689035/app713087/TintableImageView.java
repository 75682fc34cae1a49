/*
 * An ImageView that tints its drawable with a colour state list taken from the tintColor
 * attribute. The tint is applied as a SRC_IN colour filter and picked again from the list whenever
 * the drawable state changes.
 */
package com.mivorio.dev689035.app713087;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView
{
    /**
     * Null when the attribute is absent or its resource is not found, and then no colour filter is
     * set.
     */
    private ColorStateList tintList;

    /**
     * SRC_IN keeps the drawable's alpha but replaces its colours with the tint colour.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initTint(context, attrs, defStyle);
    }

    public TintableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    private void applyTint()
    {
        if (tintList != null)
        {
            // 0 is the fallback when no state in the list matches, and under SRC_IN it makes the
            // drawable fully transparent.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    @SuppressWarnings("ResourceType")
    private void initTint(Context context, AttributeSet attrs, int defStyle)
    {
        try
        {
            if (context != null)
            {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);
                int tintResId = a.getResourceId(R.styleable.TintableImageView_tintColor, 0);
                // A resource id goes through AppCompatResources, which can load colour state list
                // resources on older platforms, while an inline colour is read directly. A missing
                // resource ends in the empty catch below and leaves the view untinted.
                if (tintResId != 0)
                {
                    tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, tintResId);
                }
                else
                {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tintColor);
                }
				a.recycle();
                applyTint();
            }
        }
        catch (Resources.NotFoundException e)
        {
        }
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        // A stateless list holds a single colour that initTint already applied, so only a stateful
        // list needs to be applied again.
        if ((tintList != null) && tintList.isStateful())
        {
            applyTint();
        }
    }
}
