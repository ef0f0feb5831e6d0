package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class DaysDidPinEvent {
    /*
    Empty event for use when it is necessary
    to rerun getTileArrayList when a stream
    returns false because the required parse
    object did not load in a timely manner
    */
}
