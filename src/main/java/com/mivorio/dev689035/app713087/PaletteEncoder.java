/*
 * Writes a palette to a stream as one zero byte followed by whatever the wrapped encoder writes,
 * so that PaletteStreamDecoder can tell a stored palette from image bytes by the first byte. A
 * failed write is reported as false rather than thrown.
 */
package com.mivorio.dev689035.app713087;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream os) {
        boolean result = false;

        try {
            // Leading zero byte marks the stream as a cached palette
            os.write(0);
            // If writing the zero byte throws, this call is skipped and false is returned, so at
            // most that byte reaches the stream.
            result = paletteEncoder.encode(resource, os);
        } catch (IOException e) {
            result = false;
        }

        return result;
    }

    @Override
    public final String getId() {
        // The id is the bare class name, so it is the same for every instance whatever encoder is
        // wrapped.
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        // The unchecked cast expects a Palette resource; any other object fails with
        // ClassCastException.
        return encodePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }
}
