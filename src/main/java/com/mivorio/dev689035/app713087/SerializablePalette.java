package com.mivorio.dev689035.app713087;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {

    /**
     * Static, so it is built once per class load and never written with an instance.
     */
    private static final Map<String, android.support.v7.d.c> paletteKeys = new HashMap<String, android.support.v7.d.c>();

    static {
        // Keys come from each target's field values; two targets with equal values share one key,
        // and the later put replaces the earlier.
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.d.c.b),
                android.support.v7.d.c.b
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.d.c.a),
                android.support.v7.d.c.a
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.d.c.c),
                android.support.v7.d.c.c
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.d.c.e),
                android.support.v7.d.c.e
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.d.c.f),
                android.support.v7.d.c.f
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.d.c.d),
                android.support.v7.d.c.d
        );
        paletteKeys.put(
                SerializablePalette.keyFor(PaletteFilters.TARGET_1),
                PaletteFilters.TARGET_1
        );
        paletteKeys.put(
                SerializablePalette.keyFor(PaletteFilters.TARGET_2),
                PaletteFilters.TARGET_2
        );
        paletteKeys.put(
                SerializablePalette.keyFor(PaletteFilters.TARGET_3),
                PaletteFilters.TARGET_3
        );
        paletteKeys.put(
                SerializablePalette.keyFor(PaletteFilters.TARGET_4),
                PaletteFilters.TARGET_4
        );
        paletteKeys.put(
                SerializablePalette.keyFor(PaletteFilters.TARGET_5),
                PaletteFilters.TARGET_5
        );
        paletteKeys.put(
                SerializablePalette.keyFor(PaletteFilters.TARGET_6),
                PaletteFilters.TARGET_6
        );
        paletteKeys.put(
                SerializablePalette.keyFor(PaletteFilters.TARGET_7),
                PaletteFilters.TARGET_7
        );
        paletteKeys.put(
                SerializablePalette.keyFor(PaletteFilters.TARGET_8),
                PaletteFilters.TARGET_8
        );
    }

    public SerializablePalette(android.support.v7.d.b palette) {
		this.palette = palette;
	}

    /**
     * Key layout is j_i[2]_i[1]_h[0]_h[1]_h[2]_i[0]_g[0]_g[1]_g[2]; changing the order or the
     * fields changes every key.
     */
    private static String keyFor(android.support.v7.d.c swatch) {
        StringBuilder builder = new StringBuilder();

        builder.append(swatch.j);
        builder.append("_").append(swatch.i[2]);
        builder.append("_").append(swatch.i[1]);
        builder.append("_").append(swatch.h[0]);
        builder.append("_").append(swatch.h[1]);
        builder.append("_").append(swatch.h[2]);
        builder.append("_").append(swatch.i[0]);
        builder.append("_").append(swatch.g[0]);
        builder.append("_").append(swatch.g[1]);
        builder.append("_").append(swatch.g[2]);

        return builder.toString();
    }

    /**
     * The only instance field, so it is what serialization writes and PaletteFileDecoder reads
     * back.
     */
    android.support.v7.d.b palette;
}
