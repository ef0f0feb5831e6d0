/*
 * Holds one trophy award of a friend: its trophy id, award date, progress and weight. It can be
 * built three ways: from values, from a key-value map, or from an Android Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order: long, double, int, string.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Map;

public class FriendAwardObject implements Parcelable {
    private Date awarded;
    private Double progress;
    private String trophyId;
    private int calculatedWeight;

    public FriendAwardObject(Date awarded, Double progress, int calculatedWeight, String trophyId) {
        this.awarded = awarded;
        this.progress = progress;
        this.calculatedWeight = calculatedWeight;
        this.trophyId = trophyId;
    }

    protected FriendAwardObject(Parcel in) {
        long tmpAwarded = in.readLong();
        // -1 marks a missing date, matching what writeToParcel writes.
        this.awarded = tmpAwarded != -1 ? new Date(tmpAwarded) : null;
        this.progress = in.readDouble();
        this.calculatedWeight = in.readInt();
        this.trophyId = in.readString();
    }

    /**
     * Reads a raw map, where absent keys leave calculatedWeight at 0 and the other fields null.
     * Values must already be typed, with calculatedWeight an Integer and awarded a Date.
     */
    protected FriendAwardObject(Map parseObject) {
        this.trophyId = (String) parseObject.get("trophyId");

        if (parseObject.get("calculatedWeight") != null) {
            this.calculatedWeight = (Integer) parseObject.get("calculatedWeight");
        }
        if (parseObject.get("awarded") != null) {
            this.awarded = (Date) parseObject.get("awarded");
        }
        if (parseObject.get("progress") != null) {
            // progress may arrive as a Double or an Integer. An Integer 3 becomes 3.0, and any
            // other Number type fails the Integer cast.
            if (parseObject.get("progress") instanceof Double)
                this.progress = (Double) parseObject.get("progress");
            else
                this.progress = ((Integer) parseObject.get("progress")).doubleValue();
        }
    }

    public Date getAwarded() {
        return awarded;
    }

    public void setAwarded(Date awarded) {
        this.awarded = awarded;
    }

    public Double getProgress() {
        return progress;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public int getCalculatedWeight() {
        return calculatedWeight;
    }

    public void setCalculatedWeight(int calculatedWeight) {
        this.calculatedWeight = calculatedWeight;
    }

    public String getTrophyId() {
        return trophyId;
    }

    public void setTrophyId(String trophyId) {
        this.trophyId = trophyId;
    }

    public static final Creator<FriendAwardObject> CREATOR = new Creator<FriendAwardObject>() {
        @Override
        public FriendAwardObject createFromParcel(Parcel in) {
            return new FriendAwardObject(in);
        }

        @Override
        public FriendAwardObject[] newArray(int size) {
            return new FriendAwardObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 so the reader can restore null.
        dest.writeLong(awarded != null ? awarded.getTime() : -1);
        // progress must be non-null here, since writeDouble takes an unboxed double.
        dest.writeDouble(progress);
        dest.writeInt(calculatedWeight);
        dest.writeString(trophyId);
    }
}
