package velnora.com.tellarix.hidrateandroid.utils;

import android.os.Parcel;

/**
 * Booleans travel in a parcel as one byte: 1 for true, 0 for false or null.
 */
public final class ParcelableUtil {

    private ParcelableUtil() {
    }

    public static void writeBoolean(Parcel dest, Boolean value) {
        dest.writeByte((byte) (value != null && value ? 1 : 0));
    }

    public static boolean readBoolean(Parcel in) {
        return in.readByte() != 0;
    }
}
