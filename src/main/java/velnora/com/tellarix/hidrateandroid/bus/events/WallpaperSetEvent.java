package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data, so subscribers must decide the wallpaper state themselves.
 */
public class WallpaperSetEvent {

    //empty event to inform that main should
    //or shouldn't set wallpaper background
}
