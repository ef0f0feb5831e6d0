/*
 * Event pairing a raw byte array with an RxBLEDeviceConnection; both are public fields set by the
 * constructor. The getter returns the stored array reference itself, so writes to it reach every
 * other holder.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection;

public class DebugByteEvent {


    public byte debugBytes[];
    public RxBLEDeviceConnection deviceConnection;

    public DebugByteEvent(byte[] debugBytes, RxBLEDeviceConnection deviceConnection) {
        this.debugBytes = debugBytes;
        this.deviceConnection = deviceConnection;
    }

    public byte[] getDebugBytes() {
        return debugBytes;
    }

    public RxBLEDeviceConnection getDeviceConnection() {
        return deviceConnection;
    }
}
