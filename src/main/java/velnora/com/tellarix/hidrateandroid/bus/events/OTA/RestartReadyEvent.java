package velnora.com.tellarix.hidrateandroid.bus.events.OTA;

/**
 * Empty signal event with nothing to read beyond its type.
 */
public class RestartReadyEvent {

    public RestartReadyEvent() {
        // New instance of RestartReadyEvent
    }

}
