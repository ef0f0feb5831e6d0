/*
 * Finds bottles over BLE, connects to them and runs every read, write and notification on them.
 * startScan reports bottles that are already connected and bottles found by two scans to the
 * listener. connectToDevice discovers services and then adds the connection to the static
 * connectedDevices list, which all bottle lookups search. Most lookups match a bottle when its
 * serial number contains the device name with "h2o" removed. Every connection, read, write and
 * notification subscription goes into compositeDisposable, so dispose() ends all of them together.
 * Glow, light and sip commands go through bleBottleController, which only connectToDevice and
 * blinkLight(TellarixBottle) create, so those methods need a connection made first.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.parse.ParseException;
import com.tellarix.networking.models.SoundItem;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.ble.telink.SoundToggle;
import velnora.com.tellarix.hidrateandroid.ble.telink.TelinkBLESound;
import velnora.com.tellarix.hidrateandroid.bus.events.BottleRecalibratedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.UpdateFinishedEvent;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel;
import velnora.com.tellarix.hidrateandroid.models.BLEMessage;
import velnora.com.tellarix.hidrateandroid.models.Lights;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Manager/factory for connecting to H2O bottles. It keeps track of all connected Tellarix bottles,
 * all commands and reads/notifications are handled through here
 */
@Singleton
public class RxBLEBottleConnectionManager {

  /**
   * Static, so every instance shares it. Only the first scan in startScan is stored here,
   * isScanning reads it, and clearScanSubscription disposes it and sets it to null.
   */
  private static Disposable scanSubscription;

  // All connections are held in a single static list.
  public static List<RxBLEDeviceConnection> connectedDevices = new ArrayList<>();

  /**
   * Holds every subscription this class makes, including the Bluetooth state subscription from
   * startScan. Once dispose() has run, RxJava disposes anything added to a disposed
   * CompositeDisposable straight away, so reads and writes do nothing until startScan puts a new
   * container in place.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * A new controller replaces this one on each connectToDevice call. It stays null until then, and
   * setBottleMax, setBottleMin, setupLightNotifications, updateBottleTotal and
   * blinkLight(connection) call it without a null check.
   */
  private RxBLEBottleController bleBottleController;

  /**
   * Set by startScan and updateFinished. addScanResult sends discoveries to it, and retry calls
   * startScan on it, so it must be set before either runs.
   */
  private RxBLEBottleConnectionListener rxBLEBottleConnectionListener;
  /**
   * prepareForUpdate sets this to the upper-cased name of the bottle being updated, and
   * updateFinished clears it. While it is set, connectToDevice takes its reconnect branch for a
   * device whose name Strings.equals matches it.
   */
  private String deviceUpdating;

  private final Context context;
  private final RxBleClient rxBleClient;
  private final BottleConnectionStatusObserver bottleConnectionStatusObserver;

  /**
   * Injected as a singleton. The constructor only stores its arguments and starts no BLE work, so
   * nothing happens until startScan is called.
   */
  @Inject
  public RxBLEBottleConnectionManager(Context context, RxBleClient rxBleClient, BottleConnectionStatusObserver bottleConnectionStatusObserver) {
    this.context = context;
    this.rxBleClient = rxBleClient;
    this.bottleConnectionStatusObserver = bottleConnectionStatusObserver;
  }

  /**
   * Disconnects and clears the shared list, clears the observer's bottles and disposes the first
   * scan. It leaves compositeDisposable alone, so the state-change subscription and its scan keep
   * running.
   */
  public void destroy(){
    disconnectAllDevices();
    bottleConnectionStatusObserver.clearConnectedBottles();
    clearScanSubscription();
  }

  /**
   * Only calls destroy(). retry() runs it before it asks the listener to scan again.
   */
  public void rebuildConnectionManager(){
    destroy();
  }

  public void startScan(RxBLEBottleConnectionListener bottleConnectionListener) {
    // These run before the isScanning check. A call after dispose() therefore starts with an empty
    // device list and a new disposable container, even when no scan is started.
    if (compositeDisposable.isDisposed()) {
      connectedDevices = new ArrayList<>();
      compositeDisposable = new CompositeDisposable();
    }

    // The listener is stored before the early return. A call made while a scan is running
    // therefore still changes which listener gets onBottleDiscovered.
    rxBLEBottleConnectionListener = bottleConnectionListener;

    // Returns while the stored scan is live. Each call that gets past this check also adds another
    // state-change subscription to compositeDisposable, and earlier ones stay until the container
    // is disposed.
    if(isScanning() || rxBleClient == null) {
      return;
    }

    // Bottles that are already connected are reported only when BLUETOOTH_CONNECT is granted. A
    // bottle counts when its name contains "h2o" in any case. Each match goes to onBottleFound,
    // and the status becomes Connected(null) without a connection object.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
      try{
        // This local set hides the static connectedDevices field inside the try block only. The
        // static list is not read or changed here.
        Set<RxBleDevice> connectedDevices = rxBleClient.getConnectedPeripherals();
        for(RxBleDevice connectedDevice : connectedDevices){
          if(connectedDevice.getName() != null){
            if(connectedDevice.getName().toLowerCase().contains("h2o")){
              bottleConnectionListener.onBottleFound(connectedDevice);
              bottleConnectionStatusObserver.updateBottleStatus(new BottleConnectionStatus.Connected(null));
            }
          }
        }
      }
      catch (Exception e){
        // A failure while listing peripherals is only logged, so the scan below still starts.
        Timber.e(e);
      }
    }

