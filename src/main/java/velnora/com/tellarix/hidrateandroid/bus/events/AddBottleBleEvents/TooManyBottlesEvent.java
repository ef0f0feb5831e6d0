package velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents;

/**
 * Payload-free signal; handlers receive nothing beyond the event type.
 */
public class TooManyBottlesEvent {
    public TooManyBottlesEvent() {
        // New instance of TooManyBottlesEvent
    }
}
