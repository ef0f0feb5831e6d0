package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class SetUpScreenGoBackEvent {

    //intent to signal to the set up flow
    //that the back button has been clicked and
    // to check the permission to go back to
    //or just do it directly
}