    // Low latency mode with CALLBACK_TYPE_ALL_MATCHES and an empty filter sends every
    // advertisement, and the chain does the "h2o" name check. The timeout sits before the filter,
    // so it fires only after 8 minutes with no advertisement at all. The TimeoutException then
    // ends the subscription, onScanFailure ignores it, and isScanning turns false.
    scanSubscription = rxBleClient.scanBleDevices(
            new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build(),
            new ScanFilter.Builder()
                    .build()
    ).timeout(8, TimeUnit.MINUTES)
      .filter(scanResult -> scanResult.getBleDevice().getName() != null && scanResult.getBleDevice().getName().toLowerCase().contains("h2o"))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::addScanResult, this::onScanFailure);

    // switchMap gives only the newest Bluetooth state a live inner source. A new state cancels the
    // scan started for the previous one. Results from this scan also reach addScanResult, so while
    // both scans run one bottle can be reported more than once.
    compositeDisposable.add(
            rxBleClient.observeStateChanges()
                    .switchMap(state -> { // switchMap so that we create new filters once Bluetooth moves to Enabled and cancell them once its disabled
                      switch (state) {
                        case READY:
                          // everything should work
                          if(!(bottleConnectionStatusObserver.getCurrentStatus() instanceof BottleConnectionStatus.Connected)) {
                            if(connectedDevices.size()==0) {
                              bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.Searching.INSTANCE);
                            }
                            else {
                              bottleConnectionStatusObserver.updateBottleStatus(new BottleConnectionStatus.Connected(null));
                            }

                          }
                          // This scan uses the same settings as the first one. Its 24-hour timeout
                          // also measures the gap between advertisements, and an error ends the
                          // whole state subscription in onScanFailure.
                          return rxBleClient.scanBleDevices(
                                  new ScanSettings.Builder()
                                          .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                          .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                                          .build(),
                                  new ScanFilter.Builder()
                                          .build()
                          ).timeout(24, TimeUnit.HOURS);

                        // Each state that is not ready only publishes a status and then breaks to
                        // the empty observable below. BLUETOOTH_NOT_ENABLED also disconnects and
                        // clears every connection, because links cannot survive with the radio
                        // off.
                        case BLUETOOTH_NOT_AVAILABLE:
                          // basically no functionality will work here
                          bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothNotSupported.INSTANCE);
                          break;
                        case LOCATION_PERMISSION_NOT_GRANTED:
                          // scanning and connecting will not work
                          bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothPermissionsRequired.INSTANCE);
                          break;
                        case BLUETOOTH_NOT_ENABLED:
                          // scanning and connecting will not work
                          disconnectAllDevices();
                          bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothOff.INSTANCE);
                          break;
                        case LOCATION_SERVICES_NOT_ENABLED:
                          // scanning will not work - - - connections will still work
                          bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothPermissionsRequired.INSTANCE);
                          break;
                        default:
                          break;
                      }
                      // Returning an empty source here cancels any scan from an earlier READY
                      // state and emits nothing until the next state change.
                      return Observable.empty();
                    })
                    .filter(scanResult -> scanResult.getBleDevice().getName() != null && scanResult.getBleDevice().getName().toLowerCase().contains("h2o"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::addScanResult, this::onScanFailure)
    );
  }

  /**
   * Reflects only the stored first scan. The scan driven by Bluetooth state is not counted, so
   * this can be false while that scan still runs.
   */
  public boolean isScanning() {
    if (scanSubscription != null){
      return !scanSubscription.isDisposed();
    }
    return false;
  }

  /**
   * The name is checked again even though both scans already filter it. The listener must be
   * non-null, which startScan makes sure of before it subscribes.
   */
  private void addScanResult(ScanResult bleScanResult) {
    if(bleScanResult.getBleDevice().getName() != null && bleScanResult.getBleDevice().getName().toLowerCase().contains("h2o")){
      rxBLEBottleConnectionListener.onBottleDiscovered(bleScanResult);
    }
  }

  /**
   * Static, so the state handler can call it. The list is cleared after every disconnectDevice
   * call, so it ends empty whatever each disconnect does.
   */
  private static void disconnectAllDevices(){
    ListIterator<RxBLEDeviceConnection> iterator = connectedDevices.listIterator();
    while (iterator.hasNext()) {
      iterator.next().disconnectDevice();
    }
    connectedDevices.clear();
  }

  /**
   * Two branches. A device whose name matches deviceUpdating is always reconnected, even when it
   * already reports CONNECTED. Any other device needs a non-empty name and must not already be
   * CONNECTED, or the call does nothing. Both branches add the connection to the list only after
   * service discovery succeeds.
   */
  public void connectToDevice(RxBleDevice bleDevice, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    Timber.d("connectToDevice(): " + bleDevice.getName() + " " + rxBLEConnectCoordinator + " " + deviceUpdating);
    if(Strings.notEmpty(deviceUpdating) && Strings.equals(bleDevice.getName(), deviceUpdating)){

      // Reconnect to the bottle that is currently being updated

      RxBLEDeviceConnection currentConnection = new RxBLEDeviceConnection(bleDevice, bottleConnectionStatusObserver);
      // The state observer is installed before the subscription starts, so the coordinator sees
      // every state change of this new link.
      observeConnectionState(currentConnection, rxBLEConnectCoordinator);

      // internal bottle controller for setting glows
      bleBottleController = new RxBLEBottleController();

      // Attempt to make a connection to this device using the current DeviceConnection object
      compositeDisposable.add(currentConnection.getConnectionObservable()
          .flatMapSingle(RxBleConnection::discoverServices)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(disposable -> bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.Connecting.INSTANCE))
          .subscribe(services -> {
            Timber.d("Hey, device connected during update " + bleDevice.getName() + " " + rxBLEConnectCoordinator);
            // The coordinator is told before the add on the next line. A bottle lookup made inside
            // onBottleConnected searches connectedDevices and so does not yet find this
            // connection.
            rxBLEConnectCoordinator.onBottleConnected(currentConnection);

            // Keeps a global list of RxBLEDeviceConnections which have active connections
            connectedDevices.add(currentConnection);
          }, throwable -> {
            onConnectionFailure(throwable);

            // In this update branch a throwable with a null message counts as a failure, so the
            // coordinator is told and the link is torn down. Only errors whose message contains
            // "Already connected" are just logged.
            if (throwable.getMessage() == null || !throwable.getMessage().contains("Already connected")) {
              rxBLEConnectCoordinator.onBottleConnectionFailed(bleDevice, throwable);

              // Needed in case the connection failed and something is left in an odd state
              currentConnection.disconnectDevice();
            }

            Timber.e(throwable);
          }, this::onConnectionFinished));
    }
    else if(Strings.notEmpty(bleDevice.getName()) && bleDevice.getConnectionState() != RxBleConnection.RxBleConnectionState.CONNECTED) {
      // Completely normally workflow to connect with a bottle

      RxBLEDeviceConnection currentConnection = new RxBLEDeviceConnection(bleDevice, bottleConnectionStatusObserver);
      // Same setup as the update branch: the observer is installed first, and the controller is
      // replaced for this connection.
      observeConnectionState(currentConnection, rxBLEConnectCoordinator);
      bleBottleController = new RxBLEBottleController();

      compositeDisposable.add(
              currentConnection.getConnectionObservable()
                      .flatMapSingle(RxBleConnection::discoverServices)
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnSubscribe(disposable -> bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.Connecting.INSTANCE))
                      .subscribe(services -> {
                            Timber.d("Hey, connection has been established to " + bleDevice.getName() + " " + rxBLEConnectCoordinator);
                            rxBLEConnectCoordinator.onBottleConnected(currentConnection);
                            connectedDevices.add(currentConnection);

                          }, throwable -> {
                            onConnectionFailure(throwable);

                            // Unlike the update branch, a throwable with a null message here skips
                            // both the failure callback and the disconnect and is only logged.
                            if ((throwable.getMessage() != null) && ! throwable.getMessage().contains("Already connected")) {
                              rxBLEConnectCoordinator.onBottleConnectionFailed(bleDevice, throwable);

                              // currentConnection is never null at this point. The try catches a
                              // NullPointerException thrown inside disconnectDevice, so the error
                              // handler still reaches the log line.
                              if(currentConnection != null) {
                                try{
                                  currentConnection.disconnectDevice();
                                }
                                catch (NullPointerException e){
                                  e.printStackTrace();
                                }
                              }
                            }

                            Timber.e(throwable);
                          },
                          this::onConnectionFinished
                      )
      );
    }
  }

  /**
   * Only hands the coordinator to the connection, which then reports its state changes to it.
   */
  public void observeConnectionState(RxBLEDeviceConnection rxBLEDeviceConnection, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    rxBLEDeviceConnection.setupConnectionStateObserver(rxBLEConnectCoordinator);
  }

  private void onConnectionFailure(Throwable throwable) {
    Timber.e(throwable);
  }

  /**
   * Connection completion is ignored. Every outcome is handled in the success and error handlers.
   */
  private void onConnectionFinished() {

  }

  /**
   * Permissions are checked before the reason. If either runtime permission is missing, the status
   * is always BluetoothPermissionsRequired, whatever the reason. Otherwise each reason maps to a
   * status, and the text is used only for the log line at the end.
   */
  private void handleBleScanException(BleScanException bleScanException) {
    final String text;

    if(!areBluetoothPermissionsGranted()){
      bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothPermissionsRequired.INSTANCE);
      Timber.e(bleScanException, "App requires bluetooth permissions to scan");
      return;
    }

    switch (bleScanException.getReason()) {
      case BleScanException.BLUETOOTH_NOT_AVAILABLE:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothNotSupported.INSTANCE);
        text = "Bluetooth is not available";
        break;
      case BleScanException.BLUETOOTH_DISABLED:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothOff.INSTANCE);
        text = "Enable bluetooth and try again";
        break;
      case BleScanException.LOCATION_PERMISSION_MISSING:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothPermissionsRequired.INSTANCE);
        text = "On Android 6.0 location permission is required. Implement Runtime Permissions";
        break;
      case BleScanException.LOCATION_SERVICES_DISABLED:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothPermissionsRequired.INSTANCE);
        text = "Location services needs to be enabled on Android 6.0";
        break;
      // An already-started scan and the scan throttle below leave the bottle status unchanged and
      // only log.
      case BleScanException.SCAN_FAILED_ALREADY_STARTED:
        text = "Scan with the same filters is already started";
        break;
      case BleScanException.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
        destroy();
        // destroy() runs here, and retry() runs it again through rebuildConnectionManager before
        // it asks the listener for a new scan.
        retry();
        text = "Failed to register application for bluetooth scan";
        break;
      case BleScanException.SCAN_FAILED_INTERNAL_ERROR:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothScanError.INSTANCE);
        text = "Scan failed due to internal error";
        break;
      case BleScanException.SCAN_FAILED_FEATURE_UNSUPPORTED:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothScanError.INSTANCE);
        text = "Scan with specified parameters is not supported";
        break;
      case BleScanException.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothScanError.INSTANCE);
        text = "Scan cannot start due to limited hardware resources";
        break;
      case BleScanException.UNDOCUMENTED_SCAN_THROTTLE:
        // secondsTill truncates. A retry date 30,500 ms ahead gives "Try in 30 seconds", and a
        // date already past gives zero or a negative number.
        text = String.format(Locale.getDefault(), "Android 7+ does not allow more scans. Try in %d seconds", secondsTill(bleScanException.getRetryDateSuggestion()));
        break;
      // Both cases fall through to default, so each ends with BluetoothScanError and the text
      // "Unable to start scanning".
      case BleScanException.UNKNOWN_ERROR_CODE:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothScanError.INSTANCE);
        // falls through
      case BleScanException.BLUETOOTH_CANNOT_START:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothScanError.INSTANCE);
        // falls through
      default:
        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothScanError.INSTANCE);
        text = "Unable to start scanning";
    }
    Timber.e(bleScanException, text);
  }

  /**
   * Only BleScanException is handled. Other errors, such as a scan timeout, are dropped without a
   * log.
   */
  private void onScanFailure(Throwable throwable) {
    if (throwable instanceof BleScanException) {
      handleBleScanException((BleScanException) throwable);
    }
  }

  private void retry() {
    rebuildConnectionManager();
    rxBLEBottleConnectionListener.startScan();
  }

  /**
   * Setting the field to null after disposing makes isScanning false, so the next startScan can
   * start a new scan.
   */
  public void clearScanSubscription(){
    if (scanSubscription != null){
      scanSubscription.dispose();
    }
    scanSubscription = null;
  }

  /**
   * Every connection whose name, minus a lower-case "h2o", is found in the serial number is
   * disconnected, not just the first. For example, "h2o1234" becomes "1234", which matches serial
   * "SN1234". The entry stays in the list, and the match is case-sensitive.
   */
  public void disconnectBottle(TellarixBottle bottle){
    // Iterate through the list to clear this bottle

    for(RxBLEDeviceConnection connectedDevice: connectedDevices){
      if(Strings.notEmpty(connectedDevice.getDevice().getName())){
        if(bottle.getSerialNumber().contains(connectedDevice.getDevice().getName().replace("h2o", ""))){
          connectedDevice.disconnectDevice();
        }
      }
    }
  }

  /**
   * Removes by equals. The null check and the contains test leave the list unchanged when the
   * connection is absent.
   */
  public void removeDevceConnectionFromConnectedDevices(RxBLEDeviceConnection deviceConnection){
    if(connectedDevices != null){
      if(connectedDevices.contains(deviceConnection)){
        connectedDevices.remove(deviceConnection);
      }
    }
  }

  /**
   * Returns the static list itself, so a caller that changes it changes the list every lookup here
   * uses.
   */
  public List<RxBLEDeviceConnection> getConnectedDevices(){
    return connectedDevices;
  }

  /**
   * Counts only entries whose device reports CONNECTED, so the result can be smaller than the list
   * size.
   */
  public int getConnectedDeviceCount(){
    int connectedDeviceCount = 0;
    for(RxBLEDeviceConnection device: connectedDevices){
      if(device.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
        connectedDeviceCount ++;
      }
    }
    return connectedDeviceCount;
  }

  /**
   * Milliseconds left until the suggested date, truncated to whole seconds. For example, 4,999 ms
   * gives 4.
   */
  private long secondsTill(Date retryDateSuggestion) {
    return TimeUnit.MILLISECONDS.toSeconds(retryDateSuggestion.getTime() - System.currentTimeMillis());
  }

  // Normal workflow
  public void readSerialNumber(RxBLEDeviceConnection currentConnection, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    // Like the name comparison below, this assumes getName() is non-null. Nothing is read unless
    // the device reports CONNECTED.
    Timber.d("readSerialNumber() for: " + currentConnection.getDevice().getName() + " ConnectsionState: " + currentConnection.getDevice().getConnectionState().name());

    if(currentConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){

      compositeDisposable.add(
        currentConnection
          .getConnectionObservable()
          .flatMapSingle(connection -> connection.readCharacteristic(Uuids.SERIAL_NUMBER))
          .observeOn(AndroidSchedulers.mainThread())
          // Update UI / Send read success callback
          .subscribe(
              bytes -> {
                // Each byte becomes one char, with no charset decoding. This is enough for ASCII
                // serial numbers.
                StringBuilder builder = new StringBuilder();
                for (byte aByte : bytes) {
                  builder.append((char) aByte);
                }

                String receivedSerial = builder.toString();
                if(receivedSerial.isEmpty()){
                  Timber.e(new Throwable("Read serial number from bottle and it was empty"));
                }

                // The device name minus a lower-case "h2o" must appear in the serial. For example,
                // "h2oAB12" needs "AB12" inside the received value. A mismatch is only logged, so
                // the coordinator never hears about it.
                String deviceNumberToCompare = currentConnection.getDevice().getName().replace("h2o", "");

                if (receivedSerial.contains(deviceNumberToCompare)) {
                  rxBLEConnectCoordinator.onSerialNumberReadComplete(currentConnection, receivedSerial);
                  Timber.d("Successful serial number read");
                } else {
                  Timber.e(new Throwable("Mismatch serial number received"));
                }
              },
              // Handle an error here.
              this::onReadFailure
          ));
    }
  }

  // Normal workflow
  public void readFirmwareVersion(RxBLEDeviceConnection currentConnection, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    Timber.d("readFirmwareVersion() called");
    if (currentConnection == null){
      return;
    }
    else if(currentConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      // The firmware version is read only when the connection is non-null and the device reports
      // CONNECTED. Otherwise nothing is read and the coordinator gets no callback.
      compositeDisposable.add(
        currentConnection
          .getConnectionObservable()
          .flatMapSingle(connection -> connection.readCharacteristic(UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")))
          .observeOn(AndroidSchedulers.mainThread())
          // Update UI / Send read success callback
          .subscribe(
            bytes -> {
              Timber.d("Successful firmware version read");

              // Built one byte at a time as chars, like the serial number above. Any zero padding
              // is removed by the regex below.
              String firmwareVersion = "";

              for(byte firmwareByte : bytes){
                char firmwareChar = (char)firmwareByte;
                firmwareVersion += firmwareChar;
              }

              // Split the version string into major and minor version
              try{
                // Only the first two dot separated parts are used: "3.24" gives major 3 and minor
                // 24, and "1.2.3" gives 1 and 2. Characters other than digits and dots are dropped
                // first, so trailing zero bytes do not reach parseInt. A value with no dot
                // throws ArrayIndexOutOfBoundsException, which this catch does not cover, so it
                // reaches onReadFailure.
                String[] versions = firmwareVersion.replaceAll("[^0-9.]", "").split("\\.");
                int majorVersion = Integer.parseInt(versions[0]);
                int minorVersion = Integer.parseInt(versions[1]);
                Timber.d("onFirmwareVersionReadComplete() called");
                rxBLEConnectCoordinator.onFirmwareVersionReadComplete(currentConnection, majorVersion, minorVersion);
              }
              catch (NumberFormatException e){
                e.printStackTrace();
              }
            },

          // Handle an error here.
          this::onReadFailure
          ));
    }
  }

  // Normal workflow
  public void readBattery(RxBLEDeviceConnection currentConnection, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    if (currentConnection == null){
      return;
    }
    else if(currentConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      // Two subscriptions: a single read, then a notification stream on the same characteristic.
      // Both report through onBatteryReadComplete. Both switch to the io scheduler rather than the
      // main thread, so the coordinator is called off the UI thread.
      compositeDisposable.add(
      currentConnection
          .getConnectionObservable()
          .flatMapSingle(connection -> connection.readCharacteristic(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")))
          .observeOn(Schedulers.io())
          .subscribe(
      bytes -> {
                  Timber.d("Successful battery read");
                // Only the first byte is passed, as a signed byte. An empty response throws here,
                // and RxJava sends that to onReadFailure.
                rxBLEConnectCoordinator.onBatteryReadComplete(currentConnection, bytes[0]);
              } ,
              // Handle an error here.
              this::onReadFailure
      ));


      // setupNotification emits an inner observable, and the next flatMap flattens it, so every
      // later notification value reaches the handler until the link drops.
      compositeDisposable.add(
     currentConnection
         .getConnectionObservable()
         .flatMap(connection -> connection.setupNotification(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")))
         .flatMap(notificationObservable -> notificationObservable)
          .observeOn(Schedulers.io())
           .subscribe(
               battery-> {
                 Timber.d("Successful battery read");
                 rxBLEConnectCoordinator.onBatteryReadComplete(currentConnection, battery[0]);
               },
               // Handle an error here.
               this::onReadFailure
       ));

    }
  }

  // Normal workflow, reads the config of non Nordic bottles
  public void readConfig(RxBLEDeviceConnection currentConnectionBottle, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    if (currentConnectionBottle == null){
      return;
    }
    if(currentConnectionBottle.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      // Bottles for which isNordic() is true are skipped, so their coordinator gets no config
      // callback.
      if(!currentConnectionBottle.isNordic()) {
        compositeDisposable.add(
                currentConnectionBottle
                        .getConnectionObservable()
                        .flatMapSingle(connection -> connection.readCharacteristic(UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6")))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                bytes -> {
                                  StringBuilder builder = new StringBuilder();
                                  for (byte aByte : bytes) {
                                    builder.append(" ").append((int) aByte);
                                  }
                                  // This log line decodes the size before the callback runs. A
                                  // config shorter than two bytes throws in fromSizeByteArray, and
                                  // onConfigReadComplete is never called.
                                  Timber.d("Successful Config read: bytes:" + builder + " size:" + Strings.toString(fromSizeByteArray(bytes)));
                                  rxBLEConnectCoordinator.onConfigReadComplete(currentConnectionBottle, bytes);
                                },
                                // Handle an error here.
                                this::onReadFailure
                        ));
      }
    }
  }

  /**
   * Writes the 4-byte size array to the config characteristic. For example, 750 mL becomes [0xEE,
   * 0x02, 0, 0]. Nordic bottles and links that are not connected are skipped.
   */
  public void writeBottleSizeToConfig(RxBLEDeviceConnection currentConnectionBottle, int bottleSize){
    if (currentConnectionBottle == null){
      return;
    }
    if(currentConnectionBottle.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      if(!currentConnectionBottle.isNordic()) {
        compositeDisposable.add(
                currentConnectionBottle
                        .getConnectionObservable()
                        .flatMapSingle(connection -> connection.writeCharacteristic(UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6"), toSizeByteArray(bottleSize)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                writeBytes -> {
                                  Timber.d("Bottle size write to bottle success");
                                },
                                // Handle an error here.
                                this::onWriteFailure
                        ));
      }
    }

  }

  /**
   * Finds the first connection by name and skips null names. Both the name and the serial are
   * lower-cased before the match, so "H2OAB12" gives "ab12", which matches serial "xab12".
   * getDeviceConnectionFromBottle does not lower-case either.
   */
  public void writeBottleSizeToConfig(TellarixBottle bottle, int bottleSizeInML){
    if (bottle == null) return;

    RxBLEDeviceConnection currentConnectionBottle = null;

    for(RxBLEDeviceConnection deviceConnection: connectedDevices){
      if(deviceConnection.getDevice().getName() == null) continue;

      String bleDeviceName = deviceConnection.getDevice().getName().toLowerCase().replace("h2o", "");
      if(bottle.getSerialNumber().toLowerCase().contains(bleDeviceName)){
        currentConnectionBottle = deviceConnection;
        break;
      }
    }


    if (currentConnectionBottle != null && currentConnectionBottle.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      if(!currentConnectionBottle.isNordic()) {
        compositeDisposable.add(
                currentConnectionBottle
                        .getConnectionObservable()
                        .flatMapSingle(connection -> {
                          // The array is built inside flatMapSingle, so it is made only when the
                          // connection emits.
                          byte[] writeBytes = toSizeByteArray(bottleSizeInML);

                          return connection.writeCharacteristic(UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6"), writeBytes);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                writeBytes -> {
                                  StringBuilder builder = new StringBuilder();
                                  for (byte aByte : writeBytes) {
                                    builder.append(" ").append((int) aByte);
                                  }
                                  Timber.d("Bottle size write to bottle success %s" , builder.toString());
                                },
                                // Handle an error here.
                                this::onWriteFailure
                        ));
      }
    }
  }

  public void writeBottleColorToConfig(TellarixBottle bottle, int color, boolean blinkAfterWriting){

    if (bottle == null) return;

    RxBLEDeviceConnection currentConnectionBottle = null;

    // Uses the same lowercase match as the bottle overload of writeBottleSizeToConfig.
    for(RxBLEDeviceConnection deviceConnection: connectedDevices){
      // Uses the same lowercase match as writeBottleSizeToConfig(TellarixBottle, int).
      String bleDeviceName = deviceConnection.getDevice().getName().toLowerCase().replace("h2o", "");
      if(bottle.getSerialNumber().toLowerCase().contains(bleDeviceName)){
        currentConnectionBottle = deviceConnection;
        break;
      }
    }


    if (currentConnectionBottle != null && currentConnectionBottle.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      // Nordic bottles get a 6-byte array on their own characteristic, with only the colour in
      // byte 0. Other bottles get size plus colour on the config characteristic, so their size
      // must parse as an integer.
      if(currentConnectionBottle.isNordic()) {
        compositeDisposable.add(
                currentConnectionBottle
                        .getConnectionObservable()
                        .flatMapSingle(connection ->  {
                          byte[] writeBytes = nordicDefaultColorArray(color);

                          return connection.writeCharacteristic(UUID.fromString("B810E826-CF05-4B46-A725-07BC0FA2E5D9"), writeBytes);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                writeBytes -> {
                                  StringBuilder builder = new StringBuilder();
                                  for (byte aByte : writeBytes) {
                                    builder.append(" ").append((int) aByte);
                                  }
                                  // The blink runs only after a successful write and only when
                                  // asked. The byte dump is logged only then, too.
                                  if(blinkAfterWriting) {
                                    Timber.d("Bottle color write to bottle success %s", builder.toString());
                                    blinkLight(bottle, Lights.FiveStrobeAll);
                                  }
                                },
                                // Handle an error here.
                                this::onWriteFailure
                        ));
      }
      else {
        compositeDisposable.add(
                currentConnectionBottle
                        .getConnectionObservable()
                        .flatMapSingle(connection ->  {
                          // A bottle size that is not numeric throws here. Because this runs
                          // inside flatMapSingle, the error goes to onWriteFailure.
                          byte[] writeBytes = toColorByteArray(bottle, color);

                          return connection.writeCharacteristic(UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6"), writeBytes);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                writeBytes -> {
                                  StringBuilder builder = new StringBuilder();
                                  for (byte aByte : writeBytes) {
                                    builder.append(" ").append((int) aByte);
                                  }
                                  if(blinkAfterWriting) {
                                    Timber.d("Bottle color write to bottle success %s", builder.toString());
                                    blinkLight(bottle, Lights.FiveStrobeAll);
                                  }
                                },
                                // Handle an error here.
                                this::onWriteFailure
                        ));
      }
    }

  }

  public void writeCustomBottleColorToConfig(TellarixBottle bottle, short startColor, short stopColor, boolean blinkAfterWriting){

    if (bottle == null) return;

    RxBLEDeviceConnection currentConnectionBottle = null;

    for(RxBLEDeviceConnection deviceConnection: connectedDevices){
      String bleDeviceName = deviceConnection.getDevice().getName().toLowerCase().replace("h2o", "");
      if(bottle.getSerialNumber().toLowerCase().contains(bleDeviceName)){
        currentConnectionBottle = deviceConnection;
        break;
      }
    }


    if (currentConnectionBottle != null && currentConnectionBottle.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      // Nordic bottles get 4 bytes, start then stop colour, each little endian. Other bottles get
      // 6 bytes: the size, then both colours.
      if(currentConnectionBottle.isNordic()) {
        compositeDisposable.add(
                currentConnectionBottle
                        .getConnectionObservable()
                        .flatMapSingle(connection ->  {
                          byte[] writeBytes = nordicCustomColorByteArray(startColor, stopColor);

                          return connection.writeCharacteristic(UUID.fromString("B810E826-CF05-4B46-A725-07BC0FA2E5D9"), writeBytes);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                writeBytes -> {
                                  if(blinkAfterWriting) {
                                    String hexString = "";

                                    for(byte aByte : writeBytes){
                                      hexString = hexString + " " + (int)aByte;
                                    }
                                    Timber.d("Bottle color write to bottle success " + hexString);
                                    blinkLight(bottle, Lights.FiveStrobeAll);
                                  }
                                },
                                // Handle an error here.
                                this::onWriteFailure
                        ));
      }
      else {
        compositeDisposable.add(
                currentConnectionBottle
                        .getConnectionObservable()
                        .flatMapSingle(connection ->  {
                          byte[] writeBytes = toCustomColorByteArray(bottle, startColor, stopColor);

                          return connection.writeCharacteristic(UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6"), writeBytes);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                writeBytes -> {
                                  if(blinkAfterWriting) {
                                    String hexString = "";

                                    for(byte aByte : writeBytes){
                                      hexString = hexString + " " + (int)aByte;
                                    }
                                    Timber.d("Bottle color write to bottle success " + hexString);
                                    blinkLight(bottle, Lights.FiveStrobeAll);
                                  }
                                },
                                // Handle an error here.
                                this::onWriteFailure
                        ));
      }
    }

  }



  /**
   * Reads the current Nordic colour setting, writes the start and stop colours, and blinks. When
   * asked, it writes the saved bytes back 5 seconds later. There is no null or connection-state
   * check, and each step nests inside the previous step's success, so a failure at any step ends
   * the sequence there.
   */
  public void makeNordicBottleGlow(RxBLEDeviceConnection currentConnection, short startColor, short stopColor, Lights glowSequence, boolean resetGlowAfterwards){
    compositeDisposable.add(
            currentConnection
                    .getConnectionObservable()
                    .flatMapSingle(connection -> connection.readCharacteristic(UUID.fromString("B810E826-CF05-4B46-A725-07BC0FA2E5D9")))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            previousConfig -> {
                              // Now we have the previous color setting, set it to what we want to blink, blink, then return to previous settings
                              byte[] writeBytes = nordicCustomColorByteArray(startColor, stopColor);

                              compositeDisposable.add(
                                      currentConnection
                                              .getConnectionObservable()
                                              .flatMapSingle(connection ->  connection.writeCharacteristic(UUID.fromString("B810E826-CF05-4B46-A725-07BC0FA2E5D9"), writeBytes))
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(
                                                      writeBytes1 -> {
                                                        StringBuilder builder = new StringBuilder();
                                                        for (byte aByte : writeBytes1) {
                                                          builder.append(" ").append((int) aByte);
                                                        }

                                                        // The blink is sent only after the new colours have
                                                        // been written, so it shows those colours.
                                                        blinkLight(currentConnection, glowSequence);

                                                        if(resetGlowAfterwards){
                                                          // Now wait 5 seconds, then set the bottle's color back
                                                          compositeDisposable.add(
                                                                  currentConnection
                                                                          .getConnectionObservable()
                                                                          .delay(5, TimeUnit.SECONDS)
                                                                          .flatMapSingle(connection ->  connection.writeCharacteristic(UUID.fromString("B810E826-CF05-4B46-A725-07BC0FA2E5D9"), previousConfig))
                                                                          .observeOn(AndroidSchedulers.mainThread())
                                                                          .subscribe(
                                                                                  writeBytesBack -> {
                                                                                  },
                                                                                  // Handle an error here.
                                                                                  this::onWriteFailure
                                                                          ));
                                                        }
                                                      },
                                                      // Handle an error here.
                                                      this::onWriteFailure
                                              ));

                            },
                            // Handle an error here.
                            this::onWriteFailure
                    ));
  }

  /**
   * Same read, write, blink and restore sequence as makeNordicBottleGlow, on the config
   * characteristic of the other bottles. The colour bytes here also carry the bottle size.
   */
  public void makeOtherBottleGlow(TellarixBottle bottle, RxBLEDeviceConnection currentConnection, short startColor, short stopColor, Lights glowSequence, boolean resetGlowAfterwards){

    compositeDisposable.add(
            currentConnection
                    .getConnectionObservable()
                    .flatMapSingle(connection -> connection.readCharacteristic(UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6")))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            previousConfig -> {
                              // Now we have the previous color setting, set it to what we want to blink, blink, then return to previous settings
                              byte[] writeBytes = toCustomColorByteArray(bottle, startColor, stopColor);

                              compositeDisposable.add(
                                      currentConnection
                                              .getConnectionObservable()
                                              .flatMapSingle(connection ->  connection.writeCharacteristic(UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6"), writeBytes))
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(
                                                      writeBytes1 -> {
                                                        StringBuilder builder = new StringBuilder();
                                                        for (byte aByte : writeBytes1) {
                                                          builder.append(" ").append((int) aByte);
                                                        }

                                                        blinkLight(currentConnection, glowSequence);

                                                        if(resetGlowAfterwards) {
                                                          // Now wait 5 seconds, then set the bottle's color back
                                                          compositeDisposable.add(
                                                                  currentConnection
                                                                          .getConnectionObservable()
                                                                          .delay(5, TimeUnit.SECONDS)
                                                                          .flatMapSingle(connection -> connection.writeCharacteristic(UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6"), previousConfig))
                                                                          .observeOn(AndroidSchedulers.mainThread())
                                                                          .subscribe(
                                                                                  writeBytesBack -> {
                                                                                  },
                                                                                  // Handle an error here.
                                                                                  this::onWriteFailure
                                                                          ));
                                                        }
                                                      },
                                                      // Handle an error here.
                                                      this::onWriteFailure
                                              ));

                            },
                            // Handle an error here.
                            this::onWriteFailure
                    ));
  }

  /*
      Same as the size array, but 6 bytes long so the custom colors fit behind the size.
   */
  byte[] toBigSizeByteArray(int bottlesize){
    // Only the two low bytes of the size are kept, swapped to little endian. For example, 750 =
    // 0x02EE gives [0xEE, 0x02, 0, 0, 0, 0], and 65536 gives [0, 0, ...]. Bytes 2 to 5 stay zero
    // for the caller to fill.
    byte[] bytes = ByteBuffer.allocate(4).putInt(bottlesize).array();
    byte[] reversed = new byte[6];
    reversed[1] = bytes[2];
    reversed[0] = bytes[3];
    StringBuilder builder = new StringBuilder();
    for (byte aByte : reversed) {
      builder.append(" ").append((int) aByte);
    }
    Timber.d("Attempting to write size: %s", builder);
    return reversed;
  }

  /*
      bytes:[0]bottleSize:[1]bottleSize:[2-3]startColor:[4-5]stopColor, each color little endian
   */
  byte[] toCustomColorByteArray(TellarixBottle bottle, short startColor, short stopColor){
    // putShort writes big endian into bytes 0 and 1 of the buffer, so copying [1] and then [0]
    // makes the colours little endian. For example, startColor 0x1234 gives config[2] = 0x34 and
    // config[3] = 0x12.
    byte[] startBytes = ByteBuffer.allocate(4).putShort(startColor).array();
    byte[] stopBytes = ByteBuffer.allocate(4).putShort(stopColor).array();
    // Integer.parseInt throws NumberFormatException when getBottleSize() is not a plain integer.
    byte[] config = toBigSizeByteArray(Integer.parseInt(bottle.getBottleSize()));
    config[2] = startBytes[1];
    config[3] = startBytes[0];
    config[4] = stopBytes[1];
    config[5] = stopBytes[0];

    StringBuilder builder = new StringBuilder();
    for (byte aByte : config) {
      builder.append(" ").append((int) aByte);
    }
    Timber.d("Attempting to write color: %s", builder);
    return config;
  }


  /*
      Config stores the bottle size in milliliters as little endian. The size is written
      big endian by ByteBuffer, so its two low bytes are copied in reverse order.
   */
  byte[] toSizeByteArray(int bottlesize){
    byte[] bytes = ByteBuffer.allocate(4).putInt(bottlesize).array();
    byte[] reversed = new byte[4];
    // Example: 1000 = 0x03E8 gives [0xE8, 0x03, 0, 0], logged as " -24 3 0 0" because Java bytes
    // are signed.
    reversed[1] = bytes[2];
    reversed[0] = bytes[3];
    StringBuilder builder = new StringBuilder();
    for (byte aByte : reversed) {
      builder.append(" ").append((int) aByte);
    }
    Timber.d("Attempting to write size: %s", builder);
    return reversed;
  }

  /*
      Same as the size array, with the low byte of the color in byte 2
      bytes:[0]bottleSize:[1]bottleSize:[2]color
  */
  byte[] toColorByteArray(TellarixBottle bottle, int color){
    // Only the lowest byte of the colour is kept. For example, 0x00FF8040 puts 0x40 into byte 2,
    // and byte 3 stays zero.
    byte[] bytes = ByteBuffer.allocate(4).putInt(color).array();
    byte[] reversed = toSizeByteArray(Integer.parseInt(bottle.getBottleSize()));
    reversed[2] = bytes[3];

    StringBuilder builder = new StringBuilder();
    for (byte aByte : reversed) {
      builder.append(" ").append((int) aByte);
    }
    Timber.d("Attempting to write color: %s", builder.toString());
    return reversed;
  }

  /*
      Converts a Int value from the color picker into a 6 byte array with the color in the first byte
  */
  byte[] nordicDefaultColorArray(int color) {
    // A new ByteBuffer array is all zeros, so bytes 1 to 5 are zero. The cast keeps only the low 8
    // bits: 300 gives 44.
    byte[] bytes = ByteBuffer.allocate(6).array();
    bytes[0] = (byte) color;

    return bytes;
  }

  /**
   * Packs the two colours into 4 bytes, each little endian. For example, start 0x0102 and stop
   * 0x0304 give [0x02, 0x01, 0x04, 0x03].
   */
  byte[] nordicCustomColorByteArray(short startColor, short stopColor){
    byte[] startBytes = ByteBuffer.allocate(2).putShort(startColor).array();
    byte[] stopBytes = ByteBuffer.allocate(2).putShort(stopColor).array();
    byte[] fullColors = new byte[4];

    fullColors[0] = startBytes[1];
    fullColors[1] = startBytes[0];

    fullColors[2] = stopBytes[1];
    fullColors[3] = stopBytes[0];

    return fullColors;
  }

  /*
      Reads the little endian bottle size from the first two config bytes.
  */

  int fromSizeByteArray(byte[] bytes){
    // Needs at least two bytes. The two high bytes stay zero, so the result is 0 to 65535. For
    // example, [0xEE, 0x02] gives 750.
    byte[] bytesWithLeadingZeros = new byte[4];
    bytesWithLeadingZeros[2] = bytes[1];
    bytesWithLeadingZeros[3] = bytes[0];

    return ByteBuffer.wrap(bytesWithLeadingZeros).getInt();
  }

  // Normal workflow
  public void readDebug(RxBLEDeviceConnection deviceConnection, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    if (deviceConnection == null){
      return;
    }
    if(deviceConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      compositeDisposable.add(
          deviceConnection
              .getConnectionObservable()
              .flatMapSingle(connection -> connection.readCharacteristic(UUID.fromString("e3578b0d-caa7-46d6-b7c2-7331c08de044")))
              .observeOn(AndroidSchedulers.mainThread())
              // Update UI / Send read success callback
              .subscribe(
                  bytes -> {
                    // Zero bytes are stripped before the text goes to the coordinator. The debug
                    // notification below passes raw bytes instead.
                    rxBLEConnectCoordinator.onDebugReadComplete(deviceConnection, getResponseStringFromBytes(bytes));
                    Timber.d("Successful debug read");
                  },
                  // Handle an error here.
                  this::onReadFailure
              ));
    }
  }

  /**
   * After the acknowledge write succeeds, history is requested with fixed versions 20 and 1. In
   * startReadHistory, 20 is below 30 and is not 7, so this always sends the normal
   * READY_FOR_HISTORY message.
   */
  public void acknowledgeDataPoint(RxBLEDeviceConnection currentConnection) {
    if (currentConnection == null){
      return;
    }
    else if(currentConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      compositeDisposable.add(
          currentConnection
              .getConnectionObservable()
              .flatMapSingle(connection -> connection.writeCharacteristic(UUID.fromString(BLEMessage.ACKNOWLEDGE_DATA_POINT.associatedUuid),
                                                                          BLEMessage.ACKNOWLEDGE_DATA_POINT.value))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  responseBytes -> {
                    Timber.d("Acknowledge data point write success");
                    startReadHistory(currentConnection, 20, 1);
                  },

                  // Handle an error here.
                  this::onWriteFailure
              ));
    }

  }

  /**
   * Sends one of two history request messages. Both go to the characteristic of READY_FOR_HISTORY;
   * only the value written differs.
   */
  public void startReadHistory(RxBLEDeviceConnection bottle, int currentBootloaderVersion, int currentFirmwareMinorVersion) {
    Timber.d("startReadyHistory() called");
    if (bottle == null){
      return;
    }
    else if(bottle.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      compositeDisposable.add(
          bottle
              .getConnectionObservable()
              .flatMapSingle(connection -> {
                // Newer firmware accepts the fast history request
                boolean fast;
                // Bootloader 30 or higher is always fast. Bootloader 7 is fast only from minor
                // version 24, so 7 with 24 is fast and 7 with 23 is not. Any other bootloader
                // below 30, such as 20, uses the normal request.
                if (currentBootloaderVersion >= 30) {
                  fast = true;
                } else if (currentBootloaderVersion != 7) {
                  fast = false;
                } else {
                  fast = currentFirmwareMinorVersion >= 24;
                }
                BLEMessage message = fast ? BLEMessage.READY_FOR_HISTORY_FAST : BLEMessage.READY_FOR_HISTORY;
                return connection.writeCharacteristic(UUID.fromString(BLEMessage.READY_FOR_HISTORY.associatedUuid), message.value);
              })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  responseBytes -> {
                    Timber.d("Read History success");
                  },

                  // Handle an error here.
                  this::onWriteFailure
              ));
    }

  }

  private void onReadFailure(Throwable throwable) {
    Timber.e(throwable);
  }

  private void onWriteFailure(Throwable throwable) {
    Timber.e(throwable);
  }

  /**
   * No null or connection-state check. doOnNext runs once the notification observable exists, so
   * the history request is sent only after notifications are set up. Each value then reaches the
   * coordinator with the version numbers passed in here.
   */
  public void setupDataPointNotification(RxBLEDeviceConnection currentConnection, int currentBootloaderVersion, int currentFirmwareMinorVersion, RxBLEBottleConnectionListener rxBLEConnectCoordinator){
    compositeDisposable.add(
        currentConnection
            .getConnectionObservable()
            .flatMap(connection -> connection.setupNotification(UUID.fromString("016e11b1-6c8a-4074-9e5a-076053f93784")))
            .doOnNext(notificationObservable -> {
              startReadHistory(currentConnection,currentBootloaderVersion,currentFirmwareMinorVersion);
            })
            .flatMap(notificationObservable -> notificationObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                notificationBytes -> {
                  rxBLEConnectCoordinator.onDataPointCharacteristicUpdate(currentConnection, notificationBytes, currentBootloaderVersion, currentFirmwareMinorVersion);
                },
                this::onNotificationSetupFailure
            )
    );
  }

  /**
   * Subscribes to the same characteristic that readDebug reads, and passes each value through
   * unchanged with no zero stripping.
   */
  public void setupDebugNotification(RxBLEDeviceConnection currentConnection, int currentBootloaderVersion, int currentFirmwareMinorVersion, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    compositeDisposable.add(
        currentConnection
            .getConnectionObservable()
            .flatMap(connection -> connection.setupNotification(UUID.fromString("e3578b0d-caa7-46d6-b7c2-7331c08de044")))
            .flatMap(notificationObservable -> notificationObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                notificationBytes -> {
                  rxBLEConnectCoordinator.onDebugCharacteristicUpdate(currentConnection, notificationBytes);
                },
                this::onNotificationSetupFailure
            )
    );
  }

  /**
   * The enter-bootloader command is sent only once the notification is set up. Each notification
   * is passed together with its second byte, so a value shorter than two bytes throws and ends
   * this subscription in onNotificationSetupFailure.
   */
  public void setupBootloaderNotification(RxBLEDeviceConnection currentConnection, RxOTAFirmwareWrite rxOTAFirmwareWrite, String mCheckSumType, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    compositeDisposable.add(
        currentConnection
            .getConnectionObservable()
            .flatMap(connection -> connection.setupNotification(UUID.fromString("00060001-f8ce-11e4-abf4-0002a5d5c51b")))
            .doOnNext(notificationObservable -> {
              rxOTAFirmwareWrite.OTAEnterBootLoaderCmd(currentConnection, mCheckSumType, rxBLEConnectCoordinator);
            })
            .flatMap(notificationObservable -> notificationObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                notificationBytes -> {
                  rxBLEConnectCoordinator.onBootloaderWriteComplete(currentConnection, notificationBytes, notificationBytes[1]);
                },
                this::onNotificationSetupFailure
            )
    );
  }


  private void onNotificationSetupFailure(Throwable throwable) {
    Timber.e(throwable);
  }

  /**
   * Needs bleBottleController, so connectToDevice must have run first.
   */
  public void setBottleMax(RxBLEDeviceConnection currentConnectionBottle) {
    bleBottleController.setBottleMax(currentConnectionBottle);
  }

  public void setBottleMin(RxBLEDeviceConnection currentConnectionBottle) {
    bleBottleController.setBottleMin(currentConnectionBottle);
  }

  /**
   * After the controller sets up light notifications, the sip glow is turned on or off from the
   * bottle's glow settings. If the controller is null, that step is skipped.
   */
  public void setupLightNotifications(RxBLEDeviceConnection currentConnectionBottle, TellarixDay tellarixDay, TellarixBottle bottle) {
    bleBottleController.setupLightNotifications(context, currentConnectionBottle, tellarixDay, bottle);
    toggleSipGLow(currentConnectionBottle, GlowReminderViewModel.Companion.getBottleSettings(bottle).getGlowOnSip());
  }

  /**
   * Every matching connection starts its own asynchronous fetch of today's data. Light
   * notifications are set up again only when that fetch succeeds.
   */
  public void refreshSnoozeState(TellarixBottle bottle){
    for(RxBLEDeviceConnection deviceConnection: connectedDevices){

      if(Strings.notEmpty(deviceConnection.getDevice().getName())){
        if(bottle.getSerialNumber().contains(deviceConnection.getDevice().getName().replace("h2o", ""))){

          DataService.getToday(context, User.getCurrentUser(), new DataCallback<TellarixDay>() {
            @Override public void onSuccess(TellarixDay tellarixDay) {
              setupLightNotifications(deviceConnection, tellarixDay, bottle);
            }

            @Override public void onFailure(ParseException e) {
              if(e!=null) Timber.e(e);else Timber.e(new Throwable("Error getting today and parse exception was null"));
            }
          });
        }
      }
    }
  }

  /**
   * Refreshes each locally stored bottle in turn. If the list cannot be loaded, nothing happens
   * and nothing is logged.
   */
  public void refreshSnoozeStateForAllBottles(){
    DataService.getMyBottlesLocal(context, new DataCallback<List<TellarixBottle>>() {
      @Override public void onSuccess(List<TellarixBottle> tellarixBottles) {
        for(TellarixBottle bottle: tellarixBottles){
          refreshSnoozeState(bottle);
        }
      }

      @Override public void onFailure(ParseException e) {
      }
    });
  }

  public void updateBottleTotal(RxBLEDeviceConnection deviceConnection, TellarixDay today, int firmwareBootLoaderVersion){
    bleBottleController.updateBottleTotal(deviceConnection, today, firmwareBootLoaderVersion);
  }

  public void blinkLight(RxBLEDeviceConnection currentConnectionBottle, Lights light) {
    bleBottleController.blinkLight(currentConnectionBottle, light);
  }

  /**
   * The controller is created here when needed, and every matching connection blinks, not just the
   * first. Bottles with no connection do nothing.
   */
  public void blinkLight(TellarixBottle bottle, Lights light){
    if(bottle == null) return;

    for(RxBLEDeviceConnection deviceConnection: connectedDevices) {

      if (deviceConnection.getDevice().getName() == null) continue;

      String bleDeviceName = deviceConnection.getDevice().getName().replace("h2o", "");

      if (bottle.getSerialNumber().contains(bleDeviceName)) {
        if (bleBottleController == null) {
          bleBottleController = new RxBLEBottleController();
        }
        bleBottleController.blinkLight(deviceConnection, light);
      }
    }
  }

  /**
   * Does nothing for any connection while no controller exists.
   */
  public void blinkAllLights(Lights light) {

    for(RxBLEDeviceConnection deviceConnection: connectedDevices){
      if(bleBottleController != null) {
        bleBottleController.blinkLight(deviceConnection, light);
      }

    }
  }

  /**
   * Skipped when the bottle has no connection or no controller exists yet.
   */
  public void enterDemoMode(TellarixBottle bottle, Lights light) {
    RxBLEDeviceConnection currentConnectionBottle = getDeviceConnectionFromBottle(bottle);
    if(currentConnectionBottle != null && bleBottleController != null) {
      bleBottleController.enterDemoMode(currentConnectionBottle, light);
    }
  }

  public void exitDemoMode(TellarixBottle bottle) {
    RxBLEDeviceConnection currentConnectionBottle = getDeviceConnectionFromBottle(bottle);
    if (currentConnectionBottle != null) {
      bleBottleController.exitDemoMode(currentConnectionBottle);
    }
  }

  public void toggleSipGLow(TellarixBottle bottle, boolean enable) {
    RxBLEDeviceConnection currentConnectionBottle = getDeviceConnectionFromBottle(bottle);
    toggleSipGLow(currentConnectionBottle, enable);
  }
  /**
   * A null connection or a missing controller makes this a no-op.
   */
  public void toggleSipGLow(RxBLEDeviceConnection currentConnectionBottle, boolean enable) {
    if (currentConnectionBottle != null && bleBottleController != null) {
      if (enable) {
        bleBottleController.enableSipGlow(currentConnectionBottle);
      } else {
        bleBottleController.disableSipGlow(currentConnectionBottle);
      }
    }
  }

  /**
   * Same as toggleSipGLow(TellarixBottle, boolean); it only forwards the call.
   */
  public void toggleSipGlow(TellarixBottle bottle, boolean enable) {
    toggleSipGLow(bottle, enable);
  }

  // Telink sound commands: each is one write to the bottle's connection, if it is connected.
  public void playSound(TellarixBottle bottle) {
    writeTelinkSound(bottle, TelinkBLESound.INSTANCE::startSound);
  }

  public void setBuzzerVolume(TellarixBottle bottle, int volume) {
    // The volume value is first converted by indexToSoundVolume before it is written.
    writeTelinkSound(bottle, connection -> TelinkBLESound.INSTANCE.setVolume(connection, TelinkBLESound.INSTANCE.indexToSoundVolume(volume)));
  }

  public void toggleSipSound(TellarixBottle bottle, boolean enable) {
    writeTelinkSound(bottle, connection -> TelinkBLESound.INSTANCE.toggleSound(connection,
            enable ? SoundToggle.ENABLE_SOUND_ON_SIP : SoundToggle.DISABLE_SOUND_ON_SIP));
  }

  public void toggleGoalSound(TellarixBottle bottle, boolean enable) {
    writeTelinkSound(bottle, connection -> TelinkBLESound.INSTANCE.toggleSound(connection,
            enable ? SoundToggle.ENABLE_SOUND_ON_GOAL : SoundToggle.DISABLE_SOUND_ON_GOAL));
  }

  /**
   * Downloads the sound's JSON, then writes its packet count and its packets.
   */
  public void setTelinkSoundReminder(SoundItem sound, TellarixBottle bottle) {
    // Both sends use the connection's MTU. The pattern goes only after the packet count has been
    // sent, and the count result itself is not used.
    writeTelinkSound(bottle, connection -> TelinkBLESound.INSTANCE.getSoundJson(sound)
            .flatMap(json -> TelinkBLESound.INSTANCE.sendPacketCount(json, connection, connection.getMtu())
                    .flatMap(count -> TelinkBLESound.INSTANCE.sendPattern(json, connection, connection.getMtu()))));
  }

  /**
   * Skipped when no connection matches or the device is not CONNECTED. firstOrError takes the
   * first connection the observable emits, so the chain finishes as a single write and then ends.
   */
  private void writeTelinkSound(TellarixBottle bottle, Function<RxBleConnection, Single<?>> write) {
    RxBLEDeviceConnection currentConnection = getDeviceConnectionFromBottle(bottle);
    if (currentConnection == null || currentConnection.getDevice().getConnectionState() != RxBleConnection.RxBleConnectionState.CONNECTED) {
      return;
    }
    compositeDisposable.add(
            currentConnection
                    .getConnectionObservable()
                    .firstOrError()
                    .flatMap(write)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> Timber.d("Telink sound write success"),
                            this::onWriteFailure
                    ));
  }

  public void prepareForUpdate(RxBLEDeviceConnection currentConnection, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    // Recorded before the connection-state check, so the name is kept even when no command is
    // written. A later connectToDevice for a device with this name then takes the update branch.
    deviceUpdating = currentConnection.getDevice().getName().toUpperCase();

    byte[] prepareForOTA = new byte[]{(byte) 0xf0};
    if(currentConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      compositeDisposable.add(
          currentConnection
              .getConnectionObservable()
              .flatMapSingle(connection -> connection.writeCharacteristic(UUID.fromString("e3578b0d-caa7-46d6-b7c2-7331c08de044"), prepareForOTA))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  responseBytes -> {
                    Timber.d("prepareForUpdate callback %s", getResponseStringFromBytes(responseBytes));
                    // The coordinator hears about bootloader entry only after the write succeeds.
                    // The response is only logged.
                    rxBLEConnectCoordinator.onEnterBootloaderComplete(currentConnection);
                  },
                  // Handle an error here.
                  this::onWriteFailure
              ));
    }
  }

  /**
   * rebootMemoryAddr is written as given. rebootMemory only decides whether this is the exit
   * command, and after its write succeeds the update is marked finished and UpdateFinishedEvent is
   * posted.
   */
  public void writeOtaBootloaderCommand(RxBLEDeviceConnection currentConnection, byte[] rebootMemoryAddr, final byte rebootMemory, RxBLEBottleConnectionListener rxBLEConnectCoordinator) {

    // 59 is the exit bootloader command
    if(rebootMemory == 59) {
      Timber.d("Write the EXIT bootloader command ");
    }
    Timber.d("writeOtaBootloaderCommand(): currentBottle: %s", currentConnection.getDevice().getName());


    if (currentConnection.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED) {
      compositeDisposable.add(
              currentConnection
                      .getConnectionObservable()
                      .flatMapSingle(connection -> connection.writeCharacteristic(UUID.fromString("00060001-f8ce-11e4-abf4-0002a5d5c51b"), rebootMemoryAddr))
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                              responseBytes -> {
                                Timber.d("Write to bootloader success %s", getResponseStringFromBytes(responseBytes));

                                if (rebootMemory == 59) {
                                  Timber.d("Write to EXIT bootloader success %s", getResponseStringFromBytes(responseBytes));
                                  updateFinished(rxBLEConnectCoordinator);
                                  EventBus.getDefault().post(new UpdateFinishedEvent());
                                }
                              },
                              // Handle an error here.
                              this::onWriteFailure
                      ));
    }

  }

  public void calibrateLow(TellarixBottle bottle) {

    RxBLEDeviceConnection currentConnectionBottle = getDeviceConnectionFromBottle(bottle);
    if(currentConnectionBottle == null) return;

    byte[] calibrateAddr;
    // Bootloader version 50 or higher gets one command byte; 49 or lower gets the other. For
    // example, 50 selects 0x40 and 49 selects 0xa0.
    if(bottle.getFirmwareBootloaderVersion() >= 50){
      calibrateAddr = new byte[]{(byte) 0x40};
    }
    else{
      calibrateAddr = new byte[]{(byte) 0xa0};
    }

    if(currentConnectionBottle.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      compositeDisposable.add(
              currentConnectionBottle
                      .getConnectionObservable()
                      .flatMapSingle(connection -> connection.writeCharacteristic(UUID.fromString("e3578b0d-caa7-46d6-b7c2-7331c08de044"), calibrateAddr))
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                              responseBytes -> {
                                // Success and failure both post BottleRecalibratedEvent. On
                                // failure the event carries false, and the bottle is also
                                // disconnected.
                                EventBus.getDefault().post(new BottleRecalibratedEvent(true));
                              },
                              throwable -> {
                                EventBus.getDefault().post(new BottleRecalibratedEvent(false));
                                // Handle an error here.
                                currentConnectionBottle.disconnectDevice();
                                Timber.e(throwable);
                              }
                      ));
    }

  }

  public void calibrateHigh(TellarixBottle bottle) {

    RxBLEDeviceConnection currentConnectionBottle = getDeviceConnectionFromBottle(bottle);
    if(currentConnectionBottle == null) return;

    // Unlike calibrateLow, the same command byte is used for every bootloader version.
    byte[] calibrateAddr = new byte[]{(byte) 0x41};


    if(currentConnectionBottle.getDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED){
      compositeDisposable.add(
              currentConnectionBottle
                      .getConnectionObservable()
                      .flatMapSingle(connection -> connection.writeCharacteristic(UUID.fromString("e3578b0d-caa7-46d6-b7c2-7331c08de044"), calibrateAddr))
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(
                              responseBytes -> {
                                EventBus.getDefault().post(new BottleRecalibratedEvent(true));
                              },
                              throwable -> {
                                EventBus.getDefault().post(new BottleRecalibratedEvent(false));
                                // Handle an error here.
                                currentConnectionBottle.disconnectDevice();
                                Timber.e(throwable);
                              }
                      ));
    }

  }


  public void updateFinished(RxBLEBottleConnectionListener rxBLEConnectCoordinator) {
    // the update is finished, no device is being updated anymore
    deviceUpdating = null;
    // Also changes the listener that addScanResult and retry use to the one passed here.
    this.rxBLEBottleConnectionListener = rxBLEConnectCoordinator;
  }

  private String getResponseStringFromBytes(byte[] responseBytes) {
    StringBuilder builder = new StringBuilder();
    for (byte aByte : responseBytes) {
      // Zero bytes are dropped wherever they appear, and each other byte becomes one char. For
      // example, {'O', 'K', 0, 0} gives "OK".
      if(aByte!=0) builder.append((char)aByte);
    }
    return builder.toString();
  }

  /**
   * Returns the first connection whose name, minus a lower-case "h2o", is found in the serial. The
   * match is case-sensitive, and null names are skipped. A null bottle or no match gives null.
   */
  public RxBLEDeviceConnection getDeviceConnectionFromBottle(TellarixBottle bottle){
    RxBLEDeviceConnection currentConnectionBottle = null;
    if(bottle != null){
      for(RxBLEDeviceConnection deviceConnection: connectedDevices){

        String bleName = deviceConnection.getDevice().getName();
        if(bleName == null) continue;

        String bleDeviceName = bleName.replace("h2o", "");

        if(bottle.getSerialNumber().contains(bleDeviceName)) {
          currentConnectionBottle = deviceConnection;
          break;
        }
      }
    }

    return currentConnectionBottle;
  }

  public void dispose() {
    // The container stays disposed until the next startScan replaces it. connectedDevices is not
    // cleared here; startScan does that when it sees the disposed container.
    compositeDisposable.dispose();
    clearScanSubscription();
    if(bleBottleController!=null) bleBottleController.dispose();
  }

  /**
   * Both scan and connect runtime permissions must be granted. handleBleScanException checks this
   * before it looks at the scan error reason.
   */
  public boolean areBluetoothPermissionsGranted(){
    return rxBleClient.isScanRuntimePermissionGranted() && rxBleClient.isConnectRuntimePermissionGranted();
  }

  /**
   * The recommended scan permissions come first, then the connect permissions, in one new list the
   * caller can change freely.
   */
  public ArrayList<String> getPermissions(){
    ArrayList<String> permissions = new ArrayList<>();
    permissions.addAll(Arrays.asList(rxBleClient.getRecommendedScanRuntimePermissions()));
    permissions.addAll(Arrays.asList(rxBleClient.getRecommendedConnectRuntimePermissions()));

    return permissions;
  }
}
