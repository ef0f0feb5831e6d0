package velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents;

/**
 * Marker event with no payload, so subscribers match it by type alone.
 */
public class ScanTimeoutEvent {
    public ScanTimeoutEvent() {
        // New instance of ScanTimeoutEvent
    }
}
