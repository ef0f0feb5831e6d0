package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class EnableContactsEvent {

    //intent to cause the set up flow to try
    //requesting access to Contacts again
}
