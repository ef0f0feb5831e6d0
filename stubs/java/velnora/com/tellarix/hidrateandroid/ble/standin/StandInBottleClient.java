package velnora.com.tellarix.hidrateandroid.ble.standin;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Stands in for the phone's Bluetooth at the RxBleClient boundary: Bluetooth is on and allowed,
 * and every scan keeps finding the one stand-in bottle, close by, once a second while it advertises
 * (while no phone is connected to it), as a real scan reports each advertisement. Chosen by the setting
 * {@value #PROPERTY} (system property, or the environment variable TELLARIX_BOTTLE), which names
 * the bottle's serial number; unset, the app uses the real client.
 */
public class StandInBottleClient extends RxBleClient {

    public static final String PROPERTY = "tellarix.bottle";

    private final StandInBottle bottle;

    public StandInBottleClient(StandInBottle bottle) {
        this.bottle = bottle;
    }

    /** The stand-in client for the serial number the setting names, or null when it is unset. */
    public static StandInBottleClient fromSetting() {
        String serial = System.getProperty(PROPERTY, System.getenv("TELLARIX_BOTTLE"));
        return serial == null || serial.trim().isEmpty() ? null
                : new StandInBottleClient(new StandInBottle(serial.trim(), "10.5"));
    }

    public StandInBottle getBottle() {
        return bottle;
    }

    @Override public RxBleDevice getBleDevice(String macAddress) {
        return bottle;
    }

    @Override public Set<RxBleDevice> getBondedDevices() {
        return Collections.emptySet();
    }

    @Override public Set<RxBleDevice> getConnectedPeripherals() {
        return Collections.emptySet();
    }

    @Override public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .filter(tick -> bottle.getConnectionState() == RxBleConnection.RxBleConnectionState.DISCONNECTED)
                .map(tick -> new ScanResult(bottle, -40, System.nanoTime(),
                        ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, null, IsConnectable.CONNECTABLE));
    }

    @Override public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        throw new UnsupportedOperationException();
    }

    @Override public BackgroundScanner getBackgroundScanner() {
        throw new UnsupportedOperationException();
    }

    @Override public Observable<State> observeStateChanges() {
        return Observable.just(State.READY).concatWith(Observable.never());
    }

    @Override public State getState() {
        return State.READY;
    }

    @Override public boolean isScanRuntimePermissionGranted() {
        return true;
    }

    @Override public boolean isConnectRuntimePermissionGranted() {
        return true;
    }

    @Override public String[] getRecommendedScanRuntimePermissions() {
        return new String[0];
    }

    @Override public String[] getRecommendedConnectRuntimePermissions() {
        return new String[0];
    }
}
