package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Has no fields, so any instance matches any other.
 */
public class AddDrinkClosedEvent {
    // empty event that the AddSipPressedFragment shares
    // to ensure it has been dismissed
}
