/*
 * Wraps one RxAndroidBle device in a single shared connection stream that can be ended on demand,
 * plus a hook for its connection-state changes. The constructor builds the stream at once. Every
 * subscriber to getDeviceConnectionObservable shares one underlying connection through
 * ReplayingShare, and disconnectDevice ends it through the trigger subject while dropping the
 * bottle from the status observer. setupConnectionStateObserver forwards state changes to a
 * listener and records the wrapper in RxBLEBottleConnectionManager.connectedDevices once it
 * connects. Callers set the chipset and idle flags directly.
 */
package velnora.com.tellarix.hidrateandroid.ble

import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Represents a single RxBleDevice connection and its associated state.
 *
 * Handles connection lifecycle, disconnection triggers, and connection state observation.
 */
class RxBLEDeviceConnection(
    device: RxBleDevice,
    observer: BottleConnectionStatusObserver
) {
    /**
     * Nullable and public, yet every method here dereferences it with !!, so it must stay non-null
     * while this wrapper is in use.
     */
    @JvmField
    var device: RxBleDevice? = device

    // Chipset and idle flags
    @JvmField
    var isTelink: Boolean = false
    @JvmField
    var isNordic: Boolean = false
    val isNordicOrTelink: Boolean
        get() {
            return isNordic || isTelink
        }
    var isIdle = true

    // Metrics tracking
    var isMetricsSent: Boolean = false

    // Disposable tied to the connection lifetime
    private val compositeDisposable = CompositeDisposable()

    // Observable subject to trigger disconnection
    private var disconnectTriggerSubject = PublishSubject.create<Unit>()

    // Reactive connection observable
    var connectionObservable: Observable<RxBleConnection>? = null

    // Tracks presence of connectivity state observer
    var deviceConnectedObservable: Disposable? = null

    /**
     * Prepares a new connection observable for the given RxBleDevice.
     * Handles disconnect triggers and stream replay.
     */
    private fun prepareConnectionObservable(device: RxBleDevice): Observable<RxBleConnection> =
        device
            .establishConnection(false)
            .takeUntil(disconnectTriggerSubject)
            .compose(ReplayingShare.instance())

    /**
     * Returns the current connection observable, or creates a new one if needed.
     */
    fun getDeviceConnectionObservable(): Observable<RxBleConnection> {
        // Built at most once per instance, and nothing here resets it, so later callers always get
        // the same shared stream.
        if (connectionObservable == null) {
            connectionObservable = prepareConnectionObservable(device!!)
        }
        return connectionObservable!!
    }

    /**
     * Disconnects the device by emitting a trigger to disconnectTriggerSubject
     * and removing the bottle from the connection status observer.
     */
    fun disconnectDevice(){
        // The bottle key is the advertised name with every "h2o" removed, so "h2o1234" becomes
        // "1234". Unnamed devices skip the observer update but are still disconnected.
        device!!.takeIf { it.name != null }?.also {
            bottleConnectionStatusObserver.removeConnectedBottle(it.name!!.replace("h2o", ""))
        }
        // The emission completes the takeUntil stream for all sharing subscribers, and ending that
        // subscription releases the connection made by establishConnection.
        disconnectTriggerSubject.onNext(Unit)
    }

    /**
     * Initializers run in declaration order, so bottleConnectionStatusObserver is not assigned yet
     * when this block runs. Code placed here must not touch it.
     */
    init {
        // Initialize connection observable
        connectionObservable = getDeviceConnectionObservable();
    }

    private val bottleConnectionStatusObserver: BottleConnectionStatusObserver = observer

    /**
     * Observes changes in the device connection state and forwards updates to listeners.
     * Only sets up the observer once per connection instance.
     *
     * @param bottleConnectionListener Optional callback to notify about connection events.
     */
    fun setupConnectionStateObserver(
        bottleConnectionListener: RxBLEBottleConnectionListener?
    ) {
        // Only create a new observer if one isn't already active
        if (bottleConnectionListener != null && deviceConnectedObservable == null) {
            // distinctUntilChanged drops repeated identical states, so each transition reaches the
            // listener only once.
            deviceConnectedObservable = device!!.observeConnectionStateChanges()
                .distinctUntilChanged()
                .subscribe(
                    { state ->
                        device?.name?.let {
                            // Callbacks run only when the device has a name. An unnamed device is
                            // observed, but its changes are never forwarded.
                            Timber.d("$it is now ${state.name}")
                            if (state == RxBleConnection.RxBleConnectionState.CONNECTED) {
                                bottleConnectionListener?.onBottleConnected(
                                    this
                                )
                                // The wrapper is added on every CONNECTED event, and this method
                                // never removes it, not even on DISCONNECTED.
                                RxBLEBottleConnectionManager.connectedDevices.add(this)
                            } else if (state == RxBleConnection.RxBleConnectionState.CONNECTING) {
                                // Unlike the other callbacks, this one receives the raw device
                                // rather than this wrapper.
                                bottleConnectionListener?.onBottleConnecting(
                                    device
                                )
                            } else if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                                // DISCONNECTING and any other state produce no callback.
                                bottleConnectionListener?.onBottleDisconnected(
                                    this
                                )
                                // The wrapper's connection is over: its state changes stop here.
                                compositeDisposable.clear()
                            }
                        }
                    },
                    { throwable ->
                        Timber.e(throwable)
                    }
                )
            // After this assignment deviceConnectedObservable stays non-null, even if the stream
            // errors and only logs. That blocks a second setup on this instance.
            compositeDisposable.add(deviceConnectedObservable!!)
        }
    }

}
