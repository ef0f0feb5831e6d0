/*
 * Mutable event payload that wraps one bottle record. Because the setter can replace the bottle
 * after construction, a reader may get a different bottle than the one passed in at posting.
 */
package velnora.com.tellarix.hidrateandroid.bus.events.OTA;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class ForceBottleUpdateResumeEvent {

    private TellarixBottle bottle;

    public ForceBottleUpdateResumeEvent(final TellarixBottle bottle) {
        this.bottle = bottle;
    }

    public TellarixBottle getBottle() {
        return bottle;
    }

    public void setBottle(final TellarixBottle bottle) {
        this.bottle = bottle;
    }
}
