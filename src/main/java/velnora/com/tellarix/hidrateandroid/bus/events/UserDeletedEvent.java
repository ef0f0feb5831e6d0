package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class UserDeletedEvent {
    //intent to signal to Garmin
    //fragment that it should hide
    //the watch list view
}
