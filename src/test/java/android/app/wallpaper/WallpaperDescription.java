package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in one of
 * its methods, and fails to load on SDK 35 without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
