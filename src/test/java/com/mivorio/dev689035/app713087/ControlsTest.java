/*
 * Checks three custom views against the Robolectric main looper and canvas. SlidingPanel must show
 * or hide over its configured animation time. TintableImageView must tint its image for each view
 * state. MaxTextureSizeLinearLayout must record a hardware canvas's bitmap limit in
 * BitmapSampler's static fields, which then caps decode sizes. Those static fields outlive a test,
 * so they are reset after each one.
 */
package com.mivorio.dev689035.app713087;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void resetTextureLimit() {
        // Zero is the state in which a software canvas leaves the limit and the photo decodes at
        // its full 640 px, so resetting to zero stops one test's limit from shrinking another
        // test's decodes.
        BitmapSampler.maxWidth = 0;
        BitmapSampler.maxHeight = 0;
    }

    @Test
    public void slidingPanelSlidesInAndOutOverItsDuration() {
        // The duration comes from the attribute set, 500 ms, and is checked against each animation
        // below.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.animationDuration, "500").build();
        SlidingPanel panel = new SlidingPanel(activity, attrs);
        panel.setMinimumHeight(100);
        RelativeLayout parent = new RelativeLayout(activity);
        parent.addView(panel);
        activity.setContentView(parent);
        // Starting hidden proves that expanding makes the panel visible.
        panel.setVisibility(View.GONE);

        panel.setExpanded(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(500, panel.getAnimation().getDuration());
        // Being in a RelativeLayout, the panel ends up pinned to its parent's bottom edge.
        assertTrue(((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
        // 600 ms is more than the 500 ms duration, so the slide-in has finished before the panel
        // collapses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        panel.setExpanded(false, true);
        Animation slideOut = panel.getAnimation();
        assertEquals(500, slideOut.getDuration());
        // The panel stays visible while sliding out and only becomes GONE once the animation has
        // ended.
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, panel.getVisibility());

        // a repeated state starts nothing
        panel.clearAnimation();
        // The panel is already collapsed, so no new animation is set.
        panel.setExpanded(false, true);
        assertNull(panel.getAnimation());
    }

    @Test
    public void tintableImageViewTintsPerState() {
        TintableImageView view = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tintColor, "@android:color/primary_text_dark").build());
        // A state list's default colour is the one used for the enabled state.
        int enabled = activity.getColorStateList(android.R.color.primary_text_dark).getDefaultColor();
        view.refreshDrawableState();
        assertEquals(new PorterDuffColorFilter(enabled, PorterDuff.Mode.SRC_IN), view.getColorFilter());
        view.setEnabled(false);
        // Disabling the view switches the filter to the list's colour for the not-enabled state.
        assertEquals(new PorterDuffColorFilter(activity.getColorStateList(android.R.color.primary_text_dark)
                .getColorForState(new int[]{-android.R.attr.state_enabled}, 0), PorterDuff.Mode.SRC_IN), view.getColorFilter());

        // A plain colour value gives one colour for every state, and the filter is already set by
        // the constructor.
        TintableImageView plain = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tintColor, "#ff00ff00").build());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), plain.getColorFilter());
    }

    @Test
    public void textureLimitRecordedOnAHardwareCanvasLowersDecodeSize() throws Exception {
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(activity, null);
        Canvas software = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // A plain bitmap canvas is not hardware accelerated, so no limit is recorded.
        layout.onDraw(software);
        assertEquals(0, BitmapSampler.maxWidth);
        assertEquals(640, decodePhotoWidth());
        // A buffered stream decodes to the same 640 px width as the raw asset stream.
        try (InputStream in = new BufferedInputStream(activity.getAssets().open("Gallery116655/gallery_713087_689035_116655/photo_1.jpg"))) {
            assertEquals(640, BitmapSampler.decodeSampledBitmap(in).getWidth());
        }

        // This canvas claims hardware acceleration and a 320 px width limit, with a height limit
        // well above the photo's.
        layout.onDraw(new Canvas() {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return 320;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return 4096;
            }
        });
        assertEquals(320, BitmapSampler.maxWidth);
        // Once it has the limit, the layout marks itself as not drawing, so onDraw does not run
        // again.
        assertTrue(layout.willNotDraw());
        // The same 640 px photo now decodes at 320, within the recorded width.
        assertEquals(320, decodePhotoWidth());
    }

    private int decodePhotoWidth() throws Exception {
        try (InputStream in = activity.getAssets().open("Gallery116655/gallery_713087_689035_116655/photo_1.jpg")) {
            return BitmapSampler.decodeSampledBitmap(in).getWidth();
        }
    }
}
