package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class ShareToFaceBookEvent {

    //intent to signal the activity to
    //fire up the Facebook intent
    // and share what the user is doing
}
