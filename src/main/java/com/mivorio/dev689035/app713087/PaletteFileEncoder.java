/*
 * Writes a palette resource as one Java-serialized SerializablePalette, the form that
 * PaletteFileDecoder reads back, and returns false if an IOException occurs.
 */
package com.mivorio.dev689035.app713087;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteFileEncoder implements com.bumptech.glide.load.ResourceEncoder {

    private static boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        // The wrapper is needed because its own writeObject stores the palette, which sits in a
        // transient field.
        SerializablePalette dat = new SerializablePalette(data.get());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(dat);
            // Flushing moves the object stream's buffered bytes into os before true is returned.
            oos.flush();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    @Override
    public final String getId() {
        return PaletteFileEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        return writePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }
}
