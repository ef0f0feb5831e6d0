package velnora.com.tellarix.hidrateandroid.ble.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.polidea.rxandroidble2.ConnectionParameters;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleCustomOperation;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.internal.Priority;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Stands in for a bottle (a device, not rebuilt here) behind the RxAndroidBle device and connection
 * interfaces: it connects at once, answers reads from stored values (serial number, firmware
 * version, battery, config), keeps every write for inspection, and answers each history request on
 * the data point characteristic with one stored sip record (16 bytes, little endian: entries left,
 * sensor progress, pour size, seconds ago, min, max, start, end), then with an all-zero record when
 * none is left. For a firmware update it restarts (the link drops a moment later, and it advertises
 * again): a V3 bottle into its bootloader (StandInBootloader) when the app writes PREPARE_FOR_UPDATE
 * on DEBUG, and from there into the application it was given; a Pro bottle into the MCUboot image
 * mcumgr's transport uploads to its address (uploadImage, resetImage). Like RxAndroidBle's device, it
 * refuses a second connection while one is up. Calls the app doesn't make throw
 * UnsupportedOperationException.
 */
public class StandInBottle implements RxBleDevice {

    public static final UUID SERIAL_NUMBER = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final UUID CONFIG = UUID.fromString("31FB5B6C-0166-4C97-BA1D-BF0A82FBBCB6");
    public static final UUID DATA_POINT = UUID.fromString("016e11b1-6c8a-4074-9e5a-076053f93784");
    public static final UUID DEBUG = UUID.fromString("e3578b0d-caa7-46d6-b7c2-7331c08de044");
    public static final UUID BOOTLOADER = UUID.fromString("00060001-f8ce-11e4-abf4-0002a5d5c51b");
    /** The app's request, on DEBUG, to restart into the bootloader for a firmware update. */
    private static final byte PREPARE_FOR_UPDATE = (byte) 0xf0;
    /** The app's acknowledgement of a sip record; any other write to DATA_POINT asks for the next. */
    private static final byte ACKNOWLEDGE = 0x41;
    private static final long ANSWER_DELAY_MS = 20;
    private static final long RESTART_MS = 500;

    /** One write the app made. */
    public static final class Write {
        public final UUID uuid;
        public final byte[] value;

        Write(UUID uuid, byte[] value) {
            this.uuid = uuid;
            this.value = value;
        }
    }

    private final String serialNumber;
    private final String name;
    private final Map<UUID, byte[]> values = new ConcurrentHashMap<>();
    private final Map<UUID, PublishSubject<byte[]>> notifications = new ConcurrentHashMap<>();
    private final List<Write> writes = Collections.synchronizedList(new ArrayList<>());
    private final LinkedList<byte[]> sips = new LinkedList<>();
    private final BehaviorSubject<RxBleConnection.RxBleConnectionState> state =
            BehaviorSubject.createDefault(RxBleConnection.RxBleConnectionState.DISCONNECTED);
    private final Connection connection = new Connection();
    /** The stand-in at each Bluetooth address (the last one made), for mcumgr's transport. */
    private static final Map<String, StandInBottle> AT_ADDRESS = new ConcurrentHashMap<>();
    /** Ends each connection of the running firmware with an error when the bottle restarts. */
    private volatile PublishSubject<RxBleConnection> link = PublishSubject.create();
    /** Set while the app holds a connection. */
    private final AtomicBoolean connected = new AtomicBoolean();
    /** Set while the bottle runs its bootloader. */
    private volatile StandInBootloader bootloader;
    private String applicationVersion;
    private byte[] image;

    /**
     * @param serialNumber the bottle's serial number; it advertises as "h2o" + its serial number
     * @param firmwareVersion "bootloader.minor", e.g. "10.5" (an early V3 bottle, which hands out one record a request)
     */
    public StandInBottle(String serialNumber, String firmwareVersion) {
        this.serialNumber = serialNumber;
        this.name = "h2o" + serialNumber;
        values.put(SERIAL_NUMBER, serialNumber.getBytes(StandardCharsets.US_ASCII));
        values.put(MODEL_NUMBER, "Sensor-LG-V1".getBytes(StandardCharsets.US_ASCII));
        values.put(FIRMWARE_REVISION, firmwareVersion.getBytes(StandardCharsets.US_ASCII));
        values.put(BATTERY_LEVEL, new byte[]{90});
        // 592 ml, little endian, no color
        values.put(CONFIG, new byte[]{0x50, 0x02, 0, 0});
        AT_ADDRESS.put(getMacAddress(), this);
    }

