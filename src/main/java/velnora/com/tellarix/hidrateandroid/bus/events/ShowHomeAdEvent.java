package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class ShowHomeAdEvent {
    // Signals to MainActivity that it should show
    // the Ad in the left hand side menu
}
