package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class UserInfoUpdateEvent {
    //intent to signal to the main screen
    //to update user info in left hand menu
}
