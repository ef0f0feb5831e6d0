package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class AddDrinkLongPressedEvent {
    //intent to signal the activity to show
    // the AddSipPressedFragment
}
