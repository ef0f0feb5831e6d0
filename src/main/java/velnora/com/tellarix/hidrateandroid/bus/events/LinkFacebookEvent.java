package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class LinkFacebookEvent {

    //intent to signal the activity to
    //fire up the Facebook intent
    // so the user can get their friend list
    // from Facebook
}
