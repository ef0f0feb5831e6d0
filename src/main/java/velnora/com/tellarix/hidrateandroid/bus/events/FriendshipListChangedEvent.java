package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class FriendshipListChangedEvent {
    // event just to signify that we should reload the friendship
    // list
}
