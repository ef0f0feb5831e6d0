package velnora.com.tellarix.hidrateandroid.bus.events;

public class SipDataUpdatedEvent {
    //intent to be used as a signal to other classes that
    //sipData has changed and that they should refresh their
    //views
    //WasDeleteEvent can be used to determine if the event
    //occurred from a deleteData call
    //or if this event occurred from an addData call

    private final boolean wasDeleteEvent;

    public SipDataUpdatedEvent(boolean wasDeleteEvent) {
        this.wasDeleteEvent = wasDeleteEvent;
    }

    /**
     * The flag is final, so it cannot be changed once the event is posted.
     */
    public boolean isWasDeleteEvent() {
        return wasDeleteEvent;
    }
}
