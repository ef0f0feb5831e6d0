/*
 * Event carrying one public mutable boolean, success, set by its constructor.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

public class BottleRecalibratedEvent {

    public boolean success;

    public BottleRecalibratedEvent(boolean success) {
        this.success = success;
    }
}
