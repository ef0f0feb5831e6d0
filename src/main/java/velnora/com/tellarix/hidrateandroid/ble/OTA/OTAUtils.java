package velnora.com.tellarix.hidrateandroid.ble.OTA;

public class OTAUtils {


    /**
     * MSB and LSB of 4 bytes in String get inversed.
     * example 12345678 --> 78563412
     *
     * @param bytes - String of size 4
     * @return - reversed String
     */
    public static String getMSB(String bytes) {
        final StringBuilder stringBuffer = new StringBuilder();

        int i = bytes.length();

        // Copies two characters at a time from the end, so "0A1B2C" becomes "2C1B0A". The length
        // must be even.
        while (i > 0) {
            stringBuffer.append(bytes.substring(i - 2, i));
            i -= 2;
        }
        return stringBuffer.toString();
    }


    /**
     * Method used for converting byte[] to Hex String.
     *
     * @param bytes - Data Bytes
     * @return - Hex String for the data.
     */
    public static String ByteArraytoHex(byte[] bytes) {
        if (bytes != null) {
            final StringBuilder stringBuffer = new StringBuilder();
            for (byte a : bytes) {
                // Each byte becomes two uppercase digits and a space, so {10, -1} gives "0A FF ".
                stringBuffer.append(String.format("%02X ", a));
            }
            return stringBuffer.toString();
        }
        return "";
    }
}
