// Repairs the test host, not the app: Robolectric 4.18.1's ShadowWallpaperManager refers to this
// class, which Android SDK 35 lacks, so any WallpaperManager use fails without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
