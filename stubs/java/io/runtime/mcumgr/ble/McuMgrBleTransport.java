// Stand-in for mcumgr's McuMgrBleTransport (io.runtime.mcumgr:mcumgr-ble, not served): the BLE link to
// the device a firmware upgrade goes to. The upload and the reset go to the bottle stand-in at the
// device's address; with none there, no BLE traffic is made and each chunk counts as taken.
package io.runtime.mcumgr.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Arrays;

import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottle;

public class McuMgrBleTransport {

    private final BluetoothDevice mDevice;

    public McuMgrBleTransport(Context context, BluetoothDevice device) {
        mDevice = device;
    }

    /** Sends the image's chunk at offset; the device answers with the offset it takes next. */
    public int upload(byte[] image, int offset, int length) {
        StandInBottle bottle = StandInBottle.at(mDevice.getAddress());
        return bottle == null ? offset + length
                : bottle.uploadImage(offset, Arrays.copyOfRange(image, offset, offset + length), image.length);
    }

    /** Restarts the device into the uploaded image. */
    public void reset() {
        StandInBottle bottle = StandInBottle.at(mDevice.getAddress());
        if (bottle != null) {
            bottle.resetImage();
        }
    }
}
