/*
 * Checks the palette pipeline built on Glide. PNG bytes go through PaletteStreamDecoder, with
 * Glide's stream bitmap decoder, and come out as a Palette for the eight lightness targets of
 * PaletteFilters. PaletteEncoder writes a palette to bytes that start with 0. The same decoder
 * reads those bytes back as a palette, so one entry point handles both images and cached palettes.
 * Two more checks cover PaletteTarget, which asks Glide for the original size and passes the
 * palette on, and the app's Glide module, which sets the decode format.
 */
package com.mivorio.dev689035.app713087;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * Listed in PaletteFilters order, since the assertions compare lists element by element.
     */
    private static final List<Target> TARGETS = Arrays.asList(PaletteFilters.TARGET_1, PaletteFilters.TARGET_2,
            PaletteFilters.TARGET_3, PaletteFilters.TARGET_4, PaletteFilters.TARGET_5, PaletteFilters.TARGET_6,
            PaletteFilters.TARGET_7, PaletteFilters.TARGET_8);
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The file decoder reads cached palettes, and Glide's decoder reads image bytes.
     */
    private final PaletteStreamDecoder decoder = new PaletteStreamDecoder(new PaletteFileDecoder(), new StreamBitmapDecoder(context));

    /** A PNG of equal bands in the given colours. */
    private static byte[] image(int... colours) {
        // Each colour gets a 64x64 band, so four colours make a 256x64 PNG.
        Bitmap bitmap = Bitmap.createBitmap(64 * colours.length, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < colours.length; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(64 * i, 0, 64 * (i + 1), 64, paint);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private Palette decode(byte[] bytes) throws IOException {
        // The width and height hints of 256 and 64 match a four-band image; get() unwraps the
        // Glide resource.
        return (Palette) decoder.decode(new ByteArrayInputStream(bytes), 256, 64).get();
    }

    @Test
    public void imageDecodesToAPaletteForTheEightTargets() throws Exception {
        Palette palette = decode(image(0xFFC62828, 0xFF2E7D32, 0xFF1565C0, 0xFFFFEB3B));
        // Four flat, distinct colours give exactly four swatches.
        assertEquals(4, palette.getSwatches().size());
        assertEquals(TARGETS, palette.getTargets());
    }

    @Test
    public void blackAndWhiteImageStillGivesSwatches() throws Exception {
        Palette palette = decode(image(Color.BLACK, Color.WHITE));
        assertEquals(2, palette.getSwatches().size());
        // the darkest eighth of lightness takes black, the lightest white
        assertEquals(0f, palette.getSwatchForTarget(PaletteFilters.TARGET_1).getHsl()[2], 0.01f);
        assertEquals(1f, palette.getSwatchForTarget(PaletteFilters.TARGET_8).getHsl()[2], 0.05f);
    }

    @Test
    public void cachedPaletteReadsBackTheSameSwatches() throws Exception {
        Palette palette = decode(image(0xFFC62828, 0xFF2E7D32, 0xFF1565C0, 0xFFFFEB3B, Color.BLACK));
        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new PaletteFileEncoder()).encode(new SimpleResource<Palette>(palette), cache));
        // The leading 0 byte marks the cached-palette format for the decoder.
        assertEquals(0, cache.toByteArray()[0]);

        // The encoded bytes are passed to the same decoder as images.
        Palette read = decode(cache.toByteArray());
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(TARGETS, read.getTargets());
        for (Target target : TARGETS) {
            // Each target must resolve to the same swatch after the round trip.
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void zeroByteBeforeSomethingElseIsNoPalette() {
        try {
            // A leading 0 alone does not make valid palette data; the decoder throws IOException
            // instead of returning.
            decode(new byte[]{0, 1, 2, 3});
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void targetHandsThePaletteOnAtItsOriginalSize() throws Exception {
        Palette palette = decode(image(Color.RED));
        Palette[] received = new Palette[1];
        // The callback stores whatever palette it is handed, so the test can check it is the same
        // object.
        PaletteTarget target = new PaletteTarget(p -> received[0] = p);
        int[] size = new int[2];
        // getSize answers synchronously here, with SIZE_ORIGINAL for both sides.
        target.getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        assertArrayEquals(new int[]{com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL}, size);
        // No transition is passed; the palette must still be handed on.
        target.onResourceReady(palette, null);
        assertSame(palette, received[0]);
    }

    @Test
    public void glideAppliesTheAppsModule() {
        // Glide keeps the format in a private field, read here by reflection; PREFER_ARGB_8888
        // shows that the app's module was applied.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(Glide.get(context), "decodeFormat"));
    }
}
