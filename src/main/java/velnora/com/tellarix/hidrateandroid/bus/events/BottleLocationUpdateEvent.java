/*
 * Event wrapping one TellarixBottle, set at construction and read through getBottle; it has no
 * setter.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class BottleLocationUpdateEvent {

    TellarixBottle mBottle;

    public BottleLocationUpdateEvent(TellarixBottle bottle){
        mBottle = bottle;
    }

    public TellarixBottle getBottle(){
        return mBottle;
    }
}
