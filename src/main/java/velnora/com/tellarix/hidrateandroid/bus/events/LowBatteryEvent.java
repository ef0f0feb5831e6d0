/*
 * Event carrying a message, an int battery level and the TellarixBottle it concerns, each private
 * with a getter and setter, so any holder can change them after construction. No range check is
 * applied to the level, and a null message or bottle is accepted.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class LowBatteryEvent {

    private String message;
    private int batteryLevel;
    private TellarixBottle bottle;

    public LowBatteryEvent(String message, int batteryLevel, TellarixBottle bottle){
        this.message = message;
        this.batteryLevel = batteryLevel;
        this.bottle = bottle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public TellarixBottle getBottle() {
        return bottle;
    }

    public void setBottle(TellarixBottle bottle) {
        this.bottle = bottle;
    }
}
