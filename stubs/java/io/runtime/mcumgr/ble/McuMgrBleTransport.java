// Stand-in for mcumgr's McuMgrBleTransport (io.runtime.mcumgr:mcumgr-ble, not served): the BLE link to
// the device a firmware upgrade goes to. No BLE traffic is made here; see FirmwareUpgradeManager.
package io.runtime.mcumgr.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class McuMgrBleTransport {

    private final BluetoothDevice mDevice;

    public McuMgrBleTransport(Context context, BluetoothDevice device) {
        mDevice = device;
    }
}
