package com.mivorio.dev689035.app713087;

import android.support.v7.graphics.Target;

/**
 * The eight palette targets: one for each eighth of the lightness range. Their weights add up to
 * one, so Palette's normalising leaves them, and SerializablePalette's keys, unchanged.
 */
final class PaletteFilters {
    static final Target TARGET_1 = band(0);
    static final Target TARGET_2 = band(1);
    static final Target TARGET_3 = band(2);
    static final Target TARGET_4 = band(3);
    static final Target TARGET_5 = band(4);
    static final Target TARGET_6 = band(5);
    static final Target TARGET_7 = band(6);
    static final Target TARGET_8 = band(7);

    private static Target band(int eighth) {
        return new Target.Builder()
                .setMinimumLightness(eighth / 8f)
                .setTargetLightness((eighth + 0.5f) / 8f)
                .setMaximumLightness((eighth + 1) / 8f)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .build();
    }
}
