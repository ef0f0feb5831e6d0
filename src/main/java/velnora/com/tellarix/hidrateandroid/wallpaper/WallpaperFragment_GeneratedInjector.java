package velnora.com.tellarix.hidrateandroid.wallpaper;

/**
 * Entry point through which a WallpaperFragment's fields get injected.
 */
public interface WallpaperFragment_GeneratedInjector {
  void injectWallpaperFragment(WallpaperFragment wallpaperFragment);
}
