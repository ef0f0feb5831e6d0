/*
 * Holds one sip as a plain Android-side model: the ids of its Parse record, user, day and liquid,
 * plus amount and time, the min/max/start/stop numbers, local sync flags, and bottle and time-zone
 * details. It travels between components as a Parcelable, and getSipRequestObject turns it into a
 * SipRequestObject for the API. Equality is judged by identity fields rather than by every field.
 * Helper checks compare the amount with a 5000 threshold and tell whether the sip's time is more
 * than five seconds old.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import android.os.Parcel;
import android.os.Parcelable;

import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject;
import velnora.com.tellarix.hidrateandroid.api.models.SipRequestObject;
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;

import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

public class TellarixSip implements Parcelable {
    /**
     * id differs from objectId, the Parse record id. It is an int set through setId or read from a
     * parcel, and it takes part in equals.
     */
    private int id;
    private String objectId;
    private float amount;
    private String userId;
    private String dayId;
    private String liquidId;
    private String clientSipId;
    private Date time;
    private int min;
    private int max;
    private int start;
    private int stop;
    private String fitbitLogId;
    /**
     * These two flags are carried through the parcel but are not sent by getSipRequestObject and
     * do not affect equals.
     */
    private boolean isDirty;
    private boolean isDeleted;
    private String createdAt;
    private String updatedAt;
    private String bottleSerialNumber;
    private float hydrationImpact;
    private String timeZone;
    /** Where the sip came from (a Health Connect record's origin); set by AddUpdateHCSipsUseCase. */
    private String source;

    public TellarixSip() {
    }

    /**
     * This constructor leaves id at 0 and isDirty, isDeleted and source at their defaults, so
     * those must be set afterwards if needed.
     */
    public TellarixSip(String objectId, float amount, String userId, String dayId, String liquidId, String clientSipId, Date time, int min, int max, int start, int stop, String fitbitLogId, String createdAt, String updatedAt, String bottleSerialNumber, float hydrationImpact, String timeZone) {
        this.objectId = objectId;
        this.amount = amount;
        this.userId = userId;
        this.dayId = dayId;
        this.liquidId = liquidId;
        this.clientSipId = clientSipId;
        this.time = time;
        this.min = min;
        this.max = max;
        this.start = start;
        this.stop = stop;
        this.fitbitLogId = fitbitLogId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.bottleSerialNumber = bottleSerialNumber;
        this.hydrationImpact = hydrationImpact;
        this.timeZone = timeZone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDayId() {
        return dayId;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }

    public String getLiquidId() {
        return liquidId;
    }

    public void setLiquidId(String liquidId) {
        this.liquidId = liquidId;
    }

    public String getClientSipId() {
        return clientSipId;
    }

    public void setClientSipId(String clientSipId) {
        this.clientSipId = clientSipId;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public String getFitbitLogId() {
        return fitbitLogId;
    }

    public void setFitbitLogId(String fitbitLogId) {
        this.fitbitLogId = fitbitLogId;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getBottleSerialNumber() {
        return bottleSerialNumber;
    }

    public void setBottleSerialNumber(String bottleSerialNumber) {
        this.bottleSerialNumber = bottleSerialNumber;
    }

    public float getHydrationImpact() {
        return hydrationImpact;
    }

    public void setHydrationImpact(float hydrationImpact) {
        this.hydrationImpact = hydrationImpact;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The two limit checks split at exactly 5000. An amount of 5000.0 counts as above (true here,
     * false in isBelowSipLimit), while 4999.9 counts as below.
     */
    public boolean isAboveSipLimit() {
        return amount >= 5000.0f;
    }

    public boolean isBelowSipLimit() {
        return amount < 5000.0f;
    }

    /**
     * Counts whole seconds from the sip's time to now and returns true only above 5. A time 10 s
     * ago gives 10 and true. A time 5.9 s ago counts as 5 and gives false, as does a time in the
     * future, which yields a negative count. Any exception, including the one from a null time, is
     * caught and reported as true.
     */
    public boolean isNotNew() {
        try {
            Calendar cal = Calendar.getInstance();
            java.time.temporal.Temporal startSignOut = getTime().toInstant();
            java.time.temporal.Temporal endSignOut = cal.getTime().toInstant();
            long secondsBetweenDates = ChronoUnit.SECONDS.between(startSignOut, endSignOut);
            return (secondsBetweenDates > 5);

        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on one side without the other shifts every later read. The time comes
     * back null when the -1 marker was written.
     */
    protected TellarixSip(Parcel in) {
        id = in.readInt();
        objectId = in.readString();
        amount = in.readFloat();
        userId = in.readString();
        dayId = in.readString();
        liquidId = in.readString();
        clientSipId = in.readString();
        long tmpTime = in.readLong();
        time = tmpTime != -1 ? new Date(tmpTime) : null;
        min = in.readInt();
        max = in.readInt();
        start = in.readInt();
        stop = in.readInt();
        fitbitLogId = in.readString();
        isDirty = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        createdAt = in.readString();
        updatedAt = in.readString();
        bottleSerialNumber = in.readString();
        hydrationImpact = in.readFloat();
        timeZone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(objectId);
        dest.writeFloat(amount);
        dest.writeString(userId);
        dest.writeString(dayId);
        dest.writeString(liquidId);
        dest.writeString(clientSipId);
        // The Date is written as epoch milliseconds, with -1 standing for a null time because a
        // long cannot be null.
        dest.writeLong(time != null ? time.getTime() : -1L);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(start);
        dest.writeInt(stop);
        dest.writeString(fitbitLogId);
        // Each boolean takes one byte, 1 for true and 0 for false, and is read back as true for
        // any non-zero byte.
        dest.writeByte((byte) (isDirty ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(bottleSerialNumber);
        dest.writeFloat(hydrationImpact);
        dest.writeString(timeZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TellarixSip> CREATOR = new Creator<TellarixSip>() {
        @Override
        public TellarixSip createFromParcel(Parcel in) {
            return new TellarixSip(in);
        }

        @Override
        public TellarixSip[] newArray(int size) {
            return new TellarixSip[size];
        }
    };

    /**
     * Builds the API body by copying fields one by one. User and day pointers are always created,
     * with class names "_User" and "Day", even when their id is null. The liquid pointer
     * ("LiquidTypeInfo") and the time are set only when present, and the time is formatted by
     * DateTimeUtils.formatDateTimeDB.
     */
    public SipRequestObject getSipRequestObject() {
        SipRequestObject sipRequestObject = new SipRequestObject();
        sipRequestObject.setStart(getStart());
        sipRequestObject.setStop(getStop());
        sipRequestObject.setFitbitLogId(getFitbitLogId());
        sipRequestObject.setMax(getMax());
        sipRequestObject.setMin(getMin());
        sipRequestObject.setUser(new ParsePointerObject("_User", getUserId()));
        if (getTime() != null) {
            sipRequestObject.setTime(new ParseDateObject(DateTimeUtils.formatDateTimeDB(getTime())));
        }
        sipRequestObject.setAmount(getAmount());
        sipRequestObject.setDay(new ParsePointerObject("Day", getDayId()));
        if (getLiquidId() != null)
            sipRequestObject.setLiquid(new ParsePointerObject("LiquidTypeInfo", getLiquidId()));
        sipRequestObject.setClientSipId(getClientSipId());
        sipRequestObject.setBottleSerialNumber(getBottleSerialNumber());
        sipRequestObject.setHydrationImpact(getHydrationImpact());
        sipRequestObject.setTimeZone(getTimeZone());

        return sipRequestObject;

    }

    /**
     * Two sips are equal when id, userId, dayId, amount, objectId and bottleSerialNumber all
     * match. A null objectId or serial number counts as an empty string, so null and "" match each
     * other. Amount uses Float.compare, under which 0.0 and -0.0 differ and NaN equals NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TellarixSip)) {
            return false;
        }
        TellarixSip tellarixSip = (TellarixSip) o;

        String myObjectId = objectId == null ? "" : objectId;
        String otherObjectId = tellarixSip.objectId == null ? "" : tellarixSip.objectId;

        String myBottleId = bottleSerialNumber == null ? "" : bottleSerialNumber;
        String otherBottleId = tellarixSip.bottleSerialNumber == null ? "" : tellarixSip.bottleSerialNumber;

        // The single & does not short-circuit, so userId.equals is still evaluated after the ids
        // already differ; the boolean result is the same as with &&.
        return (myObjectId.equals(otherObjectId) && ((id == tellarixSip.id) & (userId.equals(tellarixSip.userId))) && dayId.equals(tellarixSip.dayId) && (myBottleId.equals(otherBottleId) && Float.compare(amount, tellarixSip.amount) == 0));
    }
}
