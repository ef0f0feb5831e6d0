/*
 * Event carrying one RxBLEDeviceConnection. The field is public and also has a getter and setter,
 * so any holder of the event can replace the connection after it is built.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection;

public class BottleNoSizeEvent {

    public RxBLEDeviceConnection deviceConnection;

    public BottleNoSizeEvent(RxBLEDeviceConnection deviceConnection) {
        this.deviceConnection = deviceConnection;
    }

    public RxBLEDeviceConnection getDeviceConnection() {
        return deviceConnection;
    }

    public void setDeviceConnection(RxBLEDeviceConnection deviceConnection) {
        this.deviceConnection = deviceConnection;
    }
}
