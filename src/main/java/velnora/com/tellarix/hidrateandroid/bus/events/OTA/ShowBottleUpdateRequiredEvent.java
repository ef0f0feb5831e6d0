/*
 * Event payload that carries a show-or-hide flag together with the bottle it applies to. Setters
 * can change both values after construction, so one holder of the instance can alter what other
 * holders of the same instance read.
 */
package velnora.com.tellarix.hidrateandroid.bus.events.OTA;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class ShowBottleUpdateRequiredEvent {

    private boolean showUpdate;
    private TellarixBottle bottle;

    public ShowBottleUpdateRequiredEvent(final boolean showUpdate, final TellarixBottle bottle) {
        this.showUpdate = showUpdate;
        this.bottle = bottle;
    }

    public boolean isShowUpdate() {
        return showUpdate;
    }

    public void setShowUpdate(final boolean showUpdate) {
        this.showUpdate = showUpdate;
    }

    public TellarixBottle getBottle() {
        return bottle;
    }

    public void setBottle(final TellarixBottle bottle) {
        this.bottle = bottle;
    }
}
