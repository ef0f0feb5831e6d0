/*
 * Turns Bluetooth adapter on and off broadcasts into a LocalUserMessageEvent on the default
 * EventBus.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import velnora.com.tellarix.hidrateandroid.bus.events.LocalUserMessageEvent
import org.greenrobot.eventbus.EventBus

class BluetoothStateReceiver internal constructor() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing state extra reads as -1, which matches no case, so nothing is posted. The
        // turning-on and turning-off states post nothing either.
        val currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> when (currentState) {
                BluetoothAdapter.STATE_OFF -> EventBus.getDefault().post(LocalUserMessageEvent())
                BluetoothAdapter.STATE_ON -> EventBus.getDefault().post(LocalUserMessageEvent())
            }
        }
    }
}
