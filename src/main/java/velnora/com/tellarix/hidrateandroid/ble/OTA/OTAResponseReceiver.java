package velnora.com.tellarix.hidrateandroid.ble.OTA;

/**
 * Parses bootloader replies given as OTAUtils.ByteArraytoHex text ("01 00 08 00 ..."). A reply
 * is 0x01, a status byte (00 is success), a two-byte little-endian data length, the data, a
 * two-byte checksum and 0x17.
 */
public class OTAResponseReceiver {

    private static final String STATUS_SUCCESS = "00";
    private static final int DATA_START = 4;

    public static class EnterBootloaderResponse {
        public boolean mSuccess;
        public String mSiliconId;
        public String mSiliconRev;
    }

    public static class GetFlashSizeReseponse {
        public boolean success;
        public int startRow;
        public int endRow;
    }

    public static class GetVeryifyRowResponse {
        public boolean success;
        public String rowStatus;
        public String rowChecksum;
    }

    public static class GetVerifyCheckSum {
        public boolean success;
        public String status;
    }

    private static String[] bytes(String response) {
        return response == null ? new String[0] : response.trim().split("\\s+");
    }

    private static boolean isSuccess(String[] bytes, int dataLength) {
        return bytes.length >= DATA_START + dataLength && STATUS_SUCCESS.equals(bytes[1]);
    }

    /** Data: silicon id (4 bytes, little endian), silicon revision, bootloader version (3 bytes). */
    public static EnterBootloaderResponse parseEnterBootLoaderAcknowledgement(String response) {
        String[] b = bytes(response);
        EnterBootloaderResponse result = new EnterBootloaderResponse();
        result.mSuccess = isSuccess(b, 5);
        if (result.mSuccess) {
            result.mSiliconId = b[7] + b[6] + b[5] + b[4];
            result.mSiliconRev = b[8];
        }
        return result;
    }

    /** Data: first and last row of the array, each two bytes little endian. */
    public static GetFlashSizeReseponse parseGetFlashSizeAcknowledgement(String response) {
        String[] b = bytes(response);
        GetFlashSizeReseponse result = new GetFlashSizeReseponse();
        result.success = isSuccess(b, 4);
        if (result.success) {
            result.startRow = Integer.parseInt(b[5] + b[4], 16);
            result.endRow = Integer.parseInt(b[7] + b[6], 16);
        }
        return result;
    }

    public static boolean parseParseRowAcknowledgement(String response) {
        return isSuccess(bytes(response), 0);
    }

    public static boolean parseParseSendDataAcknowledgement(String response) {
        return isSuccess(bytes(response), 0);
    }

    /** Data: the row's checksum byte. */
    public static GetVeryifyRowResponse parseVerifyRowAcknowledgement(String response) {
        String[] b = bytes(response);
        GetVeryifyRowResponse result = new GetVeryifyRowResponse();
        result.success = isSuccess(b, 1);
        if (b.length > 1) {
            result.rowStatus = b[1];
        }
        if (result.success) {
            result.rowChecksum = b[4];
        }
        return result;
    }

    /** Data: one byte, 01 when the application image checksum is valid. */
    public static GetVerifyCheckSum parseVerifyCheckSum(String response) {
        String[] b = bytes(response);
        GetVerifyCheckSum result = new GetVerifyCheckSum();
        result.success = isSuccess(b, 1);
        if (result.success) {
            result.status = b[4];
        }
        return result;
    }
}
