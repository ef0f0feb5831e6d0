/*
 * Routes every connection-manager callback by operationMode to one of three flows: normal sync,
 * adding a bottle, or firmware update. In the normal flow a scan connects owned bottles and reads
 * their firmware version. Stored sips then stream into pendingSips and are saved, followed by
 * reads of the serial, battery, debug and config data. The add flow ranks nearby scan results by
 * signal strength, asks the cloud whether the serial may be added, and saves a new bottle. The
 * update flow is a command-and-reply state machine keyed by otaCommand. The flows share static
 * state such as myBottles and connectedOrConnecting, so setOperation must pick the mode before a
 * flow starts.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.TellarixDatabase;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanResult;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.api.TellarixParseService;
import velnora.com.tellarix.hidrateandroid.ble.OTA.BootLoaderUtils;
import velnora.com.tellarix.hidrateandroid.ble.OTA.CustomFileReader;
import velnora.com.tellarix.hidrateandroid.ble.OTA.OTAFlashRowModel;
import velnora.com.tellarix.hidrateandroid.ble.OTA.OTAResponseReceiver;
import velnora.com.tellarix.hidrateandroid.ble.OTA.OTAUtils;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.ble.telink.TelinkBLEGlowKt;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.AddBottleParseError;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.AddBottleSuccessEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.ScanTimeoutEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.TooManyBottlesEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.BottleNoSizeEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.DebugByteEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.LowBatteryEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ForceBottleUpdateResumeEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ProgressUpdatedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ShowBottleUpdateRequiredEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.ShowOtaUpdateEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.UpdateFinishedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.OTA.UpdateTimeoutEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.UpdateBottleLocationEvent;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipsUseCase;
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.Pattern;
import velnora.com.tellarix.hidrateandroid.models.Lights;
import velnora.com.tellarix.hidrateandroid.parse.BottleKind;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottleExtensionsKt;
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.reminders.NotificationHelper;
import velnora.com.tellarix.hidrateandroid.utils.BottleUtil;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Injected as a singleton, so one instance holds the mode, the sip buffer and the update progress
 * for the whole app. The static myBottles, connectedOrConnecting and debugs lists are shared even
 * more widely.
 */
@Singleton
public class RxBLEConnectCoordinator implements RxBLEBottleConnectionListener {
    /**
     * Battery percentages: 20 or below counts as low and 10 or below as critical. Older bottles
     * only warn at the critical level (see didUpdateBattery).
     */
    public static final int LOW_BATTERY_THRESHOLD = 20;
    public static final int CRITICAL_BATTERY_THRESHOLD = 10;

    /**
     * Values given to setOperation; each listener callback switches on them, and any other value
     * makes those callbacks do nothing.
     */
    public static final int OPERATION_MODE_NORMAL = 678;
    public static final int OPERATION_MODE_ADD_BOTTLE = 679;
    public static final int OPERATION_MODE_UPDATE_BOTTLE = 680;
    /**
     * Holds the subscriptions for bottle loading, sip saving and glow writes; dispose clears them
     * while the coordinator stays usable.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final BottleRepository bottleRepository;
    private final AddUpdateSipUseCase addUpdateSipUseCase;
    private final AddUpdateSipsUseCase addUpdateSipsUseCase;
    private final BottleConnectionStatusObserver bottleConnectionStatusObserver;
    /**
     * Per device name, the largest entries-remaining count seen in the current sync; it is reset
     * to 0 when that sync finishes.
     */
    public HashMap<String, Integer> totalSipsToRead = new HashMap<>();
    /**
     * Consecutive connection failures, shared by normal and add mode. The tenth failure rebuilds
     * the connection manager, and any successful connect resets the count to 0.
     */
    int failCount = 0;
    private Context context;
    /**
     * Sips decoded during one history read; they are kept here until the bottle signals the end of
     * the batch and are then saved together.
     */
    private ArrayList<AddUpdateSipsUseCase.ProtoSip> pendingSips = new ArrayList<>();
    /**
     * Name of the bottle that an update-mode connect is running for; while it is set,
     * didDiscoverBottleUpdate ignores further scan hits.
     */
    private String connectedDeviceName;
    private final RxBLEBottleConnectionManager bottleConnectionManager;
    private static String TAG = "TELLARIX_RXBLE";
    /**
     * Names already connecting in the current normal scan, so repeated advertisements of one
     * bottle start only one connect. startScanNormal recreates the list, and addDevice and
     * removeDevice do nothing while it is null.
     */
    private static List<String> connectedOrConnecting;
    private int operationMode;
    /**
     * Add-mode scan candidates, at most one per device name, ranked by RSSI on each tick of the
     * add timer.
     */
    private List<ScanResult> potentialBottles;
    /**
     * Serial approved by the first canaddbottle check; addBottleToUser receives it once the
     * firmware version arrives.
     */
    private String addedBottleSerial;
    /**
     * RSSI limits in dBm. A candidate needs -80 or more to be listed. The chosen bottle needs -60
     * or more while the runner-up stays below -60, and the lead between them must exceed 10.
     */
    private static final int CLOSE_RSSI_THRESHOLD = -60;
    private static final int POTENTIAL_RSSI_THRESHOLD = -80;
    private static final int CLOSE_RSSI_BUFFER = 10;

    /**
     * Rows parsed from the firmware file. currentIndex points at the row being written, and
     * startPosition at the next unsent byte inside that row.
     */
    ArrayList<OTAFlashRowModel> firmwareRowDataArray;
    /**
     * Values from the firmware file header. The silicon ID and revision must match the
     * enter-bootloader reply, and the checksum type goes with every update command.
     */
    String mCheckSumType;
    String mSiliconID;
    String mSiliconRev;
    /**
     * Code of the last update command sent. handleResponseFromCharacteristicForCommand reads it to
     * decide how to parse the next reply, so it must be set before each write.
     */
    byte otaCommand;
    RxOTAFirmwareWrite otaFirmwareWrite;
    /**
     * Flash array of the row last written; a row with a different array ID triggers a new
     * flash-size request first.
     */
    int currentArrayId;
    /**
     * Valid row range for the current array, taken from the flash-size reply; a row outside it
     * aborts the update.
     */
    int endRow;
    int startRow;
    /**
     * Latest debug characteristic bytes per bottle serial; every debug notification replaces the
     * stored entry.
     */
    public static HashMap<String, byte[]> debugs;

    /**
     * Bottle being updated, set by prepareUpdateFromLocalFile.
     */
    TellarixBottle currentBottle;
    private String updateBottleName;
    /**
     * Connection chosen as the update target; the delayed firmware read uses it.
     */
    private RxBLEDeviceConnection currentDeviceConnection;
    /**
     * Two-minute watchdog started on the bootloader path. It posts UpdateTimeoutEvent unless the
     * other branch of startUpdate cancels it first.
     */
    private CountDownTimer updateTimeoutTimer;
    boolean otaStarted;
    int currentIndex = 0;
    int currentRowNumber = 0;
    boolean progressUpdated;
    double percent;
    int startPosition = 0;
    private Handler postReadyHandler;
    /**
     * Retry counter shared by the update steps; each step resets it on success. Most steps allow
     * three retries, and an unknown command allows five.
     */
    int retryCount = 0;
    /**
     * True from entering the bootloader path until updateFinished, so a second startUpdate with
     * minor version 0 does not enter the bootloader again.
     */
    boolean inProgress = false;
    /**
     * Set once a bottle has been saved in add mode. After that, serial reads in add mode are
     * ignored and startScanAdd starts no new scan.
     */
    public boolean added = false;
    public CountDownTimer addSearchTimer;
    /**
     * Ticks of the add timer to skip after a too-many-bottles warning; the timer ticks once per
     * second.
     */
    private int addWaitSeconds = 0;
    /**
     * Versions of the bottle being updated. startUpdate treats a currentMinorVersion of 0 as
     * bootloader mode, and updateDayDependentBottleValues falls back to currentBootloaderVersion
     * when no bottle is known.
     */
    int currentBootloaderVersion;
    int currentMinorVersion;
    /**
     * Last connection made in add mode; onReadError retries the serial read on it, and a
     * disconnect clears it.
     */
    private RxBLEDeviceConnection connectedDeviceConnection;
    /**
     * The user's Bluetooth bottles, replaced on each getMyBottles load. getBottleFromDevice and
     * getBottle search this list and find nothing until it has loaded.
     */
    private static List<TellarixBottle> myBottles;
    private static RxBLEConnectCoordinator sInstance;

    @Inject FirmwareLifecycleOwner firmwareLifecycleOwner;

    @Inject
    public RxBLEConnectCoordinator(Context context, RxBLEBottleConnectionManager bottleConnectionManager,
                                   BottleRepository bottleRepository, AddUpdateSipUseCase addUpdateSipUseCase,
                                   AddUpdateSipsUseCase addUpdateSipsUseCase,
                                   TellarixServiceManager tellarixServiceManager,
                                   BottleConnectionStatusObserver bottleConnectionStatusObserver) {
        this.context = context;
        this.bottleConnectionManager = bottleConnectionManager;
        this.bottleRepository = bottleRepository;
        this.addUpdateSipUseCase = addUpdateSipUseCase;
        this.addUpdateSipsUseCase = addUpdateSipsUseCase;
        this.bottleConnectionStatusObserver = bottleConnectionStatusObserver;

        // Recreates the static debug map, so building a coordinator drops any stored debug bytes.
        debugs = new HashMap<>();
    }

    /**
     * Clears the observer's list of connected bottles; the failure paths call
     * rebuildConnectionManager and start a fresh scan right after it.
     */
    public void destroy() {
        bottleConnectionStatusObserver.clearConnectedBottles();

        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * Clears the subscriptions without blocking later ones from being added.
     */
    public void dispose() {
        compositeDisposable.clear();
    }

    /**
     * Must be called before a flow starts; every listener callback below reads this value.
     */
    public void setOperation(int operationMode) {
        this.operationMode = operationMode;
    }

    // RxBleBottleConnectionManager listner overrides
    @Override public void startScan() {
        // The manager calls this; it always runs the normal-mode start, even while add or update
        // mode is set.
        startScanNormal();
    }

    /**
     * In update mode a new connection goes straight to startUpdate, which picks the bootloader
     * step or the prepare step from currentMinorVersion.
     */
    @Override public void onBottleConnected(RxBLEDeviceConnection deviceConnection) {
        switch (operationMode) {
            case OPERATION_MODE_NORMAL:
                didBottleConnectNormal(deviceConnection);
                break;
            case OPERATION_MODE_ADD_BOTTLE:
                didBottleConnectAdd(deviceConnection);
                break;
            case OPERATION_MODE_UPDATE_BOTTLE:
                startUpdate(deviceConnection);
                break;
        }
    }

    /**
     * Only add mode receives the whole ScanResult, because it needs the RSSI to rank candidates.
     */
    @Override public void onBottleDiscovered(ScanResult scanResult) {
        switch (operationMode) {
            case OPERATION_MODE_NORMAL:
                didBottleDiscoveredNormal(scanResult.getBleDevice());
                break;
            case OPERATION_MODE_ADD_BOTTLE:
                didDiscoverBottleAdd(scanResult);
                break;
            case OPERATION_MODE_UPDATE_BOTTLE:
                didDiscoverBottleUpdate(scanResult.getBleDevice());
                break;
        }
    }

    /**
     * In add mode a found device is handled as in normal mode, so it is matched against owned
     * bottles rather than ranked by signal.
     */
    @Override public void onBottleFound(RxBleDevice device) {
        switch (operationMode) {
            case OPERATION_MODE_NORMAL:
            case OPERATION_MODE_ADD_BOTTLE:
                didBottleDiscoveredNormal(device);
                break;
            case OPERATION_MODE_UPDATE_BOTTLE:
                didDiscoverBottleUpdate(device);
                break;
        }
    }

    /**
     * The config bytes hold the size little-endian in the first two bytes and a colour byte third.
     * A size of zero or less posts BottleNoSizeEvent instead of saving, so the UI can ask for a
     * size.
     */
    @Override public void onConfigReadComplete(RxBLEDeviceConnection deviceConnection, byte[] bytes) {
        if (fromSizeByteArray(bytes) <= 0) {
            EventBus.getDefault().post(new BottleNoSizeEvent(deviceConnection));
        } else {
            TellarixBottle bottle = getBottleFromDevice(deviceConnection.getDevice());
            bottle.setBottleSize(Strings.toString(fromSizeByteArray(bytes)));
            bottle.setGlowColor(Strings.toString(fromColorByteArray(bytes)));
            TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);
        }
    }