    /** The stand-in bottle at a Bluetooth address, or null. */
    public static StandInBottle at(String macAddress) {
        return AT_ADDRESS.get(macAddress);
    }

    /** Takes one chunk of an MCUboot image at its offset, and answers the offset it takes next. */
    public synchronized int uploadImage(int offset, byte[] chunk, int imageLength) {
        if (offset == 0) {
            image = new byte[imageLength];
        }
        System.arraycopy(chunk, 0, image, offset, chunk.length);
        return offset + chunk.length;
    }

    /** Restarts into the uploaded image, whose header carries its version (major at offset 20, minor at 21). */
    public synchronized void resetImage() {
        restart((image[20] & 0xff) + "." + (image[21] & 0xff), null);
    }

    /** Answers the app's firmware update messages (the others are answered in writeCharacteristic). */
    private void answerUpdate(UUID uuid, byte[] written) {
        String firmwareVersion = new String(values.get(FIRMWARE_REVISION), StandardCharsets.US_ASCII);
        if (uuid.equals(DEBUG) && written.length == 1 && written[0] == PREPARE_FOR_UPDATE && bootloader == null) {
            applicationVersion = firmwareVersion;
            String bootloaderVersion = firmwareVersion.split("\\.")[0];
            restart(bootloaderVersion + ".0", new StandInBootloader(Integer.parseInt(bootloaderVersion)));
        } else if (uuid.equals(BOOTLOADER) && bootloader != null) {
            byte[] reply = bootloader.answer(written);
            if (reply != null) {
                Completable.timer(ANSWER_DELAY_MS, TimeUnit.MILLISECONDS).subscribe(() -> notificationsOf(BOOTLOADER).onNext(reply));
            } else {
                String given = bootloader.applicationVersion();
                restart(given != null ? given : applicationVersion, null);
            }
        }
    }

    /**
     * Restarts a moment later into other firmware: the link drops (its connections end with an
     * error), and once the bottle is up again (RESTART_MS) it advertises (DISCONNECTED).
     */
    private void restart(String firmwareVersion, StandInBootloader bootloader) {
        Completable.timer(ANSWER_DELAY_MS, TimeUnit.MILLISECONDS).subscribe(() -> {
            this.bootloader = bootloader;
            values.put(FIRMWARE_REVISION, firmwareVersion.getBytes(StandardCharsets.US_ASCII));
            PublishSubject<RxBleConnection> dropped = link;
            link = PublishSubject.create();
            state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTING);
            dropped.onError(new BleDisconnectedException(getMacAddress(), BleDisconnectedException.UNKNOWN_STATUS));
            Completable.timer(RESTART_MS, TimeUnit.MILLISECONDS).subscribe(() -> {
                if (state.getValue() == RxBleConnection.RxBleConnectionState.DISCONNECTING) {
                    state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
                }
            });
        });
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setValue(UUID uuid, byte[] value) {
        values.put(uuid, value);
    }

