package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class HideBubbleEvent {
    //Any objects that observe this event
    //should just tell the bubble to hide
    //itself.
    //
    //The subscriber should dispose this
    //Observer in their onDestroy method
    //in order to avoid memory leaks
}