    int fromSizeByteArray(byte[] bytes) {
        // Pads the first two bytes to an int with bytes[0] as the low byte. For example, {0x2C,
        // 0x02} becomes 0x022C, which is 556; the result is never negative.
        byte[] ba = {0, 0, bytes[1], bytes[0]};
        return ByteBuffer.wrap(ba).getInt();
    }

    int fromColorByteArray(byte[] bytes) {
        // Reads the third byte as signed, so 0xFF gives -1.
        return Byte.valueOf(bytes[2]).intValue();
    }

    @Override public void onBottleConnecting(RxBleDevice device) {
        // Only normal mode shows the connecting state in the UI and in the service notification.
        if(operationMode == OPERATION_MODE_NORMAL ) {
            // change state for UI to indicate bottle connecting
            bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.Connecting.INSTANCE);
            NotificationHelper.showServiceNotification( context, context.getString(R.string.notification_service_connecting) );
        }
    }

    @Override public void onBottleDisconnected(RxBLEDeviceConnection deviceConnection) {
        switch (operationMode) {
            case OPERATION_MODE_NORMAL:
                didBottleDisconnectNormal(deviceConnection);
                break;
            case OPERATION_MODE_ADD_BOTTLE:
                didBottleDisconnectAdd(deviceConnection);
                break;
            case OPERATION_MODE_UPDATE_BOTTLE:
                didBottleDisconnectUpdate(deviceConnection);
                break;
        }
    }

    @Override public void onBottleConnectionFailed(RxBleDevice device, Throwable throwable) {
        switch (operationMode) {
            case OPERATION_MODE_NORMAL:
                didBottleConnectionFailedNormal(device, throwable);
                break;
            case OPERATION_MODE_ADD_BOTTLE:
                didConnectFailAdd(device, throwable);
                break;
            case OPERATION_MODE_UPDATE_BOTTLE:
                Timber.e(new Throwable(throwable));
                // Clearing the pending name lets the next discovery of the update bottle try to
                // connect again.
                connectedDeviceName = null;

                break;
        }
    }


    @Override public void onSerialNumberReadComplete(RxBLEDeviceConnection deviceConnection, String serialNumber) {
        switch (operationMode) {
            case OPERATION_MODE_NORMAL:
                didUpdateSerialNumber(deviceConnection, serialNumber);
                break;
            case OPERATION_MODE_ADD_BOTTLE:
                // Once a bottle has been saved, later serial reads in add mode are ignored, so the
                // same bottle is not checked and saved twice.
                if (!added) {
                    didUpdateSerialNumberAdd(deviceConnection, serialNumber);
                }
                break;
            case OPERATION_MODE_UPDATE_BOTTLE:
                didReadSerialNumberUpdate(deviceConnection, serialNumber);
                break;
        }
    }

    @Override public void onFirmwareVersionReadComplete(RxBLEDeviceConnection deviceConnection, int bootloaderVersion, int minorVersion) {
        switch (operationMode) {
            case OPERATION_MODE_NORMAL:
                didReadFirmwareVersionNormal(deviceConnection, bootloaderVersion, minorVersion);
                break;
            case OPERATION_MODE_ADD_BOTTLE:
                // In add mode this firmware read is requested only after canaddbottle allowed the
                // serial, so addedBottleSerial was set just before it.
                addBottleToUser(deviceConnection, addedBottleSerial, bootloaderVersion, minorVersion);
                break;
            case OPERATION_MODE_UPDATE_BOTTLE:
                didReadFirmwareVersionUpdate(deviceConnection, bootloaderVersion, minorVersion);
                break;
        }
    }

    /**
     * Battery, data point and debug updates are handled only in normal mode; in other modes they
     * are dropped.
     */
    @Override public void onBatteryReadComplete(RxBLEDeviceConnection deviceConnection, int batteryLevel) {
        if (operationMode == OPERATION_MODE_NORMAL) {
            didUpdateBattery(deviceConnection.getDevice(), batteryLevel);
        }
    }

    @Override public void onDataPointCharacteristicUpdate(RxBLEDeviceConnection deviceConnection, byte[] value, int currentBootloaderVersion,
                                                          int currentFirmwareMinorVersion) {
        if (operationMode == OPERATION_MODE_NORMAL) {
            dataPointCharacteristicDidUpdate(deviceConnection, value, currentBootloaderVersion, currentFirmwareMinorVersion);
        }
    }

    @Override public void onDebugCharacteristicUpdate(RxBLEDeviceConnection deviceConnection, byte[] value) {
        if (operationMode == OPERATION_MODE_NORMAL) {
            debugCharacteristicDidUpdate(deviceConnection, value);
        }
    }

    @Override public void onBootloaderWriteComplete(RxBLEDeviceConnection deviceConnection, byte[] value, byte otacommand) {
        // Bootloader replies are handled only in update mode. The otacommand argument is not used;
        // the stored otaCommand decides how the reply is parsed.
        if (operationMode == OPERATION_MODE_UPDATE_BOTTLE) {
            handleResponseFromCharacteristicForCommand(deviceConnection, value);
        }
    }

    @Override public void onDebugReadComplete(RxBLEDeviceConnection deviceConnection, String serialNumber) {

    }

    @Override public void onEnterBootloaderComplete(RxBLEDeviceConnection deviceConnection) {
        if(operationMode == OPERATION_MODE_UPDATE_BOTTLE) {
            // Setting the minor version to 0 makes the next startUpdate take the bootloader
            // branch.
            currentMinorVersion = 0;
        }
    }

    @Override public void onReadError() {
        // A failed read in add mode retries the serial read on the last connected device, which
        // restarts the add chain.
        if(operationMode == OPERATION_MODE_ADD_BOTTLE) {
            if (connectedDeviceConnection != null) {
                bottleConnectionManager.readSerialNumber(connectedDeviceConnection, RxBLEConnectCoordinator.this);
            }
        }
    }

    public void startScanNormal() {
        // Starts a new list of names for this scan, so bottles from an earlier scan can connect
        // again.
        connectedOrConnecting = new ArrayList<>();
        // The status changes only when it is not already Connected. With no connected devices it
        // becomes Searching; otherwise the devices still connected are shown as Connected, with no
        // bottle given yet.
        if (!(bottleConnectionStatusObserver.getCurrentStatus() instanceof BottleConnectionStatus.Connected)) {
            if (bottleConnectionManager.getConnectedDevices().size() == 0) {
                bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.Searching.INSTANCE);
                NotificationHelper.showServiceNotification( context, context.getString(R.string.notification_service_searchiing));
            } else {
                // If we have devices coming back then maintain that state and add to UI
                bottleConnectionStatusObserver.updateBottleStatus(new BottleConnectionStatus.Connected(null));
            }
        }

        // The scan itself starts from getMyBottles, once the owned bottles are known.
        getMyBottles();
    }

    private boolean isScanning() {
        return bottleConnectionManager.isScanning();
    }

    public void getMyBottles() {

        // Loads the Bluetooth bottles on the io scheduler. With none, the status becomes NoBottle
        // and any running scan is stopped; otherwise a scan starts if none is running.
        compositeDisposable.add(bottleRepository.getBluetoothBottles()
            .subscribeOn(Schedulers.io())
            .subscribe(myBottles -> {
                RxBLEConnectCoordinator.myBottles = myBottles;

                if (isScanning() && myBottles.size() == 0) {
                    bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.NoBottle.INSTANCE);
                    bottleConnectionManager.clearScanSubscription();
                } else if (myBottles.size() == 0) {
                    bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.NoBottle.INSTANCE);
                } else if (!bottleConnectionManager.isScanning()) {
                    bottleConnectionManager.startScan(RxBLEConnectCoordinator.this);
                }
            }, Timber::e));
    }

    public int connectedDeviceCount() {
        return bottleConnectionManager.getConnectedDeviceCount();
    }

    private void didBottleConnectNormal(RxBLEDeviceConnection deviceConnection) {
        // A successful connect resets the failure count.
        failCount = 0;
        NotificationHelper.showServiceNotification(context, context.getString( R.string.notification_service_connected ) );
        Log.d("TELLARIX_RXBLE", "connected");
        Log.d(TAG, "Hey, connection has been established! " + deviceConnection);

        TellarixBottle bottle = getBottleFromDevice(deviceConnection.getDevice());

        // Idle means no read is running. Clearing it before the firmware read stops a repeated
        // connect callback from starting a second sync, and tellarixBleDidFinishReadingSipData
        // sets it back to true.
        if (deviceConnection.isIdle()) {
            deviceConnection.setIdle(false);
            bottleConnectionManager.readFirmwareVersion(deviceConnection, RxBLEConnectCoordinator.this);
            deviceConnection.setIsNordic(TellarixBottleExtensionsKt.isNordic(bottle));
        }

        bottleConnectionStatusObserver.updateBottleStatus(new BottleConnectionStatus.Connected(bottle));
    }

    private void didBottleConnectionFailedNormal(RxBleDevice device, Throwable throwable) {
        // The tenth failure in a row rebuilds the connection manager and starts a fresh scan.
        failCount++;
        Timber.e(throwable);

        if (failCount >= 10) {
            destroy();
            bottleConnectionManager.rebuildConnectionManager();
            startScanNormal();
        } else {

            // Drops the name so a later scan hit can try this device again.
            removeDevice(device.getName());

            // An error saying the device is already connected skips the retry. Any other error
            // reconnects while Bluetooth is on, then disconnects a connection already held under
            // the same device name.
            if (throwable.getMessage() == null || !throwable.getMessage().contains("Already connected to device")) {
                BluetoothAdapter bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                if (bluetoothAdapter.isEnabled()) {
                    // Connection failed, possibly try again
                    bottleConnectionManager.connectToDevice(device, this);
                }

                RxBLEDeviceConnection connectedDevice = null;
                try {
                    // Searches a copy of the manager's list; an exception during the search is
                    // logged and treated as no match.
                    List<RxBLEDeviceConnection> connectedDevices = new ArrayList<>(bottleConnectionManager.getConnectedDevices());

                    for (RxBLEDeviceConnection deviceConnection : connectedDevices) {
                        if (Strings.equals(deviceConnection.getDevice().getName(), device.getName())) {
                            connectedDevice = deviceConnection;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }

                if (connectedDevice != null) {
                    connectedDevice.disconnectDevice();
                }
            }
        }
    }

    private void didBottleDiscoveredNormal(RxBleDevice device) {
        // Names already in connectedOrConnecting are skipped. The name is reserved before matching
        // and released again if no owned bottle matches.
        if (!connectedOrConnecting.contains(device.getName())) {
            // Add this bottle in case this same bottle can get found more than once in the same scan
            addDevice(device.getName());

            // If this bottle is mine, attempt to connect
            boolean isMyBottle = false;
            for (TellarixBottle myBottle : myBottles) {
                // Matching lowercases the device name, removes "h2o" and checks that the
                // lowercased serial contains the rest. For example, "H2O1A2B" becomes "1a2b" and
                // matches the serial "XX1A2B"; every matching bottle triggers a connect.
                String deviceNameLowerCase = device.getName().toLowerCase();
                String deviceName = deviceNameLowerCase.replace("h2o", "");
                if (Strings.notEmpty(myBottle.getSerialNumber()) && myBottle.getSerialNumber().toLowerCase().contains(deviceName)) {
                    Log.d(TAG, "Found a bottle that belongs to user: " + device.getName() + " Bottle serial: " + myBottle.getSerialNumber());
                    Log.d(TAG, "Connecting to bottle: " + device.getName());
                    isMyBottle = true;
                    bottleConnectionManager.connectToDevice(device, this);
                }
            }
            if (!isMyBottle) {
                // Remove this potential bottle from connectedOrConnecting because this is not our bottle
                removeDevice(device.getName());
            }
        }
    }

    private void didBottleDisconnectNormal(RxBLEDeviceConnection deviceConnection) {
        RxBleDevice deviceDisconnected = deviceConnection.getDevice();
        // Devices that match no owned bottle are ignored.
        TellarixBottle bottle = getBottleFromDevice(deviceDisconnected);

        if (bottle == null) {
            return;
        }

        String cachedSerial = null;

        // Removes the bottle object, then any cached entry whose serial contains the device name
        // minus "h2o". This way an entry stored as a different object is also removed, by its
        // serial.
        bottleConnectionStatusObserver.removeConnectedBottle(bottle);

        for (TellarixBottle cachedBottle : bottleConnectionStatusObserver.getConnectedBottles()) {
            if (cachedBottle.getSerialNumber().contains(deviceDisconnected.getName().replace("h2o", ""))) {
                cachedSerial = cachedBottle.getSerialNumber();
            }
        }

        if (cachedSerial != null) {
            bottleConnectionStatusObserver.removeConnectedBottle(cachedSerial);
        }

        // With Bluetooth off, the status becomes BluetoothNotSupported. Otherwise, once no bottles
        // remain, it returns to Searching and the notification shows the time of the disconnect.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.BluetoothNotSupported.INSTANCE);
        } else if (bottleConnectionStatusObserver.getConnectedBottles().size() == 0) {
            // No more bottles, go back to search
            Log.d("TELLARIX_RXBLE", "search3");

            bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.Searching.INSTANCE);
            NotificationHelper.showServiceNotification( context, context.getString(R.string.notification_service_disconnected, DateTimeUtils.formatReadableDateTimeDB( Calendar.getInstance().getTime() )));
        }

        // Releases the name and the manager's entry so the bottle can be found and connected
        // again.
        removeDevice(deviceDisconnected.getName());

        if(bottleConnectionManager != null) {
            bottleConnectionManager.removeDevceConnectionFromConnectedDevices(deviceConnection);
        }
    }

    private void didReadFirmwareVersionNormal(RxBLEDeviceConnection deviceConnection, int bootloaderVersion, int minorVersion) {
        // Data point notifications are set up first, so the sip history can start flowing while
        // the rest of this method runs.
        bottleConnectionManager.setupDataPointNotification(deviceConnection, bootloaderVersion, minorVersion, this);
        TellarixBottle bottle = getBottleFromDevice(deviceConnection.getDevice());
        // Minor version 0 is treated as bootloader mode. If an update file is saved, the matching
        // bottle gets ForceBottleUpdateResumeEvent with minor version 0. Without a saved file, the
        // bottle is told to exit the bootloader.
        if (minorVersion == 0) {
            if (SharedPreferencesUtil.getOtaUpdateFile(context) != null) {
                DataService.getMyBottles(context, new DataCallback<List<TellarixBottle>>() {
                    @Override public void onSuccess(List<TellarixBottle> bottles) {
                        for (TellarixBottle bottle : bottles) {
                            // A device without a name resumes the update for the first bottle in
                            // the list.
                            if (deviceConnection.getDevice().getName() == null) {
                                bottle.setFirmwareMinorVersion(0);
                                EventBus.getDefault().post(new ForceBottleUpdateResumeEvent(bottle));
                                break;
                            } else if (deviceConnection.getDevice().getName() != null && bottle.getSerialNumber().toLowerCase().contains(deviceConnection.getDevice().getName().toLowerCase().replace("h2o", ""))) {
                                bottle.setFirmwareMinorVersion(0);
                                EventBus.getDefault().post(new ForceBottleUpdateResumeEvent(bottle));
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(ParseException error) {

                    }
                });
            } else {
                Log.d(TAG, "Found bottle in bootloader mode. Sending EXIT Command.");
                RxOTAFirmwareWrite otaFirmwareWrite = new RxOTAFirmwareWrite(bottleConnectionManager);
                otaFirmwareWrite.OTAExitBootloaderCmd(deviceConnection, "00", this);
            }
        }
        // Stores both versions, marks the bottle dirty for the server sync and checks whether it
        // needs a firmware update.
        if (bottle != null) {
            bottle.setFirmwareBootloaderVersion(bootloaderVersion);
            bottle.setFirmwareMinorVersion(minorVersion);
            bottle.setDirty(true);
            TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);

            DataService.saveDirtyData(context);

            checkIfFirmwareNeedsUpdate(bottle);
        }
    }

    /**
     * Limits val to the range from min to max. For example, clamp(1.3, 0, 1) gives 1 and
     * clamp(-0.2, 0, 1) gives 0.
     */
    public static float clamp( float val, float min, float max )
    {
        return Math.max( min, Math.min( max, val ) );
    }

    /**
     * Scales a level fraction by a factor picked from its band. For example, 0.5 falls in the band
     * below 0.64, whose factor is 1.3, giving 0.65; a value above 1.0 keeps factor 1.0.
     */
    private static double correctionCurveV1V2(double sip){
        double correctionFactor = 1.0;

        if (sip < 0.23){
            correctionFactor = 1.2;

        }
        else if (sip < 0.44) {
            correctionFactor = 1.5;

        }
        else if (sip < 0.64){
            correctionFactor = 1.3;

        }
        else if (sip < 0.68){
            correctionFactor = 0.6;
        }
        else if (sip < 0.72){
            correctionFactor = 0.4;
        }
        else if (sip < 0.85){
            correctionFactor = 0.6;
        }
        else if (sip <= 1.0){
            correctionFactor = 0.9;
        }

        return sip * correctionFactor;
    }

    /**
     * Same banding for V3 bottles with different factors. For example, 0.1 gives 0.14 and 0.95
     * gives 1.235.
     */
    private static double correctionCurveV3(double sip){
        double correctionFactor = 1.0;

        if (sip < 0.15){
            correctionFactor = 1.4;

        }
        else if (sip < 0.23) {
            correctionFactor = 1.2;

        }
        else if (sip < 0.77)
        {
            correctionFactor = 1.0;
        }
        else if (sip < 0.92)
        {
            correctionFactor = 0.9;
        }
        else if (sip <= 1.0)
        {
            correctionFactor = 1.3;
        }
        return sip * correctionFactor;
    }

    /**
     * Only V1, V2 and V3 bottles are corrected; other kinds return the fraction unchanged. The
     * value is narrowed to float before the curve runs.
     */
    private static double correctFraction(BottleKind kind, double fraction)
    {
        if(kind == BottleKind.V1 || kind == BottleKind.V2)
        {
            fraction = correctionCurveV1V2((float) fraction);
        }
        else if (kind == BottleKind.V3)
        {
            fraction = correctionCurveV3((float) fraction);
        }

        return fraction;
    }

    /**
     * Decodes one history record. Byte 0 is the number of entries remaining and byte 1 the sensor
     * progress. Little-endian fields follow: pour size, seconds ago, and the sensor min, max,
     * start and stop readings. Each field is reversed into a big-endian array for ByteBuffer.
     */
    private void dataPointCharacteristicDidUpdate(RxBLEDeviceConnection deviceConnection, byte[] value, int currentBootloaderVersion, int currentFirmwareMinorVersion) {
        int entriesRemaining = value[0] & 0xff;

        if (value.length >= 16) {
            int sensorProgress = value[1] & 0xff;
            int dataMin = 0;
            int dataMax = 0;
            int dataStart = 0;
            int dataEnd = 0;
            int bottleSize;

            TellarixBottle bottle = getBottleFromDevice(deviceConnection.getDevice());

            // Capacity used to turn the level fraction into a volume. Bootloader 50 and above uses
            // the stored size, or 0 if none is set; bootloader 7 and below uses 710, and the rest
            // use 592.
            if (currentBootloaderVersion >= 50) {
                bottleSize = bottle.getBottleSize() != null ? Integer.parseInt(bottle.getBottleSize()) : 0;
            } else if (currentBootloaderVersion <= 7) {
                bottleSize = 710;
            } else {
                bottleSize = 592;
            }

            byte[] pourSizeBytes = new byte[]{0, 0, value[3], value[2]};
            int pourSize = ByteBuffer.wrap(pourSizeBytes).getInt() & 0xFFFF;

            byte[] secondsAgoBytes = new byte[]{value[7], value[6], value[5], value[4]};
            int secondsAgo = ByteBuffer.wrap(secondsAgoBytes).getInt() & 0xFFFFFFFF;

            byte[] dataMinBytes = new byte[]{0, 0, value[9], value[8]};
            dataMin = ByteBuffer.wrap(dataMinBytes).getInt() & 0xFFFF;

            byte[] dataMaxBytes = new byte[]{0, 0, value[11], value[10]};
            dataMax = ByteBuffer.wrap(dataMaxBytes).getInt() & 0xFFFF;

            byte[] dataStartBytes = new byte[]{0, 0, value[13], value[12]};
            dataStart = ByteBuffer.wrap(dataStartBytes).getInt() & 0xFFFF;

            byte[] dataEndBytes = new byte[]{0, 0, value[15], value[14]};
            dataEnd = ByteBuffer.wrap(dataEndBytes).getInt() & 0xFFFF;

            // Make mins and maxes okay
            double diff = dataMax - Math.min(dataMax, dataMin);
            diff = Math.max(0.0, diff);
            double start = (dataStart - Math.min(dataStart, dataMin)) / diff;

            start = clamp( (float) start, 0f, 1f );
            double end = (dataEnd - Math.min(dataEnd, dataMin)) / diff;
            end = clamp( (float) end, 0f, 1f );


            // The sip is the corrected start fraction minus the corrected end fraction, times the
            // capacity. Continuing the example on a V3 bottle with capacity 592, both factors are
            // 1.0, so 0.5 times 592 gives 296.
            double addtGulp = correctFraction(bottle.getBottleKind(), start) - correctFraction(bottle.getBottleKind(), end);

            float sipFraction = (float) (bottleSize * addtGulp);

            // A zero min-to-max range can produce NaN, which is stored as a zero sip.
            if(Float.isNaN(sipFraction)) {
                sipFraction = 0f;
            }
            Log.d(TAG, "Sip read. sipSize: " + sipFraction + " total: " + pourSize + " secondsAgo: " + secondsAgo);

            // An all-zero record ends a batch. If entries remain, another history read starts.
            // Otherwise the buffered sips are saved, one through addSip or several through
            // addSipsByDay, and the buffer is cleared before the sync finishes.
            if (sipFraction == 0 && pourSize == 0 && secondsAgo == 0) {
                if (entriesRemaining > 0) {
                    // sync more
                    bottleConnectionManager.startReadHistory(deviceConnection, currentBootloaderVersion, currentFirmwareMinorVersion);
                } else {
                    if (pendingSips.size() > 0) {
                        if (pendingSips.size() == 1) {
                            AddUpdateSipsUseCase.ProtoSip protoSip = pendingSips.get(0);
                            compositeDisposable.add(addUpdateSipUseCase.addSip(protoSip.getSipSize(),
                                    protoSip.getSipHydrationImpact(),
                                    protoSip.getParseFormattedDayDate(),
                                    protoSip.getSipDate(),
                                    protoSip.getBottleSerialNumber(),
                                    protoSip.getSipLiquidId(),
                                    protoSip.getMin(),
                                    protoSip.getMax(),
                                    protoSip.getStart(),
                                    protoSip.getStop(),
                                    false)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(addSipParams -> {

                                    }, Timber::e));
                        } else {
                            addUpdateSipsUseCase.addSipsByDay(compositeDisposable, pendingSips);
                        }

                        pendingSips.clear();
                    }

                    // finished syncing
                    tellarixBleDidFinishReadingSipData(deviceConnection, currentBootloaderVersion, currentFirmwareMinorVersion);
                }
            } else {
                //DEBUG TOTALS
                Log.d(TAG, "total " + pourSize + " ss " + sipFraction + " sp " + sensorProgress + " sa " + secondsAgo + " min " + dataMin + " max " + dataMax + " start " + dataStart + " stop " + dataEnd);

                // For bootloader versions below 30, each record is acknowledged as it arrives.
                if(currentBootloaderVersion < 30 ){
                    bottleConnectionManager.acknowledgeDataPoint(deviceConnection);
                }

                // Every other record becomes a ProtoSip and waits in pendingSips until the batch
                // ends.
                AddUpdateSipsUseCase.ProtoSip sip = tellarixBleDidReadSip(deviceConnection.getDevice(), sipFraction, secondsAgo, dataMin, dataMax, dataStart, dataEnd, entriesRemaining);
                pendingSips.add(sip);
            }
        } else {
            // A short packet finishes the sync when no entries remain; otherwise the history read
            // is restarted.
            if(entriesRemaining == 0) {
                tellarixBleDidFinishReadingSipData(deviceConnection, currentBootloaderVersion, currentFirmwareMinorVersion);
            } else {
                Timber.e(new Throwable("Value length not greater than 16: " + Strings.toString(value.length)));
                bottleConnectionManager.startReadHistory(deviceConnection, currentBootloaderVersion, currentFirmwareMinorVersion);
            }
        }
    }

    /**
     * Stores the latest debug bytes per serial, posts DebugByteEvent and logs the first one or two
     * bytes bit by bit, most significant bit first.
     */
    private void debugCharacteristicDidUpdate(RxBLEDeviceConnection deviceConnection, byte[] value) {
        if (value != null) {

            TellarixBottle bottle = getBottleFromDevice(deviceConnection.getDevice());

            debugs.put(bottle.getSerialNumber(), value);
        }

        if (value.length > 0) {
            EventBus.getDefault().post(new DebugByteEvent(value, deviceConnection));

            {
                Byte debugValue = value[0];
                Log.d(TAG, "Debug byte : " + getBit(value[0], 7) +
                        getBit(value[0], 6) + getBit(value[0], 5) + getBit(value[0], 4) +
                        getBit(value[0], 3) + getBit(value[0], 2) + getBit(value[0], 1) +
                        getBit(value[0], 0) + " Byte value: " + debugValue.intValue());
            }

            if (value.length > 1) {
                Byte debugValue = value[1];
                Log.d(TAG, "Debug byte : " + getBit(value[1], 7) +
                        getBit(value[1], 6) + getBit(value[1], 5) + getBit(value[1], 4) +
                        getBit(value[1], 3) + getBit(value[1], 2) + getBit(value[1], 1) +
                        getBit(value[1], 0) + " Byte value: " + debugValue.intValue());
            }
        }
    }

    /**
     * Returns bit pos of the byte. The byte is sign-extended first, so for 0xA0, stored as -96,
     * pos 7 still gives 1.
     */
    public int getBit(byte data, int pos) {
        return (data >> pos) & 1;
    }

    /**
     * Ends a sync: sets the remaining count to zero and reports Connected. On the first finish for
     * this connection it also sends the follow-up reads and sets up debug notifications.
     */
    public void tellarixBleDidFinishReadingSipData(RxBLEDeviceConnection deviceConnection, int bootloaderVersion, int minorVersion) {
        Log.d(TAG, "did finish reading sip data");

        if(totalSipsToRead.containsKey(deviceConnection.getDevice().getName())) {
            totalSipsToRead.put(deviceConnection.getDevice().getName(), 0);
        }

        bottleConnectionStatusObserver.updateBottleStatus(new BottleConnectionStatus.Connected(getBottleFromDevice(deviceConnection.getDevice())));

        NotificationHelper.showServiceNotification(context, context.getString( R.string.notification_service_connected ) );
        // The metrics flag makes the follow-up reads run once per connection, not after every
        // history batch.
        if (!deviceConnection.isMetricsSent()) {
            deviceConnection.setMetricsSent(true);
            sendNewInfoOnceReady(deviceConnection, bootloaderVersion, minorVersion);
            bottleConnectionManager.setupDebugNotification(deviceConnection, bootloaderVersion, minorVersion, this);
        }
        // Done with this read behavior
        deviceConnection.setIdle(true);
    }

    /**
     * Keeps the largest remaining count per device and shows Syncing. The sip is dated secondsAgo
     * before now, so 90 gives a time 90 seconds in the past. The device name without "h2o" is
     * saved as the last used bottle, and hydration impact and liquid stay null.
     */
    public AddUpdateSipsUseCase.ProtoSip tellarixBleDidReadSip(RxBleDevice device, float sipSize, int secondsAgo, int min, int max, int start, int stop, int remaining) {
        Log.d(TAG, "did read sip: " + sipSize + " sa " + secondsAgo + " remaining: " + remaining);
        if(!totalSipsToRead.containsKey(device.getName()) || remaining > totalSipsToRead.get(device.getName()) ) {
            totalSipsToRead.put(device.getName(), remaining);
        }

        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.Syncing.INSTANCE);

        NotificationHelper.showServiceNotification(context, context.getString( R.string.notification_service_syncing ) );

        String bottleSerial = getBottleFromDevice(device).getSerialNumber();


        Calendar sipDateCalendar = Calendar.getInstance();
        sipDateCalendar.add(Calendar.SECOND, -secondsAgo);

        AddUpdateSipsUseCase.ProtoSip sip = new AddUpdateSipsUseCase.ProtoSip(sipSize,
                null,
                DataService.DATE_STRING_FORMAT.format(sipDateCalendar.getTime()),
                sipDateCalendar.getTime(),
                bottleSerial,
                null,
                min,
                max,
                start,
                stop);

        SharedPreferencesUtil.setLastUsedBottleName(context, device.getName().replace("h2o", ""));

        return sip;
    }


    /**
     * Returns the first stored bottle whose lowercased serial contains the device name, after
     * "h2o" is removed and the rest lowercased. It returns null for a missing or nameless device,
     * an empty list, or no match.
     */
    public TellarixBottle getBottleFromDevice(RxBleDevice device) {
        if(device != null && device.getName() != null) {

            if (myBottles != null && myBottles.size() > 0) {
                for (TellarixBottle bottle : myBottles) {
                    String deviceNameLowerCase = device.getName().replace("h2o", "").toLowerCase();
                    if (Strings.notEmpty(bottle.getSerialNumber()) && bottle.getSerialNumber().toLowerCase().contains(deviceNameLowerCase)) {
                        return bottle;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Runs only when both versions are known, that is, nonzero.
     */
    private void sendNewInfoOnceReady(RxBLEDeviceConnection deviceConnection, int bootloaderVersion, int minorVersion) {
        if (bootloaderVersion != 0 && minorVersion != 0) {
            Log.d(TAG, "sending new");

            bottleConnectionManager.readSerialNumber(deviceConnection, RxBLEConnectCoordinator.this);

            // Bottles with bootloader 7 or below and minor version 11 or below also get their max
            // and min written.
            if (bootloaderVersion <= 7 && minorVersion <= 11) {
                bottleConnectionManager.setBottleMax(deviceConnection);
                bottleConnectionManager.setBottleMin(deviceConnection);
            }

            TellarixBottle bottle = getBottleFromDevice(deviceConnection.getDevice());
            // Today's day is fetched so the bottle total and the light notifications can be
            // updated.
            getDay(context, deviceConnection, bottle);

            bottleConnectionManager.readDebug(deviceConnection, RxBLEConnectCoordinator.this);

            bottleConnectionManager.readBattery(deviceConnection, RxBLEConnectCoordinator.this);

            // The config, holding size and colour, is read only from bootloader 50 and above; the
            // reply arrives in onConfigReadComplete.
            if (bootloaderVersion >= 50) {
                bottleConnectionManager.readConfig(deviceConnection, this);
            }
        }
    }
    /**
     * Writes the new size to the bottle's config and, when a bottle is given, also saves it in the
     * local database.
     */
    public void sendBottleSizeToBottle(TellarixBottle bottle, int newBottleSize) {

        bottleConnectionManager.writeBottleSizeToConfig(bottle, newBottleSize);
        if (bottle != null) {
           bottle.setBottleSize(Strings.toString(newBottleSize));
           TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);
        }
    }

    /**
     * Same as the bottle overload, but finds the stored bottle from the connection's device name.
     */
    public void sendBottleSizeToBottle(RxBLEDeviceConnection deviceConnection, int newBottleSize) {

        bottleConnectionManager.writeBottleSizeToConfig(deviceConnection, newBottleSize);
        TellarixBottle bottle = getBottleFromDevice(deviceConnection.getDevice());
        if (bottle != null) {
            bottle.setBottleSize(Strings.toString(newBottleSize));

            TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);
        }
    }

    /**
     * Writes the colour to the bottle and saves it locally when a bottle is given.
     */
    public void sendGlowColorToBottle(TellarixBottle bottle, int color, boolean shouldAnimate) {
        bottleConnectionManager.writeBottleColorToConfig(bottle, color, shouldAnimate);
        if (bottle != null) {
            bottle.setGlowColor(Strings.toString(color));
            TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);
        }
    }

    /**
     * Matches the serial exactly, unlike the substring match in getBottleFromDevice. Returns null
     * when myBottles is unset or nothing matches.
     */
    private TellarixBottle getBottle(String serialNumber) {
        if (myBottles != null) {
            for (TellarixBottle tellarixBottle : myBottles) {
                if (tellarixBottle.getSerialNumber() != null && tellarixBottle.getSerialNumber().equals(serialNumber)) {
                    return tellarixBottle;
                }
            }
        }

        return null;
    }

    /**
     * Acts only on a known serial. The bottle gets a location event, a new last-synced time and a
     * dirty flag, and dirty bottles are then pushed to the server.
     */
    private void didUpdateSerialNumber(RxBLEDeviceConnection deviceConnection, String serialNumber) {
        if (getBottle(serialNumber) != null) {
            TellarixBottle bottle = getBottle(serialNumber);
            EventBus.getDefault().post(new UpdateBottleLocationEvent(bottle));

            bottle.setLastSynced(Calendar.getInstance().getTime());
            bottle.setDirty(true);
            TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);

            DataService.saveDirtyBottles(context, TellarixParseService.retrofit.create(TellarixParseService.class), null);

            TellarixBottle tellarixBottle = getBottleFromDevice(deviceConnection.getDevice());
            bottleConnectionStatusObserver.updateBottleStatus(new BottleConnectionStatus.Connected(tellarixBottle));

            NotificationHelper.showServiceNotification( context, context.getString( R.string.notification_service_connected ) );

        }
    }

    /**
     * Saves the battery level and syncs it. At 20 or below the user is warned: in the foreground
     * by LowBatteryEvent, otherwise by a notification when shouldShowBatteryWarning allows it.
     */
    public void didUpdateBattery(RxBleDevice device, int batteryLevel) {
        TellarixBottle bottle = getBottleFromDevice(device);
        if (bottle != null) {
            bottle.setBatteryLevel(batteryLevel);
            bottle.setDirty(true);
            TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);

            DataService.saveDirtyData(context);

            // Bootloader 50 and above warns at both low and critical levels, using the pro
            // strings. Older bottles warn only at 10 or below, with the v2 string under bootloader
            // 30 and v3 otherwise. For example, level 15 on bootloader 40 gives no warning, and
            // level 8 on bootloader 20 gives the v2 text.
            if (batteryLevel <= LOW_BATTERY_THRESHOLD) {
                if (MainActivity.mIsInForegroundMode) {
                    if(bottle.getFirmwareBootloaderVersion() >= 50) {
                        String lowBattery = context.getString( batteryLevel <= CRITICAL_BATTERY_THRESHOLD ?
                                R.string.battery_critical_reminder_pro :
                                R.string.battery_low_reminder_pro,
                                bottle.getName());
                        EventBus.getDefault().post(new LowBatteryEvent(lowBattery, batteryLevel, bottle));
                    } else if (batteryLevel <= CRITICAL_BATTERY_THRESHOLD) {
                        int reminderStringId = bottle.getFirmwareBootloaderVersion() < 30 ? R.string.battery_critical_reminder_v2 : R.string.battery_critical_reminder_v3;
                        String reminderString = context.getString(reminderStringId, bottle.getName());
                        EventBus.getDefault().post(new LowBatteryEvent(reminderString, batteryLevel, bottle));
                    }
                } else {
                    if(SharedPreferencesUtil.shouldShowBatteryWarning(context, bottle)) {
                        // Bootloader version >= 50 gets the pro reminder without a shop link,
                        // older bottles get a critical reminder with a battery link
                        if(bottle.getFirmwareBootloaderVersion() >= 50) {
                            String lowBattery = context.getString( batteryLevel <= CRITICAL_BATTERY_THRESHOLD ?
                                    R.string.battery_critical_reminder_pro :
                                    R.string.battery_low_reminder_pro,
                                    bottle.getName());
                            NotificationHelper.showLowBatteryReminder(context, lowBattery, null);
                        } else if (batteryLevel <= CRITICAL_BATTERY_THRESHOLD) {
                            int rawString = bottle.getFirmwareBootloaderVersion() < 30 ? R.string.battery_critical_reminder_v2 : R.string.battery_critical_reminder_v3;
                            String lowBatteryString = context.getString(rawString, bottle.getName());

                            String batteryLink = bottle.getFirmwareBootloaderVersion() >= 30
                                    ? "http://www.shop.example/cart/36239232654:1?utm_campaign=app_shop&utm_medium=app&utm_source=2_Batteries"
                                    : "http://www.shop.example/cart/15744725549165:1?utm_campaign=app_shop&utm_medium=app&utm_source=3_Batteries";
                            NotificationHelper.showLowBatteryReminder(context, lowBatteryString, batteryLink);
                        }
                        SharedPreferencesUtil.setBatteryWarningShown(context, bottle);

                    }
                }
            }
        }
    }

    /**
     * Loads today's day locally and passes it on. A failure with a null error retries against the
     * remote day, while a non-null error is only logged and handled.
     */
    private void getDay(Context context, RxBLEDeviceConnection deviceConnection, TellarixBottle bottle) {
        DataService.getDay(context, DataService.DATE_STRING_FORMAT.format(Calendar.getInstance().getTime()), User.getCurrentUser(), new DataCallback<TellarixDay>() {
            @Override
            public void onSuccess(TellarixDay day) {
                updateDayDependentBottleValues(deviceConnection, day, bottle);
            }

            @Override
            public void onFailure(ParseException e) {
                ParseErrorHandler.handleParseErrorWithContext(context, e);
                if (e != null) {
                    Timber.e(e);
                } else {
                    Timber.e(new Throwable("Error was null"));
                    // Fall back to the remote day
                    DataService.getDayRemote(context, DataService.DATE_STRING_FORMAT.format(Calendar.getInstance().getTime()), User.getCurrentUser(), new DataCallback<TellarixDay>() {
                        @Override
                        public void onSuccess(TellarixDay dayRemote) {
                            updateDayDependentBottleValues(deviceConnection, dayRemote, bottle);
                        }

                        @Override
                        public void onFailure(ParseException e) {
                            if (e != null) {
                                Timber.e(e);
                            } else {
                                Timber.e(new Throwable("Error was null"));
                            }
                            ParseErrorHandler.handleParseErrorWithContext(context, e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the day's total using the bottle's bootloader version, or currentBootloaderVersion
     * when no bottle is known, then sets up the light notifications.
     */
    private void updateDayDependentBottleValues(RxBLEDeviceConnection deviceConnection, TellarixDay day, TellarixBottle bottle) {
        bottleConnectionManager.updateBottleTotal(deviceConnection, day, bottle != null ? bottle.getFirmwareBootloaderVersion() : currentBootloaderVersion);
        bottleConnectionManager.setupLightNotifications(deviceConnection, day, bottle);
    }

    /**
     * Hands the connection back to normal mode: releases its name and disconnects, so a later
     * normal scan can connect to it again.
     */
    public void takeOverNewDevice(RxBLEDeviceConnection deviceConnection) {
        operationMode = OPERATION_MODE_NORMAL;
        removeDevice(deviceConnection.getDevice().getName());
        deviceConnection.disconnectDevice();
    }

    /**
     * Switches to normal mode and disconnects each connected device whose name, minus "h2o",
     * appears in the bottle's serial.
     */
    public void takeOverNewBottle(TellarixBottle bottle) {
        List<RxBLEDeviceConnection> connectedDevices = bottleConnectionManager.getConnectedDevices();

        for(RxBLEDeviceConnection deviceConnection : connectedDevices) {
            if (bottle.getSerialNumber().toLowerCase().contains(deviceConnection.getDevice().getName().toLowerCase().replace("h2o", ""))) {
                operationMode = OPERATION_MODE_NORMAL;
                removeDevice(deviceConnection.getDevice().getName());
                deviceConnection.disconnectDevice();
            }
        }
    }

    /**
     * Posts ShowBottleUpdateRequiredEvent when BottleUtil.needsUpdate returns true for the
     * firmware versions from firmwareLifecycleOwner.
     */
    private void checkIfFirmwareNeedsUpdate(final TellarixBottle bottle) {
                if (BottleUtil.needsUpdate(bottle, firmwareLifecycleOwner.getFirmwareVersions())) {
                    EventBus.getDefault().post(new ShowBottleUpdateRequiredEvent(true, bottle));
                }
    }

    public void didDiscoverBottleUpdate(RxBleDevice device) {
        Log.d(TAG, "Device found: " + device.getName());
        // Connects only when no update connect is pending and the name equals updateBottleName,
        // ignoring case. prepareUpdateFromLocalFile must set updateBottleName first.
        if (Strings.isEmpty(connectedDeviceName)) {
            if (Strings.equals(device.getName().toLowerCase(), updateBottleName.toLowerCase())) {
                connectedDeviceName = device.getName();

                Log.d(TAG, "Matches updating bottle: " + device.getName());

                bottleConnectionManager.connectToDevice(device, this);
            }
        }
    }


    /**
     * Removes the manager's entry and restarts scanning, so didDiscoverBottleUpdate can connect to
     * the bottle again.
     */
    public void didBottleDisconnectUpdate(RxBLEDeviceConnection deviceConnection) {
        Log.d(TAG, deviceConnection.getDevice().getName() + " disconnected from didBottleDisconnectUpdate");

        if (bottleConnectionManager != null) {
            bottleConnectionManager.removeDevceConnectionFromConnectedDevices(deviceConnection);
            bottleConnectionManager.clearScanSubscription();
            bottleConnectionManager.startScan(this);
        }
        connectedDeviceName = null;
    }

    /**
     * Moves on to the firmware read only if the serial belongs to this device; otherwise the chain
     * stops here.
     */
    public void didReadSerialNumberUpdate(RxBLEDeviceConnection deviceConnection, String serialNumber) {
        if (serialNumber.contains(deviceConnection.getDevice().getName().replace("h2o", ""))) {
            bottleConnectionManager.readFirmwareVersion(deviceConnection, this);
        } else {
            Log.d(TAG, "updated serial number, disconnect current bottle");
        }
    }

    /**
     * Stores the versions for startUpdate, which branches on the minor version.
     */
    public void didReadFirmwareVersionUpdate(RxBLEDeviceConnection deviceConnection, int bootloaderVersion, int minorVersion) {
        Log.d(TAG, "tellarixBleDidUpdateFirmwareVersion()... new version: " + bootloaderVersion + "." + minorVersion);
        currentMinorVersion = minorVersion;
        currentBootloaderVersion = bootloaderVersion;

        startUpdate(deviceConnection);
    }

    /**
     * Parses the file header and rows, finds the connected device for the bottle and posts
     * ShowOtaUpdateEvent. One second later it reads the firmware version, which in update mode
     * leads to startUpdate. operationMode must already be OPERATION_MODE_UPDATE_BOTTLE for the
     * replies to reach the update handlers.
     */
    public void prepareUpdateFromLocalFile(TellarixBottle bottle, final String selectedFirmwareFilePath, final boolean isLocalFile) {
        currentBottle = bottle;
        otaFirmwareWrite = new RxOTAFirmwareWrite(bottleConnectionManager);
        CustomFileReader fileReader = new CustomFileReader(context, selectedFirmwareFilePath, isLocalFile);
        // An empty file shows a toast and returns before any device is touched.
        if (fileReader.getTotalLines() != 0) {
            String[] headerValues = fileReader.analyseFileHeader();
            // The header holds the silicon ID, then the silicon revision, then the checksum type.
            mSiliconID = headerValues[0];
            mSiliconRev = headerValues[1];
            mCheckSumType = headerValues[2];
            firmwareRowDataArray = fileReader.readDataLines();
        } else {
            Toast.makeText(context, context.getString(R.string.failed_update_file_read), Toast.LENGTH_SHORT).show();
            return;
        }

        currentDeviceConnection = null;
        // The first connected device whose name, minus "h2o", appears in the serial becomes the
        // target; its name is kept so it can be found again.
        for (RxBLEDeviceConnection deviceConnection : bottleConnectionManager.getConnectedDevices()) {

            String deviceNameLowerCase = deviceConnection.getDevice().getName().toLowerCase();
            String deviceName = deviceNameLowerCase.replace("h2o", "");

            if (bottle.getSerialNumber().toLowerCase().contains(deviceName)) {
                // current bottle, start update
                currentDeviceConnection = deviceConnection;
                updateBottleName = deviceConnection.getDevice().getName();
                break;
            }
        }

        if (currentDeviceConnection != null) {
            // Watches the target's connection state so that disconnects reach
            // didBottleDisconnectUpdate.
            bottleConnectionManager.observeConnectionState(currentDeviceConnection, this);

            EventBus.getDefault().post(new ShowOtaUpdateEvent(bottle));

            // The handler is created once on the calling thread's looper and then reused.
            if(postReadyHandler == null) {
                postReadyHandler = new Handler(Looper.myLooper());
            }

            postReadyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottleConnectionManager.readFirmwareVersion(currentDeviceConnection, RxBLEConnectCoordinator.this);
                }
            }, 1000);
        } else {
            Toast.makeText(context, context.getString(R.string.bottle_is_not_connected),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets row progress, then branches. With minor version 0 and no update running, it enters
     * the bootloader and starts a two-minute timeout. Otherwise it cancels the timeout, asks the
     * manager to prepare the update and sets the minor version to 0, so the next call takes the
     * bootloader branch.
     */
    public void startUpdate(RxBLEDeviceConnection deviceConnection) {
        Log.d(TAG, "startUpdate()... firmwareMinorVersion: " + currentMinorVersion);

        if (bottleConnectionManager != null) {
            otaStarted = true;
            currentIndex = 0;
            currentRowNumber = 0;
            if (currentMinorVersion == 0 && !inProgress) {
                inProgress = true;
                Log.d(TAG, "starting bootloader...");
                startBootloader(deviceConnection);

                // start update timeout timer
                updateTimeoutTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG, "Update will time out in " +
                                Strings.toString(120L - millisUntilFinished / 1000L) +
                                "seconds");
                    }

                    @Override
                    public void onFinish() {
                        EventBus.getDefault().post(new UpdateTimeoutEvent());
                    }
                }.start();
            } else {

                if (updateTimeoutTimer != null) { // cancel timeout timer
                    updateTimeoutTimer.cancel();
                    updateTimeoutTimer = null;
                }
                Log.d(TAG, "prepareForUpdate()...");
                bottleConnectionManager.prepareForUpdate(deviceConnection, RxBLEConnectCoordinator.this);
                currentMinorVersion = 0;
            }
            progressUpdated = false;
        }
    }

    /**
     * A nonzero minor version goes back to startUpdate. Otherwise bootloader notifications are set
     * up, and otaCommand marks the next reply as the enter-bootloader acknowledgement.
     */
    private void startBootloader(RxBLEDeviceConnection deviceConnection) {
        Log.d(TAG, "startBootloader(): currentMinorVersion: " + currentMinorVersion);
        if (currentMinorVersion != 0) {
            startUpdate(deviceConnection);
            return;
        }
        bottleConnectionManager.setupBootloaderNotification(deviceConnection, otaFirmwareWrite, mCheckSumType, this);
        // enter bootloader
        otaCommand = 56;
    }

    /**
     * Writes part of the row at index. A new array ID first requests that array's flash size. A
     * row inside startRow..endRow is sent in chunks of up to 133 bytes: earlier chunks go with
     * send-data, whose reply calls this method again, and the last goes with program-row. A row
     * out of range aborts.
     */
    private void writeFirmwareFileDataAtIndex(RxBLEDeviceConnection deviceConnection, int index) {
        OTAFlashRowModel flashRow = firmwareRowDataArray.get(index);
        String lowByteRow = flashRow.mRowNo.substring(0, 4);
        // The row number comes from the first four hex digits passed through BootLoaderUtils.swap,
        // and is compared with the flash range.
        int rowNumber = BootLoaderUtils.swap(Integer.parseInt(lowByteRow, 16));

        if (flashRow.mArrayId != currentArrayId) {
            currentArrayId = flashRow.mArrayId;
            byte[] arrayIdarry = {(byte) flashRow.mArrayId};
            // get flash size
            otaCommand = 50;
            otaFirmwareWrite.OTAGetFlashSizeCmd(deviceConnection, arrayIdarry, mCheckSumType, 1, this);
        } else if (rowNumber >= startRow && rowNumber <= endRow) {
            // For example, a 288-byte row: with 288 left, bytes 0-132 are sent; with 155 left,
            // bytes 133-265; the last 22 fit in one program-row command.
            if (checkProgramRowCommandToSend(flashRow.mDataLength - startPosition)) {
                long low = Long.parseLong(flashRow.mRowNo.substring(2, 4), 16);
                long high = Long.parseLong(flashRow.mRowNo.substring(0, 2), 16);

                int remainingLength = flashRow.mDataLength - startPosition;
                byte[] rowDataArray = new byte[remainingLength];
                for (int i = 0; i < remainingLength && startPosition < flashRow.mData.length; i++) {
                    rowDataArray[i] = flashRow.mData[startPosition];
                    startPosition++;
                }
                // Reset so the next row starts at its first byte.
                startPosition = 0;
                // program row
                otaCommand = 57;
                otaFirmwareWrite.OTAProgramRowCmd(deviceConnection, high, low, flashRow.mArrayId, rowDataArray, mCheckSumType, this);
            } else {
                byte[] rowDataArray = new byte[133];

                for (int i = 0; i < 133 && startPosition < flashRow.mData.length; i++) {
                    rowDataArray[i] = flashRow.mData[startPosition];
                    startPosition++;
                }
                // program row send data
                otaCommand = 55;
                otaFirmwareWrite.OTAProgramRowSendDataCmd(deviceConnection, rowDataArray, mCheckSumType, this);
            }
        } else {
            Timber.e(new Throwable("error out of range"));
            didError(deviceConnection);
        }
    }

    /**
     * Computes the fraction done; for example, row 50 of 200 gives 0.25, and every 25th row also
     * acknowledges a data point. At 1 the update-required banner is hidden and the update
     * finishes; otherwise a progress event with "row of total" text is posted.
     */
    private void progressUpdated(RxBLEDeviceConnection deviceConnection, int currentRowIndex, int totalRows) {
            progressUpdated = true;
            percent = (double) currentRowIndex / (double) totalRows;

            if(currentRowIndex % 25 == 0) {
                bottleConnectionManager.acknowledgeDataPoint(deviceConnection);
            }

            Log.d(TAG, "progress updated: " + currentRowIndex + " " + totalRows);
            if (percent == 1) {
                Log.d(TAG, "updateFinished() from progressUpdated()");

                // hide bottle update notification
                EventBus.getDefault().post(new ShowBottleUpdateRequiredEvent(false, null));

                updateFinished(deviceConnection, percent);
            } else {
                EventBus.getDefault().post(new ProgressUpdatedEvent(percent,
                        context.getString(
                                R.string.ota_update_progress_text,
                                Strings.toString(currentRowIndex),
                                Strings.toString(totalRows)
                        )
                ));
            }
    }

    /**
     * On success (percent 1) it waits one second before telling the manager and posting
     * UpdateFinishedEvent; on failure it does both at once. inProgress is cleared either way, so a
     * later update can enter the bootloader.
     */
    private void updateFinished(RxBLEDeviceConnection deviceConnection, double percent) {
        Log.d(TAG, "updateFinished(), disconnect current bottle");
        // update succeed
        if (percent == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottleConnectionManager.updateFinished(RxBLEConnectCoordinator.this);
                    EventBus.getDefault().post(new UpdateFinishedEvent());
                }
            }, 1000);
        } else {
            bottleConnectionManager.updateFinished(RxBLEConnectCoordinator.this);
            EventBus.getDefault().post(new UpdateFinishedEvent());
        }

        inProgress = false;
    }

    /**
     * Any update failure rewinds to the first row and finishes with 0.
     */
    private void didError(RxBLEDeviceConnection deviceConnection) {
        Timber.e(new Throwable("did error"));

        currentIndex = 0;

        updateFinished(deviceConnection, 0);
    }

    /**
     * Asks the bottle to verify the current row. The first two hex digits of the row number are
     * the high byte and the next two the low byte; for example, "01A0" gives 0x01 and 0xA0.
     */
    private void sendData(RxBLEDeviceConnection deviceConnection) {
        OTAFlashRowModel flashRow = firmwareRowDataArray.get(currentIndex);
        Log.d(TAG, "Writing row: " + Strings.toString(currentIndex) + "Data: " + flashRow.toString());
        long low = Long.parseLong(flashRow.mRowNo.substring(2, 4), 16);
        long high = Long.parseLong(flashRow.mRowNo.substring(0, 2), 16);
        // verify row
        otaCommand = 58;
        otaFirmwareWrite.OTAVerifyRowCmd(deviceConnection, high, low, flashRow, mCheckSumType, this);
    }

    /**
     * Starts flashing at the first row's array; the reply continues in case 50.
     */
    private void getFlashSize(RxBLEDeviceConnection deviceConnection) {
        OTAFlashRowModel flashRow = firmwareRowDataArray.get(0);
        byte[] arrayIdarry = {(byte) flashRow.mArrayId};
        currentArrayId = flashRow.mArrayId;
        // get flash size
        otaCommand = 50;
        otaFirmwareWrite.OTAGetFlashSizeCmd(deviceConnection, arrayIdarry, mCheckSumType, 1, this);
    }

    /**
     * Each reply is parsed according to otaCommand, the last command sent, so every branch sets
     * otaCommand before its next write.
     */
    private void handleResponseFromCharacteristicForCommand(RxBLEDeviceConnection deviceConnection, byte[] value) {
        String response = OTAUtils.ByteArraytoHex(value);
        Log.d(TAG, "handleResponseFromCharacteristicForCommand(): Response String: " + response + " otaCommand: " + otaCommand + " " + value[1]);
        switch (otaCommand) {
            // enter bootloader
            case 56: {
                // Success needs the reply's silicon ID and revision to match the file header. A
                // failure retries up to three times, one second apart, and then aborts.
                OTAResponseReceiver.EnterBootloaderResponse enterBootloaderResponse = OTAResponseReceiver.parseEnterBootLoaderAcknowledgement(response);
                if (enterBootloaderResponse.mSuccess && enterBootloaderResponse.mSiliconId.equals(mSiliconID) &&
                        enterBootloaderResponse.mSiliconRev.equals(mSiliconRev)) {
                        Log.d(TAG, "Enter Bootloader command success...");
                    retryCount = 0;
                    getFlashSize(deviceConnection);
                } else {
                    Timber.e(new Throwable("error send data failed: " + retryCount));
                    if (retryCount < 3) {
                        final Handler handler = new Handler();
                        final Runnable r = new Runnable() {
                            public void run() {
                                retryCount++;
                                otaCommand = 56;
                                otaFirmwareWrite.OTAEnterBootLoaderCmd(deviceConnection, mCheckSumType, RxBLEConnectCoordinator.this);
                            }
                        };
                        handler.postDelayed(r, 1000L);
                    } else {
                        didError(deviceConnection);
                    }
                }
                break;
            }
            // get flash size
            case 50: {
                // Stores the valid row range and writes the current row; a failure repeats the
                // request up to three times.
                OTAResponseReceiver.GetFlashSizeReseponse getFlashSizeResponse = OTAResponseReceiver.parseGetFlashSizeAcknowledgement(response);
                if (getFlashSizeResponse.success) {
                    retryCount = 0;
                    startRow = getFlashSizeResponse.startRow;
                    endRow = getFlashSizeResponse.endRow;
                    writeFirmwareFileDataAtIndex(deviceConnection, currentIndex);
                } else {
                    Timber.e(new Throwable("error  flash size"));
                    if (retryCount < 3) {
                        retryCount++;
                        getFlashSize(deviceConnection);
                    } else {
                        didError(deviceConnection);
                    }

                }
            }
            break;

            // program row
            case 57: {
                Log.d(TAG, "Program Row parsing row acknowledgment...");
                // An accepted row is verified next.
                boolean success = OTAResponseReceiver.parseParseRowAcknowledgement(response);
                if (success) {
                        Log.d(TAG, "Program Row command success...");
                    sendData(deviceConnection);
                } else {
                    Timber.e(new Throwable("error programming row"));
                    didError(deviceConnection);
                }
                break;
            }
            // program row send data
            case 55: {
                    Log.d(TAG, "send data");
                // Each accepted chunk continues the same row from startPosition.
                boolean success = OTAResponseReceiver.parseParseSendDataAcknowledgement(response);
                if (success) {
                    writeFirmwareFileDataAtIndex(deviceConnection, currentIndex);
                } else {
                    Timber.e(new Throwable("error programming row"));
                    didError(deviceConnection);
                }
                break;
            }

            // verify row
            case 58: {
                // The expected checksum is built from the row checksum, array ID, row bytes and
                // length bytes, then compared by its last two hex digits. For example, 0x1A3
                // becomes "a3" and 0x5 becomes "05".
                OTAResponseReceiver.GetVeryifyRowResponse verifySuccess = OTAResponseReceiver.parseVerifyRowAcknowledgement(response);
                Log.d(TAG, "handleResponseFromCharacteristicForCommand(): BootLoaderCommands.VERIFY_ROW: verifySuccess.success=" + verifySuccess.success);
                if (verifySuccess.success) {
                    OTAFlashRowModel flashRow = firmwareRowDataArray.get(currentIndex);
                    long row_low = Long.parseLong(flashRow.mRowNo.substring(2, 4), 16);
                    long row_high = Long.parseLong(flashRow.mRowNo.substring(0, 2), 16);

                    byte array = (byte) flashRow.mArrayId;
                    byte[] dataArray = {(byte) flashRow.mRowCheckSum, array, (byte) row_high, (byte) row_low, (byte) flashRow.mDataLength,
                            (byte) (flashRow.mDataLength >> 8)};

                    int response_checksum = BootLoaderUtils.calculateCheckSumVerifyRow(6, dataArray);
                    String hex = Integer.toHexString(response_checksum);
                    int len = hex.length();
                    if (len >= 2) {
                        hex = hex.substring(len - 2, len);
                    } else {
                        hex = "0" + hex;
                    }

                    // On a match the next row is written; after the last row, the checksum of the
                    // whole image is requested instead. On a mismatch the verify request is resent
                    // up to three times.
                    if (hex.equalsIgnoreCase(verifySuccess.rowChecksum)) {
                        retryCount = 0;
                        currentIndex++;
                        if (currentIndex < firmwareRowDataArray.size()) {
                            progressUpdated(deviceConnection, currentIndex, firmwareRowDataArray.size());

                            startPosition = 0;
                            writeFirmwareFileDataAtIndex(deviceConnection, currentIndex);
                        }
                        if (currentIndex == firmwareRowDataArray.size()) {
                            currentIndex = 0;
                            startPosition = 0;
                            // verify checksum
                            otaCommand = 49;
                            otaFirmwareWrite.OTAVerifyCheckSumCmd(deviceConnection, mCheckSumType, this);
                        }
                    } else {
                        if (retryCount < 3) {
                            retryCount++;
                            sendData(deviceConnection);
                        } else {
                            Timber.e(new Throwable("verify row failed!:  " + flashRow.mRowNo + " " + verifySuccess.rowStatus + " " +
                                    verifySuccess.rowChecksum + " | " + response));

                            didError(deviceConnection);
                        }
                    }
                }
                break;
            }
            // verify checksum
            case 49: {
                // Status "01" accepts the image: the connection goes back to normal mode, the
                // saved update state is cleared and exit-bootloader is sent. Three seconds later
                // the manager is rebuilt, and progress 1 of 1 finishes the update.
                OTAResponseReceiver.GetVerifyCheckSum verifyCheckSum = OTAResponseReceiver.parseVerifyCheckSum(response);

                if (verifyCheckSum.success) {
                    Log.d(TAG, "VERIFY_CHECK_SUM success. Status: " + verifyCheckSum.status + " mCheckSumType: " + mCheckSumType);
                    if (verifyCheckSum.status.equalsIgnoreCase("01")) {
                        // exit bootloader
                        otaCommand = 59;
                        takeOverNewDevice(deviceConnection);
                        SharedPreferencesUtil.setOtaUpdateInProgress(context, null, null);
                        otaFirmwareWrite.OTAExitBootloaderCmd(deviceConnection, mCheckSumType, this);

                        new Handler().postDelayed(() -> {
                            removeDevice(deviceConnection.getDevice().getName());

                            destroy();
                            bottleConnectionManager.rebuildConnectionManager();
                            progressUpdated(deviceConnection, 1, 1);
                        }, 3000);
                    } else {
                        Timber.e(new Throwable("bad status on verify check sum"));
                        didError(deviceConnection);
                    }
                } else {
                    Timber.e(new Throwable("verify checksum failed"));
                    didError(deviceConnection);
                }
                break;
            }

            // exit bootloader
            case 59: {
                    Log.d(TAG, "exit bootloader");
                Log.d(TAG, "exit bootloader");
                break;
            }
            // An unknown command restarts startUpdate up to five times, then aborts.
            default: {
                Timber.e(new Throwable("default case"));

                if (retryCount < 5) {
                    retryCount++;
                    startUpdate(deviceConnection);
                } else {
                    didError(deviceConnection);
                }

                break;
            }
        }
    }


    // Add Bottle
    public void didBottleConnectAdd(RxBLEDeviceConnection deviceConnection) {
        // Remembers the connection and reads its serial, which leads to didUpdateSerialNumberAdd.
        failCount = 0;
        Log.d(TAG, "onBottleConnected() " + deviceConnection.getDevice().getName() + " from AddCoordinator");
        connectedDeviceConnection = deviceConnection;
        bottleConnectionManager.readSerialNumber(deviceConnection, this);
    }

    /**
     * Clears the candidates and starts a fresh scan unless a bottle was already added. It then
     * restarts the two-minute timer that picks a bottle from the candidates.
     */
    public void startScanAdd() {

        potentialBottles = new ArrayList<>();

        if  (!added) {
            bottleConnectionManager.clearScanSubscription();
            bottleConnectionManager.startScan(this);
        }

        if (addSearchTimer != null) {
            addSearchTimer.cancel();
        }
        addSearchTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Timber.d("Add bottle timer tick: " + millisUntilFinished + " potentialBottle.size() == " + potentialBottles.size());

                // While addWaitSeconds is nonzero, a tick only counts it down. Decisions start
                // once 7 of the 120 seconds have passed, that is, when less than 113000 ms remain.
                if (addWaitSeconds == 0) {


                    // only decide after the first seven seconds of scanning
                    if (millisUntilFinished < (120 - 7) * 1000) {
                        if (potentialBottles.size() > 1) {
                            ScanResult strongestBottle = null;
                            ScanResult nextStrongestBottle = null;

                            // A single pass keeps the two highest RSSI values.
                            for (ScanResult device : potentialBottles) {
                                if (strongestBottle == null || device.getRssi() > strongestBottle.getRssi()) {
                                    nextStrongestBottle = strongestBottle;
                                    strongestBottle = device;
                                } else if (nextStrongestBottle == null || device.getRssi() > nextStrongestBottle.getRssi()) {
                                    nextStrongestBottle = device;
                                }
                            }

                            // if found, connect to the strongest possible bottle and cancel the scan
                            if (strongestBottle != null && nextStrongestBottle != null && strongestBottle.getRssi() >= CLOSE_RSSI_THRESHOLD && nextStrongestBottle.getRssi() < CLOSE_RSSI_THRESHOLD && (strongestBottle.getRssi() - CLOSE_RSSI_BUFFER > nextStrongestBottle.getRssi())) {
                                // Connects only to a clear winner. For example, -55 against -70
                                // passes because -65 is above -70. But -55 against -62 fails: it
                                // posts TooManyBottlesEvent, clears the list and waits five ticks.
                                bottleConnectionManager.connectToDevice(strongestBottle.getBleDevice(), RxBLEConnectCoordinator.this);
                                cancel();
                            } else {
                                EventBus.getDefault().post(new TooManyBottlesEvent());
                                potentialBottles.clear();

                                addWaitSeconds = 5;
                            }
                        } else if (potentialBottles.size() == 1) {
                            // A lone candidate is connected at once and the timer is cancelled, so
                            // onFinish posts no timeout.
                            bottleConnectionManager.connectToDevice(potentialBottles.get(0).getBleDevice(), RxBLEConnectCoordinator.this);
                            cancel();
                        }
                    }
                } else {
                    addWaitSeconds--;
                }
            }

            @Override
            public void onFinish() {
                // Reached after two minutes without a connect.
                EventBus.getDefault().post(new ScanTimeoutEvent());
            }
        }.start();

    }

    public void didDiscoverBottleAdd(ScanResult scanResult) {
        // Accepts only names containing "h2o" with an RSSI of -80 or more. A name already listed
        // keeps its first ScanResult and that result's RSSI.
        if (scanResult.getRssi() >= POTENTIAL_RSSI_THRESHOLD && scanResult.getBleDevice().getName().toLowerCase().contains("h2o")) {
            boolean deviceExists = false;

            for (ScanResult otherResult : potentialBottles) {
                RxBleDevice otherDevice = otherResult.getBleDevice();

                if (Strings.equals(scanResult.getBleDevice().getName(), otherDevice.getName())) {

                    // if RSSI value is less than PotentialRssi, remove the bottle from the list
                    // only if the potentialBottles is > 1 (at least one bottle is preset int he list)
                    if (scanResult.getRssi() < POTENTIAL_RSSI_THRESHOLD && potentialBottles.size() > 1) {
                        potentialBottles.remove(otherResult);
                    }

                    deviceExists = true;
                    break;
                }
            }

            if (!deviceExists) {
                potentialBottles.add(scanResult);
            }
        }

    }

    /**
     * Drops the connection so onReadError no longer retries on it.
     */
    public void didBottleDisconnectAdd(RxBLEDeviceConnection deviceConnection) {
        Log.d(TAG, "Bottle DISCONNECTED: " + deviceConnection.getDevice().getName());
        connectedDeviceConnection = null;
        bottleConnectionManager.removeDevceConnectionFromConnectedDevices(deviceConnection);
    }

    /**
     * Same limit as normal mode: the tenth failure rebuilds the manager and restarts the add scan,
     * while earlier failures reconnect straight away.
     */
    public void didConnectFailAdd(RxBleDevice device, Throwable throwable) {
        failCount++;
        Timber.e(throwable);

        if (failCount >= 10) {
            destroy();
            bottleConnectionManager.rebuildConnectionManager();
            startScanAdd();
        } else {
            bottleConnectionManager.connectToDevice(device, this);
        }
    }

    /**
     * Calls the cloud function canaddbottle. If allowed, the bottle blinks three pulses, the
     * serial is stored and a firmware read leads on to addBottleToUser. If not allowed, the search
     * timer stops and the bottle is disconnected; an error posts AddBottleParseError and also
     * disconnects.
     */
    private void didUpdateSerialNumberAdd(RxBLEDeviceConnection deviceConnection, String serialNumber) {
        Log.d(TAG, "didUpdateSerialNumber() for: " + deviceConnection.getDevice().getName() + " " + serialNumber);
        Map<String, Object> params = new HashMap<>();
        params.put("serial", serialNumber);
        ParseCloud.callFunctionInBackground("canaddbottle", params, new FunctionCallback<Map<String, Object>>() {
            @Override public void done(Map<String, Object> map, ParseException e) {
                if (e == null) {

                    if (map.containsKey("canAdd") && (boolean) map.get("canAdd")) {

                        // Bottle is able to be added
                        bottleConnectionManager.blinkLight(deviceConnection, Lights.ThreePulseAll);

                        addedBottleSerial = serialNumber;

                        bottleConnectionManager.readFirmwareVersion(deviceConnection, RxBLEConnectCoordinator.this);
                    } else {
                        Log.d(TAG, "Bottle already paired: " + deviceConnection.getDevice().getName() + " " + serialNumber);
                        addSearchTimer.cancel();
                        deviceConnection.disconnectDevice();
                    }
                } else {
                    EventBus.getDefault().post(new AddBottleParseError(e));
                    ParseErrorHandler.handleParseErrorWithContext(context, e);
                    if (e == null) {
                        Timber.e(new Throwable("can add bottle request failure: "));
                    } else {
                        Timber.e(e);
                    }

                    deviceConnection.disconnectDevice();
                }
            }
        });
    }

    /**
     * Builds the new bottle with full battery and the versions just read, then checks canaddbottle
     * again. It names the bottle and saves it for the current user, marks it added and reloads the
     * owned bottles. With no user, the bottle is reported as added without being saved.
     */
    private void addBottleToUser(RxBLEDeviceConnection deviceConnection, String serialNumber, int firmwareVersion, int minorVersion) {
        final TellarixBottle bottle = new TellarixBottle();
        if (serialNumber == null || serialNumber.isEmpty()) {
            Timber.e(new Throwable("Trying to add bottle to user and serial number is null or empty"));
        }
        bottle.setSerialNumber(serialNumber);
        bottle.setLastSynced(Calendar.getInstance().getTime());
        bottle.setBatteryLevel(100);
        bottle.setFirmwareBootloaderVersion(firmwareVersion);
        bottle.setFirmwareMinorVersion(minorVersion);

        User user = User.getCurrentUser() ;

        deviceConnection.setIsNordic(TellarixBottleExtensionsKt.isNordic(bottle));

        Map<String, Object> params = new HashMap<>();
        params.put("serial", serialNumber);
        ParseCloud.callFunctionInBackground("canaddbottle", params, new FunctionCallback<Map<String, Object>>() {
            @Override public void done(Map<String, Object> map, ParseException e) {
                if (e == null) {
                    if (map.containsKey("canAdd") && (boolean) map.get("canAdd")) {

                        // Bottle is able to be added
                        if (user != null) {

                            bottle.setUserId(user.getUserId());

                            // Legacy, PRO and PROTHICC bottles get a default name based on the
                            // user's existing bottles; all others get the generic bottle name.
                            if (bottle.isLegacyBottle()) {
                                setNewBottleName(bottle);
                            } else {
                                if(bottle.getBottleKind() == BottleKind.PRO || bottle.getBottleKind() == BottleKind.PROTHICC) {
                                    setNewBottleName(bottle);
                                } else {
                                    bottle.setName(context.getString(R.string.tellarix_bottle));
                                }
                            }

                            Log.d(TAG, "Saving bottle to current user.");

                            DataService.addBottle(context, TellarixParseService.retrofit.create(TellarixParseService.class),  bottle, (addedBottle, e1) -> {
                                // A null result from addBottle reports a save error and
                                // disconnects.
                                if (addedBottle == null) {
                                    EventBus.getDefault().post(new AddBottleParseError(new ParseException(ParseException.OTHER_CAUSE, "Bottle could not be saved")));
                                    deviceConnection.disconnectDevice();
                                    return;
                                }
                                bottleAdded(deviceConnection, addedBottle);
                                getMyBottles();
                            });
                        } else {
                            bottleAdded(deviceConnection, bottle);
                        }
                    } else {
                        Log.d(TAG, "Bottle already paired: " + deviceConnection.getDevice().getName() + " " + serialNumber);
                        addSearchTimer.cancel();
                        deviceConnection.disconnectDevice();
                    }
                } else {
                    EventBus.getDefault().post(new AddBottleParseError(e));
                    ParseErrorHandler.handleParseErrorWithContext(context, e);
                    if (e == null) {
                        Timber.e(new Throwable("can add bottle request failure: "));
                    } else {
                        Timber.e(e);
                    }

                    deviceConnection.disconnectDevice();
                }
            }
        });

    }

    /**
     * The default name is chosen from the user's bottles in the local database and the user's
     * metric setting.
     */
    private void setNewBottleName(TellarixBottle bottle) {
        User user = User.getCurrentUser();

        List<TellarixBottle> myBottles = TellarixDatabase.getAppDatabase(context).bottleDao().getAllForUser(user.getUserId());

        bottle.setDefaultName(context, myBottles, user.isFluidInMetric());
    }

    /**
     * Passes both colour halves to the manager; unlike sendGlowColorToBottle, nothing is saved
     * locally.
     */
    public void sendCustomGlowColorToBottle(TellarixBottle bottle, short highColor, short lowColor, boolean shouldAnimate) {
        bottleConnectionManager.writeCustomBottleColorToConfig(bottle, highColor, lowColor, shouldAnimate);
    }

    /**
     * Sends a glow pattern to a connected Telink bottle: reads the model string (it picks the
     * small or large pattern), fetches the pattern text, then writes the packet count and the
     * protobuf packets.
     */
    public void sendTelinkGlowColorToBottle(Pattern pattern, TellarixBottle bottle) {
        RxBLEDeviceConnection deviceConnection = bottleConnectionManager.getDeviceConnectionFromBottle(bottle);
        // Does nothing when the bottle has no connection.
        if (deviceConnection == null) return;
        // Takes the current connection once. The model read, the pattern text, the count and the
        // packets then run in order, and any error is only logged.
        compositeDisposable.add(deviceConnection.getConnectionObservable()
                .firstOrError()
                .flatMap(connection -> connection.readCharacteristic(Uuids.MODEL_NUMBER)
                        .flatMap(model -> TelinkBLEGlowKt.getPattern(context, pattern, model))
                        .flatMap(content -> TelinkBLEGlowKt.sendPacketCount(pattern, connection, Uuids.TELINK_PACKET, connection.getMtu(), content)
                                .flatMap(count -> TelinkBLEGlowKt.sendGlowPattern(pattern, connection.getMtu(), connection, Uuids.TELINK_DATA, content))))
                .subscribeOn(Schedulers.io())
                .subscribe(sent -> Timber.d("Telink glow sent"), Timber::e));
    }

    /**
     * Marks the add as done, stops the search timer, blinks once and posts AddBottleSuccessEvent.
     */
    private void bottleAdded(RxBLEDeviceConnection deviceConnection, TellarixBottle addedBottle) {
        added = true;
        addSearchTimer.cancel();
        bottleConnectionManager.blinkLight(deviceConnection, Lights.OneShortPulseWhite);

        if (addedBottle != null) {
            EventBus.getDefault().post(new AddBottleSuccessEvent(deviceConnection, addedBottle));
        }
    }

    /**
     * True once a normal scan has created connectedOrConnecting, or while the manager is scanning.
     */
    public boolean currentlyScanningOrConnecting() {
        return connectedOrConnecting != null || bottleConnectionManager.isScanning();
    }

    /**
     * Removes the first entry equal to the name; null entries are skipped and a null list is
     * ignored.
     */
    private void removeDevice(String deviceName) {
        if( connectedOrConnecting == null ) return;
        Iterator<String> it = connectedOrConnecting.iterator();
        while (it.hasNext()) {

            String cachedName = it.next();
            if(cachedName != null) {
                if (cachedName.equals(deviceName)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Ignored until startScanNormal creates the list.
     */
    private void addDevice(String deviceName) {
        if(connectedOrConnecting == null) return;
        connectedOrConnecting.add(deviceName);
    }

    /**
     * 133 bytes is the chunk size used by writeFirmwareFileDataAtIndex; a remainder of 133 or less
     * fits in one program-row command.
     */
    private boolean checkProgramRowCommandToSend(int dataArrayLength) {
        return dataArrayLength <= 133;
    }


}
