package velnora.com.tellarix.hidrateandroid.bus.events.OTA;

/**
 * No fields; subscribers rely solely on receiving this type.
 */
public class UpdateFinishedEvent {

    public UpdateFinishedEvent() {
        // New instance of UpdateFinishedEvent
    }
}
