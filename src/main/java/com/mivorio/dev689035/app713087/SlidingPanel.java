/*
 * A panel that setExpanded slides in from and out to the bottom. Expanding gives it RelativeLayout
 * params pinned to the parent's bottom, makes it visible and, when animated, slides it up from one
 * panel height below. Collapsing slides it down with a fade and hides it when the animation ends;
 * when not animated or not on screen, it is hidden at once. The slide duration comes from a
 * styleable attribute.
 */
package com.mivorio.dev689035.app713087;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sliding Panel
 */
public class SlidingPanel extends LinearLayout
{

	private int animationDuration = 300;
    /**
     * Holds the last requested state, and setExpanded ignores a request for the state already
     * held, so a first call with false does nothing.
     */
    private boolean expanded = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The duration is in milliseconds; 300 is used when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        a.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setExpanded(boolean expand, boolean animated)
    {
        if (expand != expanded)
        {
            Rect temp = new Rect();
            // Whether any part of the panel is on screen decides between animating the collapse
            // and hiding the panel at once.
            boolean wasVisible = getLocalVisibleRect(temp);
            TranslateAnimation anim = null;
            AnimationSet animSet = new AnimationSet(true);
            // The flag changes before any animation runs, so a call made during an animation
            // reverses the state straight away.
            expanded = expand;
            if (expanded)
            {
                // Width MATCH_PARENT, height WRAP_CONTENT and ALIGN_PARENT_BOTTOM take effect only
                // inside a RelativeLayout parent.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(params);
                setVisibility(VISIBLE);
                if (animated)
                {
                    // Moves from one panel height below to the panel's place. getHeight() is the
                    // last laid-out height, so a panel not yet laid out gives 0 and no visible
                    // slide.
                    anim = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
                }
            }
            else if (animated && wasVisible)
            {
                // Moves from the panel's place down by one height. The listener then sets GONE,
                // because after the translation ends the view would show again at its place.
                anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
                anim.setAnimationListener(hideAnimationListener);
                // Inside the set, the fade also takes the set's duration and interpolator set
                // below.
                animSet.addAnimation(fadeAnimation);
            }
            else
            {
                setVisibility(GONE);
            }

            if (animated && anim != null)
            {
                animSet.addAnimation(anim);
                animSet.setDuration(animationDuration);
                animSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animSet);
            }
        }
    }

    /**
     * Sets this panel to GONE when the collapse animation ends.
     */
    Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener()
    {
        public final void onAnimationStart(Animation a) {}
        public final void onAnimationRepeat(Animation a) {}
        public final void onAnimationEnd(Animation a)
        {
            setVisibility(GONE);
        }
    };

    static class SavedState extends BaseSavedState
    {
        int value;
        private SavedState(Parcel in)
        {
            super(in);
            // The value is read after super(in) has read the base state, which matches the order
            // in writeToParcel.
            value = in.readInt();
        }
        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt(value);
        }
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
        {
            public final SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            public final SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
    }
}
