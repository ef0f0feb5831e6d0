/*
 * Event payload that carries a BLE device connection and its bottle record together, so a
 * subscriber receives both in one object.
 */
package velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public class AddBottleSuccessEvent {

    public RxBLEDeviceConnection deviceConnection;
    public TellarixBottle bottle;

    /**
     * Both references are stored exactly as given, and neither one is checked for null.
     */
    public AddBottleSuccessEvent(RxBLEDeviceConnection deviceConnection, TellarixBottle bottle) {
        this.deviceConnection = deviceConnection;
        this.bottle = bottle;
    }
}
