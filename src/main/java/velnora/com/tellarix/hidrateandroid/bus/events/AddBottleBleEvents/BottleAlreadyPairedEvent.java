/*
 * Event payload that carries a single bottle record; the reference is stored as given, with no
 * null check.
 */
package velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class BottleAlreadyPairedEvent {

    public TellarixBottle bottle;

    public BottleAlreadyPairedEvent(TellarixBottle bottle) {
        this.bottle = bottle;
    }
}
