package velnora.com.tellarix.hidrateandroid.ble.OTA;

/**
 * Checksums and byte order helpers for the bootloader packets RxOTAFirmwareWrite builds.
 */
public class BootLoaderUtils {

    /**
     * Checksum type from the firmware file header: 0 is a two's complement sum, 1 is a CRC-16 (X.25).
     */
    private static final int CHECKSUM_TYPE_CRC = 1;

    /**
     * Swaps the two low bytes of a 16 bit value: 0x4000 gives 0x0040.
     */
    public static int swap(int value) {
        return ((value & 0xFF) << 8) | ((value >> 8) & 0xFF);
    }

    /**
     * Packet checksum over the first length bytes of data, as a 16 bit value.
     */
    public static int calculateCheckSum2(int checkSumType, int length, byte[] data) {
        if (checkSumType == CHECKSUM_TYPE_CRC) {
            int crc = 0xFFFF;
            for (int i = 0; i < length; i++) {
                crc ^= data[i] & 0xFF;
                for (int bit = 0; bit < 8; bit++) {
                    crc = (crc & 0x0001) != 0 ? (crc >> 1) ^ 0x8408 : crc >> 1;
                }
            }
            return ~crc & 0xFFFF;
        }
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return (1 + ~sum) & 0xFFFF;
    }

    /**
     * Plain byte sum over the first length bytes, compared by its low byte with the checksum the
     * bootloader reports for a verified row.
     */
    public static int calculateCheckSumVerifyRow(int length, byte[] data) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return sum;
    }
}
