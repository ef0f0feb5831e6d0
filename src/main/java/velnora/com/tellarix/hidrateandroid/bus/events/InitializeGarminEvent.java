package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class InitializeGarminEvent {
    //empty event to signify that
    //activity should try to initialize Garmin SDK
    //after user has logged into Parse
}
