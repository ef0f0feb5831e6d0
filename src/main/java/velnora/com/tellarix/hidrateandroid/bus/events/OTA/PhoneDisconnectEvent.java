package velnora.com.tellarix.hidrateandroid.bus.events.OTA;

/**
 * Carries no data; receivers act on its arrival alone.
 */
public class PhoneDisconnectEvent {
    public PhoneDisconnectEvent() {
        // New instance of PhoneDisconnectEvent
    }
}
