/*
 * Holds one BLE device and a shared connection observable that stays open until disconnectDevice
 * completes a trigger subject, along with the metricsSent, idle and isNordic flags, which are only
 * stored and read here. getConnectionObservable hands out the observable and rebuilds it with a
 * fresh trigger after a disconnect. setupConnectionStateObserver forwards the device's connection
 * state changes to a listener. The trigger subject is shared state: disconnectDevice completes it,
 * the state observer checks it before reporting CONNECTED, and it must be replaced before a new
 * observable is built.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import com.jakewharton.rx.ReplayingShare;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;

import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RxBLEDeviceConnection {

    /**
     * Completed by disconnectDevice and replaced only in getConnectionObservable; the connection
     * observable binds to whichever instance is current when it is built, so the two are renewed
     * together.
     */
    private PublishSubject<Void> disconnectTriggerSubject = PublishSubject.create();

    private boolean metricsSent = false;

    private boolean idle = true;

    private boolean isNordic = false;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private RxBleDevice device;
    /**
     * Null after disconnectDevice until the next getConnectionObservable call rebuilds it.
     */
    private Observable<RxBleConnection> connectionObservable;

    private BottleConnectionStatusObserver bottleConnectionStatusObserver;

    public RxBLEDeviceConnection(RxBleDevice bleDevice, BottleConnectionStatusObserver statusObserver) {
        this.device = bleDevice;
        this.connectionObservable = prepareConnectionObservable(bleDevice);
        this.bottleConnectionStatusObserver = statusObserver;
    }


    public RxBleDevice getDevice() {
        return device;
    }

    public void setDevice(RxBleDevice device) {
        this.device = device;
    }

    public Observable<RxBleConnection> getConnectionObservable() {
        if (connectionObservable == null){
            // The old subject is already complete, so a new one must exist before
            // prepareConnectionObservable reads the field and binds takeUntil to it.
            disconnectTriggerSubject = PublishSubject.create();
            connectionObservable = prepareConnectionObservable(device);
        }
        return connectionObservable;
    }

    public boolean isMetricsSent() {
        return metricsSent;
    }

    public void setMetricsSent(boolean metricsSent) {
        this.metricsSent = metricsSent;
    }

    public boolean isNordic() {
        return isNordic;
    }

    public void setIsNordic(boolean isNordic){
        this.isNordic = isNordic;
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    private Observable<RxBleConnection> prepareConnectionObservable(RxBleDevice device) {
        // autoConnect is false; each connection is emitted 500 ms after it is established and ends
        // when the trigger subject signals. ReplayingShare lets all subscribers share one
        // connection and gives late subscribers the latest one.
        return device
                .establishConnection(false)
                .delay(500, TimeUnit.MILLISECONDS)
                .takeUntil(disconnectTriggerSubject)
                .compose(ReplayingShare.instance());
    }


    public void disconnectDevice(){
        // Ends the shared connection through takeUntil; from here hasComplete() makes the state
        // observer ignore CONNECTED until a new subject exists.
        disconnectTriggerSubject.onComplete();
        if (device.getName() != null){
            // The status observer is keyed by the device name with every "h2o" removed.
            this.bottleConnectionStatusObserver.removeConnectedBottle(device.getName().replace("h2o", ""));
        }
        connectionObservable = null;

    }

    public void setupConnectionStateObserver(RxBLEBottleConnectionListener bottleConnectionListener) {
        // Each call adds one subscription, and the first DISCONNECTED disposes all of them, so a
        // later connection needs this method called again. Errors are only logged.
        compositeDisposable.add(device.observeConnectionStateChanges()
                .subscribe(
                        connectionState -> {
                            if (device != null && device.getName() != null) {
                                Timber.d(device.getName() + " is now " + connectionState.name());
                                // CONNECTED and DISCONNECTED pass this wrapper, but CONNECTING
                                // passes only the bare device. Between disconnectDevice and the next
                                // connection request on this wrapper, a connection of its device is
                                // another wrapper's and is not passed on for this one.
                                if (connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
                                        && !disconnectTriggerSubject.hasComplete()) {

                                    bottleConnectionListener.onBottleConnected(this);
                                } else if (connectionState == RxBleConnection.RxBleConnectionState.CONNECTING) {
                                    bottleConnectionListener.onBottleConnecting(device);
                                } else if (connectionState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                                    bottleConnectionListener.onBottleDisconnected(this);
                                    // The wrapper's connection is over: its state changes stop here.
                                    compositeDisposable.clear();
                                }
                            }

                        },
                        throwable -> Timber.e(throwable)
                )

        );
    }
}
