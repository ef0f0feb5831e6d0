package velnora.com.tellarix.hidrateandroid.bus.events.OTA;

/**
 * Signal with no payload; its type alone conveys the timeout.
 */
public class UpdateTimeoutEvent
{
    public UpdateTimeoutEvent() {
        // New instance of UpdateTimeoutEvent
    }
}
