package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class NavBarSaveEvent {
    //intent to signal to the Bottle Settings fragment
    // that it should save the bottle
}
