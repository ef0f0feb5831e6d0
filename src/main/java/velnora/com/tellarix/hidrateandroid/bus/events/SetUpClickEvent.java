package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class SetUpClickEvent {

    //intent to signal to the set up flow
    //that the set up button has been clicked
    //to carry out the animated transition
}
