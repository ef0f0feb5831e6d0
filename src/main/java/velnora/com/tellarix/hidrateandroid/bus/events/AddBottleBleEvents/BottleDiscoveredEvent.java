package velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents;

/**
 * Marker event with no fields; only its type is meaningful.
 */
public class BottleDiscoveredEvent {

    public BottleDiscoveredEvent() {
        // New instance of BottleDiscoveredEvent
    }
}
