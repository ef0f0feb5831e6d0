/*
 * Event wrapping one TellarixBottle privately, with a getter and setter; unlike
 * BottleLocationUpdateEvent, the bottle can be replaced after construction.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class UpdateBottleLocationEvent {

    private TellarixBottle bottle;

    public UpdateBottleLocationEvent(TellarixBottle bottle){
        this.bottle = bottle;
    }

    public TellarixBottle getBottle() {
        return bottle;
    }

    public void setBottle(TellarixBottle bottle) {
        this.bottle = bottle;
    }
}
