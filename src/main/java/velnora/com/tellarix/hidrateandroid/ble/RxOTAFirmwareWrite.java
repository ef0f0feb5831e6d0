/*
 * Builds bootloader command packets for firmware update over the air and hands each one to
 * RxBLEBottleConnectionManager.writeOtaBootloaderCommand, together with its command byte and the
 * caller's listener. Every packet has the same frame: start byte 0x01, command byte, 16-bit
 * payload length low byte first, payload, 16-bit checksum low byte first, and end byte 0x17.
 * BootLoaderUtils.calculateCheckSum2 computes the checksum over every byte before the checksum
 * field, with checksumMethod parsed as hex and passed as its first argument. Each method writes
 * one packet and returns; nothing here orders the commands or reads replies.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import velnora.com.tellarix.hidrateandroid.ble.OTA.BootLoaderUtils;
import velnora.com.tellarix.hidrateandroid.ble.OTA.OTAFlashRowModel;

public class RxOTAFirmwareWrite {

    /**
     * Offsets in the 7-byte packet of the commands that carry no payload. BYTE_ARRAY_ID and
     * BYTE_ROW reuse offsets 4 to 6 for the row layouts, and BYTE_ARRAY_SIZE is where row data
     * starts.
     */
    private final static int BYTE_START_CMD = 0;
    private final static int BYTE_CMD_TYPE = 1;
    private final static int BYTE_CMD_DATA_SIZE = 2;
    private final static int BYTE_CMD_DATA_SIZE_SHIFT = 3;
    private final static int BYTE_CHECKSUM = 4;
    private final static int BYTE_CHECKSUM_SHIFT = 5;
    private final static int BYTE_PACKET_END = 6;
    private final static int BYTE_ROW = 5;
    private final static int BYTE_ROW_SHIFT = 6;
    private final static int BYTE_ARRAY_ID = 4;
    private final static int BYTE_ARRAY_SIZE = 7;

    private BluetoothGattCharacteristic mOTACharacteristic;

    private static final int ADDITIVE_OP = 0x08;
    /**
     * Checksum and end offsets in the 10-byte verify-row packet, moved back by its three payload
     * bytes.
     */
    private static final int BYTE_CHECKSUM_VER_ROW = 7;
    private static final int BYTE_CHECKSUM_VER_ROW_SHIFT = 8;
    private static final int BYTE_PACKET_END_VER_ROW = 9;

    /** Debug tag */
    private final static String DEBUG_TAG = "TELLARIX_RXBLE_OTA";

    /** Radix used for parsing hex values */
    private final static int RADIX = 0x10;

    private RxBLEBottleConnectionManager bottleConnectionManager;

    public RxOTAFirmwareWrite(RxBLEBottleConnectionManager connectionManager) {
        bottleConnectionManager = connectionManager;
    }

    public void OTAEnterBootLoaderCmd(RxBLEDeviceConnection deviceConnection, String checksumMethod, RxBLEBottleConnectionListener bottleConnectionListener) {

        byte[] command = new byte[7];
        command[BYTE_START_CMD] = 0x01;

        command[BYTE_CMD_TYPE] = 0x38;   // enter bootloader

        command[BYTE_CMD_DATA_SIZE] = 0x00;
        command[BYTE_CMD_DATA_SIZE_SHIFT] = 0x00;

        // The checksum covers the 4 header bytes. A checksumMethod that is not hex throws
        // NumberFormatException.
        int checksum = BootLoaderUtils.calculateCheckSum2(Integer.parseInt(checksumMethod, 16), 4, command);

        // The hex round trip leaves the low 16 bits unchanged, because a negative int just becomes
        // its unsigned long value. For example, 0x1A2B is written as 0x2B, then 0x1A.
        long checkSumLong = Long.parseLong(Integer.toHexString(checksum), 16);

        command[BYTE_CHECKSUM] = (byte)checkSumLong;
        command[BYTE_CHECKSUM_SHIFT] = (byte)(checkSumLong >> 8);

        command[BYTE_PACKET_END] = 0x17;

        bottleConnectionManager.writeOtaBootloaderCommand(deviceConnection, command, (byte) 0x38, bottleConnectionListener);
        Log.d(DEBUG_TAG, "wrote OtaBootloaderCommand... " + getResponseStringFromBytes(command));
    }

    public void OTAGetFlashSizeCmd(RxBLEDeviceConnection deviceConnection, byte[] byteArrayModel, String checksumMethod, int dataLen, RxBLEBottleConnectionListener bottleConnectionListener) {

        // 4 header bytes, then dataLen payload bytes, 2 checksum bytes and 1 end byte, so dataLen
        // 1 gives an 8-byte packet. byteArrayModel must hold at least dataLen bytes.
        int packetLength = 1 + 1 + 2 + dataLen + 2 + 1;
        byte[] command = new byte[packetLength];
        command[BYTE_START_CMD] = 0x01;

        command[BYTE_CMD_TYPE] = 0x32;

        // Only the low 16 bits of dataLen fit in the length field.
        command[BYTE_CMD_DATA_SIZE] = (byte)dataLen;
        command[BYTE_CMD_DATA_SIZE_SHIFT] = (byte)(dataLen >> 8);

        int byteMarker = 4;
        for (int i = 0; i < dataLen; i++) {
            command[byteMarker++] = byteArrayModel[i];
        }

        int checksum = BootLoaderUtils.calculateCheckSum2(Integer.parseInt(checksumMethod, 16), dataLen + 4, command);
        long checksumLong = Long.parseLong(Integer.toHexString(checksum), 16);

        command[byteMarker++] = (byte)checksumLong;
        command[byteMarker++] = (byte)(checksumLong >> 8);

        command[byteMarker++] = 0x17;
        bottleConnectionManager.writeOtaBootloaderCommand(deviceConnection, command, (byte) 0x32, bottleConnectionListener);
    }

    // send packet
    public void OTAProgramRowSendDataCmd(RxBLEDeviceConnection deviceConnection, byte[] readBuffer, String checksumMethod, RxBLEBottleConnectionListener bottleConnectionListener) {

        // The whole buffer is the payload: 133 bytes give a 140-byte packet with length bytes 0x85
        // 0x00.
        int packetLength = 1 + 1 + 2 + readBuffer.length + 2 + 1;

        byte[] command = new byte[packetLength];
        command[BYTE_START_CMD] = 0x01;

        command[BYTE_CMD_TYPE] = 0x37;

        command[BYTE_CMD_DATA_SIZE] = (byte)readBuffer.length;
        command[BYTE_CMD_DATA_SIZE_SHIFT] = (byte)(readBuffer.length >> 8);

        for (int i = 0; i < readBuffer.length; i++) {
            command[4 + i] = readBuffer[i];
        }

        int checksum = BootLoaderUtils.calculateCheckSum2(Integer.parseInt(checksumMethod, 16), readBuffer.length + 4, command);

        // The int checksum is split directly; its low two bytes equal what the hex round trip
        // gives in the other commands.
        command[packetLength - 3] = (byte)checksum;
        command[packetLength - 2] = (byte)(checksum >> 8);

        command[packetLength - 1] = 0x17;

        bottleConnectionManager.writeOtaBootloaderCommand(deviceConnection, command, (byte) 0x37, bottleConnectionListener);
    }


    public void OTAProgramRowCmd(RxBLEDeviceConnection deviceConnection, long rowMSB, long rowLSB, int arrayID, byte[] readBuffer, String checksumMethod, RxBLEBottleConnectionListener bottleConnectionListener) {

        // start + command + data size + array id + row number + data + checksum + end
        int packetLength = 1 + 1 + 2 + 1 + 2 + readBuffer.length + 2 + 1;

        byte[] command = new byte[packetLength];

        int byteMarker = 0;
        command[byteMarker++] = 0x01;
        command[byteMarker++] = 0x39;
        // The size field counts the array id and both row bytes as data: 64 data bytes give 67,
        // stored as 0x43 0x00, in a 74-byte packet.
        command[byteMarker++] = (byte)(readBuffer.length+3);
        command[byteMarker++] = (byte)((readBuffer.length+3) >> 8);

        command[byteMarker++] = (byte)arrayID;

        // Row number
        command[byteMarker++] = (byte)rowMSB;
        // rowMSB goes before rowLSB, each cut to its low byte, unlike the size and checksum
        // fields, which put the low byte first.
        command[byteMarker++] = (byte)rowLSB;
        for (int i = 0; i < readBuffer.length; i++) {
            // Data starts at offset 7, where byteMarker stands after the row bytes.
            command[BYTE_ARRAY_SIZE + i] = readBuffer[i];
        }

        //Calculate Checksum
        int checksum = BootLoaderUtils.calculateCheckSum2(Integer.parseInt(checksumMethod, 16), readBuffer.length + 7, command);

        // The checksum covers the 7 header bytes plus the data.
        command[packetLength - 3] = (byte)checksum;
        command[packetLength - 2] = (byte)(checksum >> 8);

        command[packetLength - 1] = 0x17;
        bottleConnectionManager.writeOtaBootloaderCommand(deviceConnection, command, (byte) 0x39, bottleConnectionListener);
    }


    public void OTAVerifyRowCmd(RxBLEDeviceConnection deviceConnection, long rowMSB, long rowLSB, OTAFlashRowModel otaFlashRow, String checksumMethod, RxBLEBottleConnectionListener bottleConnectionListener) {

        // Fixed 10 bytes: 4 header bytes, the array id, two row bytes, 2 checksum bytes and the
        // end byte. The declared size 3 counts the array id and the row bytes.
        byte[] command = new byte[10];
        command[BYTE_START_CMD] = 0x01;

        command[BYTE_CMD_TYPE] = 0x3A;

        command[BYTE_CMD_DATA_SIZE] = (byte)3;
        command[BYTE_CMD_DATA_SIZE_SHIFT] = (byte)0;

        // Only the array id comes from otaFlashRow; the row comes from rowMSB and rowLSB.
        command[BYTE_ARRAY_ID] = (byte)otaFlashRow.mArrayId;

        // Row number
        command[BYTE_ROW] = (byte)rowMSB;
        command[BYTE_ROW_SHIFT] = (byte)rowLSB;

        int checksum = BootLoaderUtils.calculateCheckSum2(Integer.parseInt(checksumMethod, 16), 7, command);

        command[BYTE_CHECKSUM_VER_ROW] = (byte)checksum;
        command[BYTE_CHECKSUM_VER_ROW_SHIFT] = (byte)(checksum >> 8);

        command[BYTE_PACKET_END_VER_ROW] = 0x17;
        bottleConnectionManager.writeOtaBootloaderCommand(deviceConnection, command, (byte) 0x3A, bottleConnectionListener);

    }


    public void OTAVerifyCheckSumCmd(RxBLEDeviceConnection deviceConnection, String checksumMethod, RxBLEBottleConnectionListener bottleConnectionListener) {

        // Same 7-byte layout as entering the bootloader, with no payload and command byte 0x31.
        byte[] command = new byte[7];
        command[BYTE_START_CMD] = 0x01;

        command[BYTE_CMD_TYPE] = 0x31;

        command[BYTE_CMD_DATA_SIZE] = (byte)0;
        command[BYTE_CMD_DATA_SIZE_SHIFT] = (byte)0;

        int checksum = BootLoaderUtils.calculateCheckSum2(Integer.parseInt(checksumMethod, 16), 4, command);

        command[BYTE_CHECKSUM] = (byte)checksum;
        command[BYTE_CHECKSUM_SHIFT] = (byte)(checksum >> 8);

        command[BYTE_PACKET_END] = 0x17;
        bottleConnectionManager.writeOtaBootloaderCommand(deviceConnection, command, (byte) 0x31, bottleConnectionListener);

    }


    public void OTAExitBootloaderCmd(RxBLEDeviceConnection deviceConnection, String checksumMethod, RxBLEBottleConnectionListener bottleConnectionListener) {

        // Same 7-byte layout with no payload and command byte 0x3B.
        byte[] command = new byte[7];
        command[BYTE_START_CMD] = 0x01;

        command[BYTE_CMD_TYPE] = 0x3B;

        command[BYTE_CMD_DATA_SIZE] = (byte)0;
        command[BYTE_CMD_DATA_SIZE_SHIFT] = (byte)0;


        int checksum = BootLoaderUtils.calculateCheckSum2(Integer.parseInt(checksumMethod, 16), 4, command);

        command[BYTE_CHECKSUM] = (byte)checksum;
        command[BYTE_CHECKSUM_SHIFT] = (byte)(checksum >> 8);

        command[BYTE_PACKET_END] = 0x17;

        bottleConnectionManager.writeOtaBootloaderCommand(deviceConnection, command, (byte) 0x3B, bottleConnectionListener);
    }


    /**
     * Joins every nonzero byte cast to char. Negative bytes sign-extend to chars from 0xFF80 up,
     * so the string serves only the debug log.
     */
    private String getResponseStringFromBytes(byte[] readBuffer) {
        String responseString = "";
        for (byte b : readBuffer) {
            if (b != 0x0) {
                responseString += (char) b;
            }
        }
        return responseString;
    }

}
