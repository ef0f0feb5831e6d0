package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class AddDrinkPressedEvent {
    //intent to signal the activity to start
    // the scan for any connected bottles

    // Used for checking to see if Add Drink button was pressed
    // from the start screen set up flow
}
