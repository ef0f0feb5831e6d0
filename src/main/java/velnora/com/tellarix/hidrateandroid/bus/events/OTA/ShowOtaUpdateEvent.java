/*
 * Event payload that wraps one bottle record, with a getter and a setter so the bottle reference
 * can be swapped after the event is built.
 */
package velnora.com.tellarix.hidrateandroid.bus.events.OTA;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class ShowOtaUpdateEvent {

    private TellarixBottle bottle;

    public ShowOtaUpdateEvent(final TellarixBottle bottle) {
        this.bottle = bottle;
    }

    public TellarixBottle getBottle() {
        return bottle;
    }

    public void setBottle(final TellarixBottle bottle) {
        this.bottle = bottle;
    }
}
