package velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents;

/**
 * Event: Posts the error that occurred while trying to connect to the bottle
 */
public class BottleConnectionFailEvent {
    /**
     * Constructor: BottleConnectionFailEvent
     */
    public BottleConnectionFailEvent() {
        // New instance of BottleConnectionFailEvent
    }
}