    /** Stores a sip record the bottle hands out at the next history requests. */
    public synchronized void addSip(int pourSize, int secondsAgo, int dataMin, int dataMax, int dataStart, int dataEnd) {
        sips.add(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 0).put((byte) 100)
                .putShort((short) pourSize).putInt(secondsAgo)
                .putShort((short) dataMin).putShort((short) dataMax)
                .putShort((short) dataStart).putShort((short) dataEnd)
                .array());
    }

    /** Every write so far, oldest first. */
    public List<Write> getWrites() {
        synchronized (writes) {
            return new ArrayList<>(writes);
        }
    }

    private synchronized byte[] nextRecord() {
        byte[] record = sips.isEmpty() ? new byte[16] : sips.removeFirst();
        record[0] = (byte) sips.size();
        return record;
    }

    private PublishSubject<byte[]> notificationsOf(UUID uuid) {
        PublishSubject<byte[]> subject = notifications.get(uuid);
        if (subject == null) {
            subject = PublishSubject.create();
            notifications.put(uuid, subject);
        }
        return subject;
    }

    /** The changes only, as RxAndroidBle's device gives them (not the current state). */
    @Override public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
        return state.distinctUntilChanged().skip(1);
    }

    @Override public RxBleConnection.RxBleConnectionState getConnectionState() {
        return state.getValue();
    }

    @Override public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        // a second connection while one is up is refused, as RxAndroidBle refuses it
        return Observable.defer(() -> !connected.compareAndSet(false, true)
                ? Observable.<RxBleConnection>error(new BleAlreadyConnectedException(getMacAddress()))
                : Observable.<RxBleConnection>just(connection)
                .concatWith(Observable.defer(() -> link))
                .doOnSubscribe(disposable -> {
                    if (state.getValue() != RxBleConnection.RxBleConnectionState.CONNECTED) {
                        state.onNext(RxBleConnection.RxBleConnectionState.CONNECTING);
                        state.onNext(RxBleConnection.RxBleConnectionState.CONNECTED);
                    }
                })
                // the link drops a moment later, as over the air, not inside the caller's dispose,
                // unless the app has connected again
                .doFinally(() -> {
                    connected.set(false);
                    Completable.timer(ANSWER_DELAY_MS, TimeUnit.MILLISECONDS).subscribe(() -> {
                        if (!connected.get() && state.getValue() == RxBleConnection.RxBleConnectionState.CONNECTED) {
                            state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
                        }
                    });
                }));
    }

    @Override public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout operationTimeout) {
        return establishConnection(autoConnect);
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getMacAddress() {
        return "00:11:22:33:44:55";
    }

    /** The device the phone's Bluetooth adapter knows for this address. */
    @Override public BluetoothDevice getBluetoothDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(getMacAddress());
    }

    private final class Connection implements RxBleConnection {

        @Override public Single<RxBleDeviceServices> discoverServices() {
            return Single.just(new RxBleDeviceServices(Collections.emptyList()));
        }

        @Override public Single<RxBleDeviceServices> discoverServices(long timeout, TimeUnit timeUnit) {
            return discoverServices();
        }

        @Override public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
            return Observable.<Observable<byte[]>>just(notificationsOf(characteristicUuid).hide()).concatWith(Observable.never());
        }

        @Override public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid, NotificationSetupMode setupMode) {
            return setupNotification(characteristicUuid);
        }

        @Override public Single<byte[]> readCharacteristic(UUID characteristicUuid) {
            byte[] value = values.get(characteristicUuid);
            return value != null ? Single.just(value.clone())
                    : Single.error(new IllegalStateException("the stand-in bottle has no value for " + characteristicUuid));
        }

        @Override public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
            return Single.fromCallable(() -> {
                writes.add(new Write(characteristicUuid, data.clone()));
                if (!characteristicUuid.equals(DATA_POINT)) {
                    values.put(characteristicUuid, data.clone());
                }
                return data;
            }).doAfterSuccess(written -> {
                if (characteristicUuid.equals(DATA_POINT) && !(written.length == 1 && written[0] == ACKNOWLEDGE)) {
                    // answered a moment later, as over the air, once the app listens
                    Completable.timer(ANSWER_DELAY_MS, TimeUnit.MILLISECONDS)
                            .subscribe(() -> notificationsOf(DATA_POINT).onNext(nextRecord()));
                }
            }).doAfterSuccess(written -> answerUpdate(characteristicUuid, written));
        }

        @Override public int getMtu() {
            return GATT_MTU_MINIMUM;
        }

        @Override public Single<Integer> requestMtu(int mtu) {
            return Single.just(GATT_MTU_MINIMUM);
        }

        @Override public Single<Integer> readRssi() {
            return Single.just(-40);
        }

        @Override public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
            throw new UnsupportedOperationException();
        }

        @Override public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode) {
            throw new UnsupportedOperationException();
        }

        @Override public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid) {
            throw new UnsupportedOperationException();
        }

        @Override public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
            throw new UnsupportedOperationException();
        }

        @Override public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid, NotificationSetupMode setupMode) {
            throw new UnsupportedOperationException();
        }

        @Override public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode) {
            throw new UnsupportedOperationException();
        }

        @Override public Single<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
            throw new UnsupportedOperationException();
        }

        @Override public Single<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
            throw new UnsupportedOperationException();
        }

        @Override public Single<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
            throw new UnsupportedOperationException();
        }

        @Override public LongWriteOperationBuilder createNewLongWriteBuilder() {
            throw new UnsupportedOperationException();
        }

        @Override public Single<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
            throw new UnsupportedOperationException();
        }

        @Override public Single<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
            throw new UnsupportedOperationException();
        }

        @Override public Completable writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data) {
            throw new UnsupportedOperationException();
        }

        @Override public Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
            throw new UnsupportedOperationException();
        }

        @Override public Completable requestConnectionPriority(int connectionPriority, long delay, TimeUnit timeUnit) {
            return Completable.complete();
        }

        @Override public Observable<ConnectionParameters> observeConnectionParametersUpdates() {
            return Observable.never();
        }

        @Override public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
            throw new UnsupportedOperationException();
        }

        @Override public <T> Observable<T> queue(RxBleCustomOperation<T> operation, Priority priority) {
            throw new UnsupportedOperationException();
        }
    }
}
