/*
 * Event wrapping one TellarixBottle in a private field; the constructor sets it, and getBottle and
 * setBottle read and replace it, with no null check.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class LaunchMapForBottleEvent {

    private TellarixBottle bottle;

    public LaunchMapForBottleEvent(TellarixBottle bottle) {
        this.bottle = bottle;
    }

    public TellarixBottle getBottle() {
        return bottle;
    }

    public void setBottle(TellarixBottle bottle) {
        this.bottle = bottle;
    }
}
