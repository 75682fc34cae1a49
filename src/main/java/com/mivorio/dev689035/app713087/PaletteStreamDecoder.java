/*
 * Turns an input stream into a palette resource and chooses the path by the first byte. A zero
 * byte marks a palette stored by PaletteEncoder: the byte is skipped and the wrapped palette
 * decoder reads the rest. Any other first byte sends the stream to the wrapped bitmap decoder, and
 * a palette is then generated from the bitmap with the eight PaletteFilters targets. The first
 * byte is only peeked, through mark and reset, so the bitmap decoder still receives the whole
 * image.
 */
package com.mivorio.dev689035.app713087;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder implements com.bumptech.glide.load.ResourceDecoder {
    // Decodes cached palettes (streams starting with a zero byte)
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;

    // Decodes images from which a palette is generated
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder, com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException
    {
        // A leading zero byte marks a cached palette, anything else is
        //  decoded as an image
        final boolean isImage;

        // Peeking needs mark and reset, so a stream without them is wrapped in a
        // BufferedInputStream, which supports both.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        if (source.markSupported()) {
            // A mark limit of 1 is enough for the single byte read before reset.
            source.mark(1);

            // An empty stream reads -1, which is not 0, so it takes the image path.
            isImage = source.read() != 0;

            // Reset puts the peeked byte back, so the bitmap decoder starts at the image's first
            // byte and the palette branch reads the marker itself.
            source.reset();
        } else {
            throw new IllegalArgumentException("Cannot peek");
        }

        final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource;

        if (isImage) {
            // The bitmap decoder receives width and height unchanged, and the palette is built
            // from the bitmap it returns.
            com.bumptech.glide.load.engine.Resource<Bitmap> bmpResource = bitmapDecoder.decode(source, width, height);

            try {
                // clearTargets drops the builder's default targets, so the palette holds exactly
                // these eight targets in this order, and SerializablePalette can also look each of
                // them up by key.
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bmpResource.get()).clearTargets().addTarget(
                        PaletteFilters.TARGET_1
                ).addTarget(
                        PaletteFilters.TARGET_2
                ).addTarget(
                        PaletteFilters.TARGET_3
                ).addTarget(
                        PaletteFilters.TARGET_4
                ).addTarget(
                        PaletteFilters.TARGET_5
                ).addTarget(
                        PaletteFilters.TARGET_6
                ).addTarget(
                        PaletteFilters.TARGET_7
                ).addTarget(
                        PaletteFilters.TARGET_8
                ).generate();
                // When getSwatches() is empty, the palette is rebuilt from the same bitmap and
                // targets, with the builder's filters cleared before generate().
                if (Collections.unmodifiableList(palette.getSwatches()).isEmpty()) {
                    android.support.v7.graphics.Palette.Builder paletteBuilder = new android.support.v7.graphics.Palette.Builder(bmpResource.get()).clearTargets().addTarget(
                            PaletteFilters.TARGET_1
                    ).addTarget(
                            PaletteFilters.TARGET_2
                    ).addTarget(
                            PaletteFilters.TARGET_3
                    ).addTarget(
                            PaletteFilters.TARGET_4
                    ).addTarget(
                            PaletteFilters.TARGET_5
                    ).addTarget(
                            PaletteFilters.TARGET_6
                    ).addTarget(
                            PaletteFilters.TARGET_7
                    ).addTarget(
                            PaletteFilters.TARGET_8
                    );

                    // The builder's default filter rejects colours near black, near white and
                    // similar tones, so an image made only of such colours gives no swatches.
                    // Without that filter, the second palette keeps those colours.
                    paletteBuilder.clearFilters();
                    palette = paletteBuilder.generate();
                }
                resource = new SimpleResource<android.support.v7.graphics.Palette>(palette);
            } finally {
                // In finally so bmpResource.recycle() runs even when building throws.
                bmpResource.recycle();
            }
        } else {
            // Consumes the zero marker written by PaletteEncoder, so the palette decoder starts
            // right at the encoded palette.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            resource = paletteDecoder.decode(source, width, height);
        }

        return resource;
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        // The cast expects an InputStream; any other source throws ClassCastException.
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
