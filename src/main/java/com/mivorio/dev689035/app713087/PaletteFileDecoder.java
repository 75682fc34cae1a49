/*
 * Reads a palette back from a stream that holds one Java-serialized SerializablePalette and wraps
 * it as a Glide resource. Every failure, including an object of the wrong type, surfaces as an
 * IOException.
 */
package com.mivorio.dev689035.app713087;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteFileDecoder implements com.bumptech.glide.load.ResourceDecoder {

    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream is) throws IOException {
        try {
            ObjectInputStream ois = new ObjectInputStream(is);

            // Another object type makes this cast throw, and the catch below turns that into an
            // IOException that keeps the cause.
            SerializablePalette source = (SerializablePalette)ois.readObject();
            return new SimpleResource<android.support.v7.graphics.Palette>(source.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        // width and height are not used, and the palette is returned exactly as stored.
        return readPalette((InputStream) source);
    }

    @Override
    public final String getId() {
        return PaletteFileDecoder.class.getSimpleName();
    }
}
