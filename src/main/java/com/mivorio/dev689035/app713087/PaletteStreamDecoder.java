package com.mivorio.dev689035.app713087;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder implements com.bumptech.glide.load.e /*ResourceDecoder*/ {
    // Decodes cached palettes (streams starting with a zero byte)
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;

    // Decodes images from which a palette is generated
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException
    {
        // A leading zero byte marks a cached palette, anything else is
        //  decoded as an image
        final boolean isImage;

        // Peeking one byte needs mark and reset, so streams without them are wrapped in a buffer.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        if (source.markSupported()) {
            source.mark(1);

            // At end of stream read() returns -1, which counts as an image.
            isImage = source.read() != 0;

            // Reset so the bitmap decoder sees the whole stream, first byte included.
            source.reset();
        } else {
            throw new IllegalArgumentException("Cannot peek");
        }

        final com.bumptech.glide.load.b.l<android.support.v7.d.b> resource;

        if (isImage) {
            com.bumptech.glide.load.b.l<Bitmap> bmpResource = bitmapDecoder.a(source, width, height);

            try {
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bmpResource.a()).a().a(
                        PaletteFilters.TARGET_1
                ).a(
                        PaletteFilters.TARGET_2
                ).a(
                        PaletteFilters.TARGET_3
                ).a(
                        PaletteFilters.TARGET_4
                ).a(
                        PaletteFilters.TARGET_5
                ).a(
                        PaletteFilters.TARGET_6
                ).a(
                        PaletteFilters.TARGET_7
                ).a(
                        PaletteFilters.TARGET_8
                ).b();
                // When palette.a is empty, the palette is rebuilt from the same bitmap and
                // targets, with the builder's a list cleared before b().
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    android.support.v7.d.b.a paletteBuilder = new android.support.v7.d.b.a(bmpResource.a()).a().a(
                            PaletteFilters.TARGET_1
                    ).a(
                            PaletteFilters.TARGET_2
                    ).a(
                            PaletteFilters.TARGET_3
                    ).a(
                            PaletteFilters.TARGET_4
                    ).a(
                            PaletteFilters.TARGET_5
                    ).a(
                            PaletteFilters.TARGET_6
                    ).a(
                            PaletteFilters.TARGET_7
                    ).a(
                            PaletteFilters.TARGET_8
                    );

                    paletteBuilder.a.clear();
                    palette = paletteBuilder.b();
                }
                resource = new c<android.support.v7.d.b>(palette);
            } finally {
                // In finally so bmpResource.c() runs even when building throws.
                bmpResource.c();
            }
        } else {
            // This read consumes the zero byte that PaletteEncoder writes first; paletteDecoder
            // gets only the bytes after it.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            resource = paletteDecoder.a(source, width, height);
        }

        return resource;
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        // Any source other than an InputStream fails with ClassCastException.
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String a() {
        // The simple class name is returned as this decoder's id.
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
