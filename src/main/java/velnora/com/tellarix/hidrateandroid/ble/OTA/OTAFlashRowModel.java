/*
 * Mutable public-field holder for one flash row: its data bytes, checksum, length and array id.
 */
package velnora.com.tellarix.hidrateandroid.ble.OTA;

public class OTAFlashRowModel {

    public String mRowNo;
    public boolean mRowEnd;
    public int mArrayId;
    public byte[] mData;
    public int mRowCheckSum;
    public int mDataLength;
}
