package velnora.com.tellarix.hidrateandroid.ble.standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.TreeMap;

/**
 * Stands in for the bootloader of a V3 bottle (a Cypress PSoC, not rebuilt here), which StandInBottle
 * restarts into for a firmware update. It answers each packet of the Cypress bootloader host protocol
 * (0x01, command, data length (2 bytes, little endian), data, checksum (2), 0x17) with a packet of the
 * same form carrying a status (0x00, success) in place of the command: it gives its silicon id, the
 * rows its application may take, keeps each row it is given and answers a row's check with the two's
 * complement of the sum of the row's bytes. The application it was given carries its version in its
 * metadata, the last 64 bytes of its last row, as a PSoC bootloadable's does: two bytes, little endian
 * (minor, major), at offset 22.
 */
final class StandInBootloader {

    /** The silicon id and revision of the V3 bottle's chip, as a firmware file's header names them. */
    static final int SILICON_ID = 0x1E9A11AA;
    static final byte SILICON_REVISION = 0x01;
    /** The rows of array 0 the application may take (those below hold the bootloader). */
    private static final short FIRST_ROW = 0x0040;
    private static final short LAST_ROW = 0x03FF;

    private final int bootloaderVersion;
    private final TreeMap<Integer, byte[]> rows = new TreeMap<>();
    /** The first parts of a row, given by send data commands before its program row command. */
    private final ByteArrayOutputStream rowStart = new ByteArrayOutputStream();

    StandInBootloader(int bootloaderVersion) {
        this.bootloaderVersion = bootloaderVersion;
    }

    /** The answer to one command packet, or null for exit, which the bottle answers by starting the application. */
    synchronized byte[] answer(byte[] packet) {
        byte[] data = Arrays.copyOfRange(packet, 4, 4 + ((packet[2] & 0xff) | (packet[3] & 0xff) << 8));
        switch (packet[1]) {
            case 0x38: // enter bootloader: silicon id, silicon revision, bootloader version (3 bytes)
                return reply(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(SILICON_ID).put(SILICON_REVISION).put((byte) bootloaderVersion).array());
            case 0x32: // flash size of an array: its first and last row
                return reply(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putShort(FIRST_ROW).putShort(LAST_ROW).array());
            case 0x37: // send data
                rowStart.write(data, 0, data.length);
                return reply();
            case 0x39: // program row: array id, row (2 bytes, little endian), the row's last part
                rowStart.write(data, 3, data.length - 3);
                rows.put(row(data), rowStart.toByteArray());
                rowStart.reset();
                return reply();
            case 0x3A: // verify row: array id, row
                int sum = 0;
                for (byte b : rows.getOrDefault(row(data), new byte[0])) {
                    sum += b & 0xff;
                }
                return reply((byte) -sum);
            case 0x31: // verify the application's checksum: 1 once it was given one
                return reply((byte) (rows.isEmpty() ? 0 : 1));
            case 0x3B: // exit bootloader
                return null;
            default:
                return packet(0x05); // unknown command
        }
    }

    /** The version ("major.minor") of the application it was given, or null when it was given none with metadata. */
    synchronized String applicationVersion() {
        byte[] last = rows.isEmpty() ? new byte[0] : rows.lastEntry().getValue();
        int metadata = last.length - 64;
        if (metadata < 0) {
            return null;
        }
        return (last[metadata + 23] & 0xff) + "." + (last[metadata + 22] & 0xff);
    }

    private static int row(byte[] data) {
        return (data[0] & 0xff) << 16 | (data[1] & 0xff) | (data[2] & 0xff) << 8;
    }

    private static byte[] reply(byte... data) {
        return packet(0x00, data);
    }

    private static byte[] packet(int status, byte... data) {
        byte[] packet = new byte[data.length + 7];
        packet[0] = 0x01;
        packet[1] = (byte) status;
        packet[2] = (byte) data.length;
        packet[3] = (byte) (data.length >> 8);
        System.arraycopy(data, 0, packet, 4, data.length);
        int sum = 0;
        for (int i = 0; i < data.length + 4; i++) {
            sum += packet[i] & 0xff;
        }
        packet[data.length + 4] = (byte) -sum;
        packet[data.length + 5] = (byte) (-sum >> 8);
        packet[data.length + 6] = 0x17;
        return packet;
    }
}
