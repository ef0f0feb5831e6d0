/*
 * Represents a trophy with an id, name, criteria text, image, weight, award date and progress, and
 * carries it between Android components as a Parcelable. An award can come from explicit values,
 * from a key-value map, or from a Parcel that writeToParcel wrote. The Parcel constructor and
 * writeToParcel share one field order and the -1 marker for a missing award date. Equality depends
 * only on the trophy id and the name.
 */
package velnora.com.tellarix.hidrateandroid.objects;

import android.os.Parcel;
import android.os.Parcelable;

import velnora.com.tellarix.hidrateandroid.utils.Strings;

import java.util.Date;
import java.util.Map;

/**
 * Tellarix specific award object.
 */
public class TellarixAward implements Parcelable {
    private String trophyId;
    private String name;
    private String criteriaDescription;
    private String image;
    private int weight;
    private Date awarded;
    private Double progress;

    /**
     * Leaves the award date null and stores weight and progress as given, so progress may be null.
     */
    public TellarixAward(String trophyId, String name, String criteriaDescription, String image, int weight, Double progress) {
        this.trophyId = trophyId;
        this.name = name;
        this.criteriaDescription = criteriaDescription;
        this.image = image;
        this.weight = weight;
        this.progress = progress;
    }

    /**
     * Only trophyId and name decide equality here. Two awards with the same id and name but
     * different progress, weight or award dates therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }

        /* Check if o is an instance of TellarixAward or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof TellarixAward)) {
            return false;
        }

        // typecast o to TellarixAward so that we can compare data members
        TellarixAward tellarixAward = (TellarixAward) o;

        // Compare the data members and return accordingly
        if (trophyId.equals(tellarixAward.trophyId) && name.equals(tellarixAward.name)) {
            return true;
        }

        return false;
    }

    /**
     * The read order must mirror writeToParcel exactly: four strings, weight int, awarded long,
     * progress value (may be null).
     */
    protected TellarixAward(Parcel in) {
        trophyId = in.readString();
        name = in.readString();
        criteriaDescription = in.readString();
        image = in.readString();
        weight = in.readInt();
        // -1 is the marker writeToParcel uses for a null award date, so it maps back to null, and
        // any other value is milliseconds since the epoch.
        long temp = in.readLong();
        awarded = temp != -1 ? new Date(temp) : null;
        progress = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * A null map yields an award with null strings, weight 0, no award date and null progress.
     */
    public TellarixAward(Map map) {
        if (map != null) {
            // trophyId is assigned only when the key exists, whereas name, criteria and image are
            // always passed through Strings.toString.
            if (map.containsKey("trophyId")) {
                setTrophyId(Strings.toString(map.get("trophyId")));
            }
            setName(Strings.toString(map.get("name")));
            setCriteriaDescription(Strings.toString(map.get("criteriaDescription")));
            setImage(Strings.toString(map.get("image")));

            // Weight stays 0 unless an entry is present, and that entry must be an Integer for the
            // cast to succeed.
            if (map.get("weight") != null) {
                setWeight((Integer)map.get("weight"));
            }

            if (map.get("awarded") != null) {
                setAwarded((Date)map.get("awarded"));
            }

            // Progress accepts a Double as it is; any other non-null value is cast to Integer and
            // widened, so an entry of 3 becomes 3.0.
            if (map.get("progress") != null) {
                if (map.get("progress") instanceof Double) {
                    setProgress(((Double) map.get("progress")).doubleValue());
                } else {
                    setProgress((double) ((Integer) map.get("progress")).intValue());
                }
            }
        }
    }

    public String getTrophyId() {
        return trophyId;
    }

    public void setTrophyId(String trophyId) {
        this.trophyId = trophyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCriteriaDescription() {
        return criteriaDescription;
    }

    public void setCriteriaDescription(String criteriaDescription) {
        this.criteriaDescription = criteriaDescription;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trophyId);
        dest.writeString(name);
        dest.writeString(criteriaDescription);
        dest.writeString(image);
        dest.writeInt(weight);
        // writeLong cannot carry null, so a missing date is written as -1. A real date exactly one
        // millisecond before the epoch would therefore also read back as null.
        dest.writeLong(awarded != null ? awarded.getTime() : -1);
        // Progress is written as a value, so a null progress is kept as null.
        dest.writeValue(progress);
    }

    /**
     * Android reads this static field to rebuild awards through the Parcel constructor and to
     * allocate arrays of them.
     */
    public static final Creator<TellarixAward> CREATOR = new Creator<TellarixAward>() {
        @Override
        public TellarixAward createFromParcel(Parcel in) {
            return new TellarixAward(in);
        }

        @Override
        public TellarixAward[] newArray(int size) {
            return new TellarixAward[size];
        }
    };
}
