/*
 * Holds one day's hydration record as a Parcelable model: plain numeric fields, plus three nested
 * objects (hydration score, goal log, hourly goals) kept as JSON strings that Moshi encodes and
 * decodes on demand. The date is a "yyyy-MM-dd" string, parsed with Joda-Time or java.time for
 * display text and checks such as today, yesterday and same year. The Parcel constructor and
 * writeToParcel must handle fields in the same order. getRequestObject turns the stored strings
 * and ids back into a DayRequestObject, with pointer objects and decoded nested models.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.tellarix.user.R;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import velnora.com.tellarix.hidrateandroid.api.models.DayRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.GoalLog;
import velnora.com.tellarix.hidrateandroid.api.models.HourlyGoals;
import velnora.com.tellarix.hidrateandroid.api.models.HydrationScoreContributorsRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.HydrationScoreRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject;
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TellarixDay implements Parcelable {

    private String objectId;
    private String date;
    private String userId;
    /**
     * Nullable, unlike the int amounts; getGoal replaces null with a fixed fallback, so callers of
     * the getter never see null.
     */
    private Float goal;
    private Float recommendedGoal;
    private int totalAmount;
    private int totalBottleAmount;
    private int totalVolumeAmount;
    private Float temperature;
    private int humidity;
    private int steps;
    private String locationId;
    private int altitude;
    private int rank;
    private boolean isDirty;
    /**
     * These three hold JSON text, not model objects; the encoders store "" when given null or when
     * encoding fails, and the decoders treat "" like null.
     */
    private String hydrationScore;
    private String goalLog;
    private String hourlyGoals;
    /**
     * Nullable; writeToParcel encodes null as the long -1.
     */
    private Date lastCalculated;

    /**
     * Leaves every field at its Java default: Floats and Strings null, ints 0, isDirty false.
     */
    public TellarixDay() {

    }

    /** Builds a day from raw values; nested objects are stored as JSON strings. */
    public TellarixDay(
            String objectId,
            String date,
            String userId,
            Number goal,
            Number recommendedGoal,
            Number totalAmount,
            Number totalBottleAmount,
            Number totalVolumeAmount,
            Number temperature,
            Number humidity,
            Number steps,
            String locationId,
            Number altitude,
            Number rank,
            Object hydrationScore,
            Object goalLogObject,
            Object hourlyGoals,
            Date lastCalculated
    ) {
        this.objectId = objectId;
        this.date = date;
        this.userId = userId;

        // A null Number leaves the field at its default (null for Float, 0 for int); non-null
        // values are narrowed, so a totalAmount of 12.9 becomes 12.
        if(goal != null) this.goal = goal.floatValue();
        if(recommendedGoal != null) this.recommendedGoal = recommendedGoal.floatValue();
        if(totalAmount != null) this.totalAmount = totalAmount.intValue();
        if(totalBottleAmount != null) this.totalBottleAmount = totalBottleAmount.intValue();
        if(totalVolumeAmount != null) this.totalVolumeAmount = totalVolumeAmount.intValue();
        if(temperature != null) this.temperature = temperature.floatValue();
        if(humidity != null) this.humidity = humidity.intValue();
        if(steps != null) this.steps = steps.intValue();

        this.locationId = locationId;

        if(altitude != null) this.altitude = altitude.intValue();
        if(rank != null) this.rank = rank.intValue();

        // The Object parameters must be of the cast model types or a ClassCastException is thrown;
        // each is encoded to JSON right away, so later changes to the passed object are not
        // reflected here.
        if(hydrationScore != null) this.hydrationScore = getHydrationScoreObjectJson(((HydrationScoreRequestObject)hydrationScore));
        if(goalLogObject != null) this.goalLog = getGoalLogJson(( (GoalLog) goalLogObject ));
        if(hourlyGoals != null) this.hourlyGoals = getHourlyGoals(( (HourlyGoals) hourlyGoals ));
        if(lastCalculated != null) this.lastCalculated = lastCalculated;

    }

    /**
     * Reads in exactly the order writeToParcel writes. Each nullable Float is preceded by a
     * presence byte, with 0 meaning null, so reordering either method shifts every later field.
     */
    protected TellarixDay(Parcel in) {
        objectId = in.readString();
        date = in.readString();
        userId = in.readString();
        if (in.readByte() == 0) {
            goal = null;
        } else {
            goal = in.readFloat();
        }
        if (in.readByte() == 0) {
            recommendedGoal = null;
        } else {
            recommendedGoal = in.readFloat();
        }
        totalAmount = in.readInt();
        totalBottleAmount = in.readInt();
        totalVolumeAmount = in.readInt();
        if (in.readByte() == 0) {
            temperature = null;
        } else {
            temperature = in.readFloat();
        }
        humidity = in.readInt();
        steps = in.readInt();
        locationId = in.readString();
        altitude = in.readInt();
        rank = in.readInt();
        // isDirty is carried through the parcel even though neither public constructor sets it.
        isDirty = in.readByte() != 0;
        hydrationScore = in.readString();
        goalLog = in.readString();
        hourlyGoals = in.readString();
        // -1 is the marker writeToParcel uses for a null lastCalculated.
        long tmpLastCalculated = in.readLong();
        lastCalculated = tmpLastCalculated != -1 ? new Date(tmpLastCalculated) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(date);
        dest.writeString(userId);
        // Presence byte first, then the float only when present, matching the reads in the Parcel
        // constructor.
        if (goal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(goal);
        }
        if (recommendedGoal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(recommendedGoal);
        }
        dest.writeInt(totalAmount);
        dest.writeInt(totalBottleAmount);
        dest.writeInt(totalVolumeAmount);
        if (temperature == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(temperature);
        }
        dest.writeInt(humidity);
        dest.writeInt(steps);
        dest.writeString(locationId);
        dest.writeInt(altitude);
        dest.writeInt(rank);
        dest.writeByte((byte) (isDirty ? 1 : 0));
        dest.writeString(hydrationScore);
        dest.writeString(goalLog);
        dest.writeString(hourlyGoals);
        // Stores epoch milliseconds, or -1 to signal null to the Parcel constructor.
        if(lastCalculated != null) {
            dest.writeLong(lastCalculated.getTime());
        } else {
            dest.writeLong(-1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<TellarixDay> CREATOR = new Creator<TellarixDay>() {
        @Override
        public TellarixDay createFromParcel(Parcel in) {
            return new TellarixDay(in);
        }

        @Override
        public TellarixDay[] newArray(int size) {
            return new TellarixDay[size];
        }
    };

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Falls back to 1892.71f when no goal is set; getCurrentPercentage, getBottlesRemainingString
     * and getRequestObject all read the goal through here.
     */
    public Float getGoal() {
        return goal != null ?goal : 1892.71f;
    }

    public void setGoal(Float goal) {
        this.goal = goal;
    }

    public Float getRecommendedGoal() {
        return recommendedGoal;
    }

    public void setRecommendedGoal(Float recommendedGoal) {
        this.recommendedGoal = recommendedGoal;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalBottleAmount() {
        return totalBottleAmount;
    }

    /**
     * Float overloads truncate toward zero (12.9f becomes 12) and throw NullPointerException on a
     * null argument.
     */
    public void setTotalBottleAmount(Float totalBottleAmount) {
        this.totalBottleAmount = totalBottleAmount.intValue();
    }

    public void setTotalBottleAmount(int totalBottleAmount) {
        this.totalBottleAmount = totalBottleAmount;
    }

    public void setTotalAmount(Float totalAmount) {
        this.totalAmount = totalAmount.intValue();
    }

    public int getTotalVolumeAmount() {
        return totalVolumeAmount;
    }

    public void setTotalVolumeAmount(int totalVolumeAmount) {
        this.totalVolumeAmount = totalVolumeAmount;
    }

    public void setTotalVolumeAmount(Float totalVolumeAmount) {
        this.totalVolumeAmount = totalVolumeAmount.intValue();
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public String getGoalLog() {
        return goalLog;
    }

    /**
     * Decodes the string passed in, not the field. Null, empty or unparsable input returns null,
     * and each call builds a new Moshi instance.
     */
    public GoalLog getGoalLogObject(String goalLog) {
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<GoalLog> jsonAdapter = moshi.adapter(GoalLog.class);
        try {
            if(goalLog != null && !goalLog.isEmpty()) {
                return jsonAdapter.fromJson(goalLog);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Encodes for storage in goalLog; null input or an encoding failure yields "" rather than
     * null.
     */
    public String getGoalLogJson(GoalLog goalLogObject) {
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<GoalLog> jsonAdapter = moshi.adapter(GoalLog.class);
        try {
            if(goalLogObject != null) {
                return jsonAdapter.toJson(goalLogObject);
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public Date getLastCalculated() {
        return lastCalculated;
    }

    public void setLastCalculated(Date lastCalculated) {
        this.lastCalculated = lastCalculated;
    }

    public String getHourlyGoals() {
        return hourlyGoals;
    }

    /**
     * Despite sharing the getter's name, this overload encodes its argument to JSON and does not
     * read or change the field.
     */
    public String getHourlyGoals(HourlyGoals hourlyGoals) {
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<HourlyGoals> jsonAdapter = moshi.adapter(HourlyGoals.class);
        try {
            if(hourlyGoals != null) {
                return jsonAdapter.toJson(hourlyGoals);
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null, empty or unparsable text yields null.
     */
    public HourlyGoals getHourlyGoalsObject(String hourlyGoals) {
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<HourlyGoals> jsonAdapter = moshi.adapter(HourlyGoals.class);
        try {
            if(hourlyGoals != null && !hourlyGoals.isEmpty()) {
                return jsonAdapter.fromJson(hourlyGoals);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void setGoalLog(String goalLog) {
        this.goalLog = goalLog;
    }

    public void setHourlyGoals(String hourlyGoals) {
        this.hourlyGoals = hourlyGoals;
    }

    public String getHydrationScore() {
        return hydrationScore;
    }

    /**
     * Unlike the other decoders, null or empty text yields a zero-filled score (score 0, all three
     * contributors 0); only a parse failure returns null.
     */
    public HydrationScoreRequestObject getHydrationScoreObject(String hydrationScore) {
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<HydrationScoreRequestObject> jsonAdapter = moshi.adapter(HydrationScoreRequestObject.class);
        try {
            if(hydrationScore != null && !hydrationScore.isEmpty()) {
                return jsonAdapter.fromJson(hydrationScore);
            } else {
                HydrationScoreContributorsRequestObject contributors = new HydrationScoreContributorsRequestObject(0f, 0f, 0f);

                return new HydrationScoreRequestObject(0f, contributors);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the stored field, with the same empty and failure behaviour as the overload.
     */
    public HydrationScoreRequestObject getHydrationScoreObject() {
        return getHydrationScoreObject(this.hydrationScore);
    }

    public String getHydrationScoreObjectJson(HydrationScoreRequestObject hydrationScore) {
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<HydrationScoreRequestObject> jsonAdapter = moshi.adapter(HydrationScoreRequestObject.class);
        try {
            if(hydrationScore != null) {
                return jsonAdapter.toJson(hydrationScore);
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public void setHydrationScore(String hydrationScore) {
        this.hydrationScore = hydrationScore;
    }

    /**
     * Builds "<prefix>, <month name> <day>", where the prefix is the localized "today" or
     * "yesterday" string or the full weekday name; Joda formats names in the default locale.
     */
    public String getReadableDate(Context context) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTime dt;
        try {
            // parseDateTime places the date at local midnight; if that instant does not exist in
            // the default zone (a daylight-saving gap), it throws IllegalInstantException and the
            // fallback takes the first valid instant of that day.
            dt = formatter.parseDateTime(getDate());
        } catch (IllegalInstantException e)  {
            org.joda.time.LocalDate localDate = formatter.parseLocalDate(getDate());
            dt = localDate.toDateTimeAtStartOfDay();
        }
        DateTimeFormatter formatterShortName = DateTimeFormat.forPattern("EEEE");
        DateTimeFormatter formatterFullDate = DateTimeFormat.forPattern("MMMM d");

        String outputString = "";

        // isToday and isYesterDay reparse the date through getDateTime, so the date must parse as
        // yyyy-MM-dd for these calls to succeed.
        if(this.isToday()) {
            outputString += context.getString(R.string.today) + ", ";
        } else if (this.isYesterDay()) {
            outputString += context.getString(R.string.yesterday) + ", ";
        } else {
            outputString += formatterShortName.print(dt) + ", ";
        }

        outputString += formatterFullDate.print(dt);

        return outputString;
    }

    /**
     * Returns a zone-less Joda LocalDateTime at midnight, so no daylight-saving gap applies; a
     * null or unparsable date is caught and returns null.
     */
    public LocalDateTime getDateTime() {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        LocalDateTime current;

        try {
            current = LocalDateTime.parse(this.getDate(), formatter);
        } catch (Exception e) {
            return null;
        }

        return current;
    }

    /**
     * Same parse as getDateTime but with java.time, yielding a LocalDate, or null on failure.
     */
    public LocalDate getLocalDateTime() {
        java.time.format.DateTimeFormatter formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate current;

        try {
            current = LocalDate.parse(this.getDate(), formatter);
        } catch (Exception e) {
            return null;
        }

        return current;
    }

    /**
     * Start of the day in the device's time zone; unlike the other parsers this does not catch, so
     * a null or malformed date throws.
     */
    public Instant getInstant() {
        Instant result =
                LocalDate.parse(this.getDate(),
                        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                        .atStartOfDay(ZoneId.systemDefault()).toInstant();
        return result;
    }

    /**
     * Compares year and day-of-year with the current time in the default zone; a null from
     * getDateTime would throw here.
     */
    public boolean isToday() {
        DateTime current = new DateTime();
        LocalDateTime dt = getDateTime();

        return current.getDayOfYear() == dt.getDayOfYear()
                && current.getYear() == dt.getYear();
    }

    /**
     * Strictly after, so the same date returns false; any exception, such as a null otherDay or an
     * unparsable date on either side, also returns false.
     */
    public boolean isAfterDay(TellarixDay otherDay) {
        try {
            LocalDateTime dt = getDateTime();
            LocalDateTime otherDayDateTime = otherDay.getDateTime();
            return dt.isAfter(otherDayDateTime);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Subtracting one day from today's local date handles month and year boundaries: on the first
     * day of a year, the last day of the previous year counts as yesterday.
     */
    public boolean isYesterDay() {

        DateTime current = new DateTime();
        LocalDateTime dt = getDateTime();

        org.joda.time.LocalDate yesterday = current.toLocalDate().minusDays(1);

        return (yesterday.equals(dt.toLocalDate()));
    }

    /**
     * Compares only day-of-year numbers: if today is day 100, a record on day 100 returns true and
     * one on day 101 returns false.
     */
    public boolean isBeforeTomorrow() {
        DateTime current = new DateTime();
        LocalDateTime dt = getDateTime();

        int tomorrowAfter = current.getDayOfYear();

        return (dt.getDayOfYear() <= tomorrowAfter);
    }

    public boolean isSameYear() {

        DateTime current = new DateTime();
        LocalDateTime dt = getDateTime();

        return (current.getYear() == dt.getYear());
    }

    /**
     * An unset goal uses the fallback from getGoal, and a goal of 0 reports 100 to avoid division
     * by zero. totalAmount * 100 is int arithmetic before the float division: 946 drunk of a
     * 1892.71 goal gives 94600 / 1892.71 ≈ 49.98, which rounds to 50. The result is not capped, so
     * exceeding the goal gives more than 100.
     */
    public int getCurrentPercentage() {

        float max = this.getGoal();
        if(max == 0) {
            return 100;
        }
        return Math.round(this.getTotalAmount() * 100 / max);
    }

    /**
     * Example with goal 64, total 20 and 20-ounce bottles: the remainder 44 gives 2.2 bottles, 2.2
     * / .25 = 8.8 rounds to 9, so 2.25 bottles, and the result is "2¼".
     */
    public String getBottlesRemainingString(int bottleOunces) {
        float remainder = this.getGoal() - this.getTotalAmount();

        // Remainder in bottles, rounded to quarter bottles
        float bottlesRemaining = Math.round(remainder / bottleOunces / .25f) * .25f;

        // The cast truncates toward zero and the max clamps the result, so a negative remainder
        // contributes no whole bottles.
        int bottles = Math.max(0, (int)bottlesRemaining);

        // Because bottlesRemaining is a multiple of .25, a positive value leaves 0, .25, .5 or .75
        // here; a negative value leaves a negative or zero fraction.
        float fraction = bottlesRemaining % 1;

        String bottleString = "";

        // The whole count is omitted when it is 0 and a fraction follows, so half a bottle prints
        // as "½", not "0½".
        if(bottles > 0) {
            bottleString += String.valueOf(bottles);
        } else if(fraction == 0) {
            // It must be zero
            bottleString += String.valueOf(bottles);
        }

        // Since the fractions are exact quarters, each branch matches exactly one of .25, .5 and
        // .75.
        if(bottlesRemaining > 0 && fraction != 0) {
            if (fraction <= .25) {
                bottleString += "¼";
            } else if (fraction <= .5) {
                bottleString += "½";
            } else {
                bottleString += "¾";
            }
        }

        // Reached when the total exceeds the goal by a non-whole number of bottles, e.g. remainder
        // -10 with 20-ounce bottles gives -0.5, which produces no digits and no fraction.
        if(bottleString.isEmpty()) {
            bottleString = "0";
        }
        return bottleString;
    }

    /**
     * Goal goes through getGoal, so the fallback is sent when unset, and the hydration score
     * decodes to a zero-filled object when empty. Location is attached only when an id exists, and
     * lastCalculated only when set, formatted by DateTimeUtils.formatDateTimeDB.
     */
    public DayRequestObject getRequestObject() {
        DayRequestObject day = new DayRequestObject();
        day.setAltitude(this.getAltitude());
        day.setSteps(this.getSteps());
        day.setUser(new ParsePointerObject("_User", this.getUserId()));
        day.setRank(this.getRank());
        day.setRecommendedGoal(this.getRecommendedGoal());
        day.setDate(this.getDate());
        day.setHumidity(this.getHumidity());
        day.setGoal(this.getGoal());
        day.setTemperature(this.getTemperature());
        if(this.getLocationId() != null) day.setLocation(new ParsePointerObject("Location", this.getLocationId()));
        day.setTotalAmount(this.getTotalAmount());
        day.setTotalBottleAmount(this.getTotalBottleAmount());
        day.setTotalVolumeAmount(this.getTotalVolumeAmount());
        day.setHydrationScore(this.getHydrationScoreObject(this.getHydrationScore()));
        day.setGoalLog(this.getGoalLogObject(this.getGoalLog()));
        day.setHourlyGoals(this.getHourlyGoalsObject(this.getHourlyGoals()));
        if(this.getLastCalculated() != null) day.setLastCalculated(new ParseDateObject(DateTimeUtils.formatDateTimeDB(this.getLastCalculated())));

        return day;
    }

    /**
     * Equality uses only objectId, date, userId, totalAmount and totalVolumeAmount, and this
     * object's three strings must be non-null or equals throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {

        // "null instanceof [type]" also returns false
        if (!(obj instanceof TellarixDay))
            return false;

        // Identity shortcut; it runs after the type check, which already rejects null.
        if (obj == this)
            return true;

        TellarixDay o = (TellarixDay) obj;

        // Compare the data members and return accordingly
        return this.objectId.equals(o.objectId)
                && this.date.equals(o.date)
                && this.userId.equals(o.userId)
                && this.totalAmount == o.totalAmount
                && this.totalVolumeAmount == o.totalVolumeAmount;
    }
}
