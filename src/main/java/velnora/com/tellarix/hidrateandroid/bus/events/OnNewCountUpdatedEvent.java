/*
 * Event carrying one final int, mSize, fixed at construction.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

public class OnNewCountUpdatedEvent {
    public final int mSize;

    public OnNewCountUpdatedEvent(int mSize) {
        this.mSize = mSize;
    }
}
