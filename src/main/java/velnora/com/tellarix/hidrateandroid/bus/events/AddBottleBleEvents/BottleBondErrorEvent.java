package velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents;

/**
 * Carries no data, so subscribers react to its type alone.
 */
public class BottleBondErrorEvent {
    // Default Constructor for BottleBondErrorEvent
    public BottleBondErrorEvent() {
        // New instance of BottleBondErrorEvent
    }
}
