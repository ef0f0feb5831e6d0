package velnora.com.tellarix.hidrateandroid.ble.status

import android.bluetooth.BluetoothManager
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus.BluetoothNotSupported
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus.BluetoothOff
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus.Connected
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus.NoStatus
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

/**
 * Observer responsible for tracking the current bluetooth device connection state.
 */
@Singleton
class BottleConnectionStatusObserver @Inject constructor(@ApplicationContext private val context: Context) : DefaultLifecycleObserver {
  private var bluetoothManager: BluetoothManager? = null
  private var bottleStatus: BottleConnectionStatus = NoStatus
  /**
   * New subscribers receive NoStatus at once until the first update.
   */
  private val _bottleStatusObservable: BehaviorSubject<BottleConnectionStatus> = BehaviorSubject.createDefault(bottleStatus)

  private val _connectedBottles: MutableList<TellarixBottle> = mutableListOf()

  val bottleStatusObservable: Observable<BottleConnectionStatus>
    get() = _bottleStatusObservable.hide()

  /**
   * Updates the current connection state of bluetooth peripheral devices.
   */
  @Synchronized fun updateBottleStatus(newBottleStatus: BottleConnectionStatus) {
    val bAdapter = bluetoothManager?.adapter
    // The adapter state overrides the passed status: no adapter gives BluetoothNotSupported, a
    // disabled one gives BluetoothOff. Before onCreate and after onDestroy the manager is null, so
    // updates then resolve to BluetoothNotSupported.
    val newState = when {
      bAdapter == null -> BluetoothNotSupported
      !bAdapter.isEnabled -> BluetoothOff
      else -> newBottleStatus
    }

    // A connected bottle is kept by the status as given, the one subscribers such as Home are
    // told, so the bottles list agrees with Home also when the adapter check above gives another
    // state (no manager yet, or an adapter that reads off).
    if (newBottleStatus is Connected) {
      val bottle = newBottleStatus.bottle
      if (bottle != null) {
        // A bottle with a matching objectId replaces the stored entry and moves to the end, so the
        // list keeps one entry per objectId. A Connected status without a bottle leaves the list
        // unchanged.
        if (_connectedBottles.any { b -> b.objectId == bottle.objectId }) {
          _connectedBottles.removeIf { bottle.objectId == it.objectId }
          _connectedBottles.add(bottle)
        } else {
          _connectedBottles.add(bottle)
        }
      }
    }

    // Posted on every update, even when neither the status nor the list changed.
    EventBus.getDefault().post(BottlesChangedEvent())
    bottleStatus = newState
    _bottleStatusObservable.onNext(newBottleStatus)
  }

  /**
   * @return The most recent known value of the bluetooth peripheral connection state.
   */
  fun getCurrentStatus(): BottleConnectionStatus = bottleStatus

  @Synchronized fun getConnectedBottles(): List<TellarixBottle> = _connectedBottles.toList()

  @Synchronized fun addConnectedBottle(bottle: TellarixBottle) {
    if (_connectedBottles.any { b -> b.objectId == bottle.objectId }) {
      _connectedBottles.removeIf { bottle.objectId == it.objectId }
      _connectedBottles.add(bottle)
    } else {
      _connectedBottles.add(bottle)
    }
  }

  @Synchronized fun removeConnectedBottle(tellarixBottle: TellarixBottle) {
    // Matches by equals(), unlike the overload below, which matches by serialNumber.
    _connectedBottles.remove(tellarixBottle)
  }

  @Synchronized fun removeConnectedBottle(serialNumber: String) {
    _connectedBottles.removeIf { it.serialNumber == serialNumber }
  }

  @Synchronized fun clearConnectedBottles() {
    _connectedBottles.clear()
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)

    bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
  }

  override fun onDestroy(owner: LifecycleOwner) {
    _connectedBottles.clear()

    // Clear references to avoid leaks.
    bluetoothManager = null
    super.onDestroy(owner)
  }
}
