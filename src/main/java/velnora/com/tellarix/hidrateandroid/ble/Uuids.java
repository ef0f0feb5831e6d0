package velnora.com.tellarix.hidrateandroid.ble;

import java.util.UUID;

/**
 * Characteristics the BLE classes name rather than spell out. SERIAL_NUMBER and MODEL_NUMBER are
 * the standard Device Information strings, next to the firmware revision (0x2A26) read by UUID.
 * DEBUG is the command characteristic the connection manager writes calibration and update
 * commands to. The Telink glow pattern goes out through the packet-count and data pair that
 * TelinkBLESound writes its sounds to. SET_POINT (scheduled glows, time, goal glow) and LIGHT
 * (blinks) are not spelled out anywhere in the app: these two values are this app's own, and the
 * bottle stand-in answers on them.
 */
public final class Uuids {

    public static final UUID SERIAL_NUMBER = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");

    public static final UUID MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");

    public static final UUID DEBUG = UUID.fromString("e3578b0d-caa7-46d6-b7c2-7331c08de044");

    public static final UUID SET_POINT = UUID.fromString("cd0cefc7-f52b-45c6-904a-31ff91502e57");

    public static final UUID LIGHT = UUID.fromString("094e2c59-1f48-429f-ac32-c792ed52b3fa");

    public static final UUID TELINK_PACKET = UUID.fromString("3BBD83F1-09BD-4B2D-A4E2-03E37694252B");

    public static final UUID TELINK_DATA = UUID.fromString("3BBD83F2-09BD-4B2D-A4E2-03E37694252B");

    private Uuids() {
    }
}
