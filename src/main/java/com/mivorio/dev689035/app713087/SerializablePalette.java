/*
 * Lets a Palette pass through Java serialization. The palette is stored as its swatch colours and
 * populations plus a text key for each target. On reading, a Palette.Builder runs over those
 * swatches, with each target looked up again in a static table. Only targets in that table can be
 * read back: the six standard Target constants and the eight PaletteFilters targets. Any unknown
 * key fails the read.
 */
package com.mivorio.dev689035.app713087;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {

    /**
     * Maps each known target's key back to its Target object, and readObject can restore only the
     * targets listed here. If two targets had identical settings, their keys would be equal and
     * the later put would replace the earlier entry.
     */
    private static final Map<String, android.support.v7.graphics.Target> paletteKeys = new HashMap<String, android.support.v7.graphics.Target>();

    static {
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.graphics.Target.VIBRANT),
                android.support.v7.graphics.Target.VIBRANT
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.graphics.Target.LIGHT_VIBRANT),
                android.support.v7.graphics.Target.LIGHT_VIBRANT
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.graphics.Target.DARK_VIBRANT),
                android.support.v7.graphics.Target.DARK_VIBRANT
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.graphics.Target.MUTED),
                android.support.v7.graphics.Target.MUTED
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.graphics.Target.DARK_MUTED),
                android.support.v7.graphics.Target.DARK_MUTED
        );
        paletteKeys.put(
                SerializablePalette.keyFor(android.support.v7.graphics.Target.LIGHT_MUTED),
                android.support.v7.graphics.Target.LIGHT_MUTED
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

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
		this.palette = palette;
	}

    /**
     * Key layout is exclusive, the population, lightness weights, the lightness minimum, target and
     * maximum, the saturation weight, then the saturation minimum, target and maximum; changing the
     * order or the fields changes every key.
     */
    private static String keyFor(android.support.v7.graphics.Target swatch) {
        StringBuilder builder = new StringBuilder();

        // Floats are appended in their Java string form, so a non-exclusive target with population
        // weight 0.5 produces a key that starts "false_0.5_".
        builder.append(swatch.isExclusive());
        builder.append("_").append(swatch.getPopulationWeight());
        builder.append("_").append(swatch.getLightnessWeight());
        builder.append("_").append(swatch.getMinimumLightness());
        builder.append("_").append(swatch.getTargetLightness());
        builder.append("_").append(swatch.getMaximumLightness());
        builder.append("_").append(swatch.getSaturationWeight());
        builder.append("_").append(swatch.getMinimumSaturation());
        builder.append("_").append(swatch.getTargetSaturation());
        builder.append("_").append(swatch.getMaximumSaturation());

        return builder.toString();
    }

    /**
     * Palette is not Serializable: writeObject writes its swatches (colour and population) and its
     * targets by key, and readObject builds the palette again from them, which is what
     * PaletteFileDecoder reads back.
     */
    transient android.support.v7.graphics.Palette palette;

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Written in this order: swatch count, one int RGB and one int population per swatch, then
        // target count and one UTF key per target. readObject reads the values back in exactly the
        // same order.
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(keyFor(target));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<android.support.v7.graphics.Palette.Swatch>();
        for (int i = in.readInt(); i > 0; i--) {
            // Java evaluates arguments from left to right, so the first int is the RGB and the
            // second the population, as writeObject wrote them.
            swatches.add(new android.support.v7.graphics.Palette.Swatch(in.readInt(), in.readInt()));
        }
        // clearTargets removes the builder's defaults, so only the stored targets are used, in
        // their stored order.
        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            android.support.v7.graphics.Target target = paletteKeys.get(key);
            if (target == null) {
                // InvalidObjectException is an IOException, so PaletteFileDecoder reports it as
                // "Cannot read palette".
                throw new InvalidObjectException("Unknown palette target " + key);
            }
            builder.addTarget(target);
        }
        // generate runs target selection again over the stored swatches, so each target's swatch
        // follows from the swatches and the target settings rather than being restored directly.
        palette = builder.generate();
    }
}
