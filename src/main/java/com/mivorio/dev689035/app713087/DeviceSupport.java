package com.mivorio.dev689035.app713087;

import android.os.Build;

final class DeviceSupport {

    /** Amazon's devices take no wallpaper from apps. */
    static boolean isWallpaperDisabled() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
