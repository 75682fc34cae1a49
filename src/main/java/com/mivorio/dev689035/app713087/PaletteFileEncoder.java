package com.mivorio.dev689035.app713087;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteFileEncoder implements com.bumptech.glide.load.f /*ResourceEncoder*/ {

    private static boolean writePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        // Returns false on any IOException and true once the object is flushed.
        SerializablePalette dat = new SerializablePalette(data.a());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(dat);
            // Pushes buffered object data into os; os itself is left open for the caller.
            oos.flush();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    @Override
    public final String a() {
        return PaletteFileEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream os) {
        return writePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
    }
}
