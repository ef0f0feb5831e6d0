package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class LocalUserMessageEvent {
    // This event signals that another page needs to show the local
    // users messages. This is primarily used to change from main to messages
    // because these are two different classes that aren't connected otherwise
}
