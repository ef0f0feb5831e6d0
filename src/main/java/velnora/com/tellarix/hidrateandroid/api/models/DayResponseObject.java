/*
 * Holds one Day record that Gson reads from a day query, mostly as plain fields with a getter and
 * setter each. Numeric values are Number, pointers and nested objects use the Parse wrapper types,
 * and timestamps stay raw strings. getLastCalculatedDate is the only method with logic. It parses
 * the lastCalculated ISO string and moves the result by the device's current zone offset in whole
 * hours, and it returns null when there is no value.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeZone;

/**
 * A class representing the data for the tellarixDay from Parse
 */
public class DayResponseObject {
    private Number goal;
    private Number recommendedGoal;
    private Number totalAmount;
    private Number totalBottleAmount;
    private Number totalVolumeAmount;
    private String objectId;
    private String createdAt;
    private String updatedAt;
    /**
     * The day's date is kept as the raw JSON string, with no parsing here.
     */
    private String date;
    private ParsePointerObject user;
    private ParsePointerObject location;
    private Number rank;
    private Number pushesSent;
    private Number steps;
    private Number humidity;
    private Number temperature;
    private Number altitude;
    /**
     * This is a primitive, so an absent key reads as false.
     */
    private boolean locationUsed;
    /**
     * Reuses the request-side hydration score type for reading.
     */
    private HydrationScoreRequestObject hydrationScore;
    private GoalLog goalLog;
    /**
     * This field has a getter but no setter, so only Gson's reflective reading fills it.
     */
    private HourlyGoals hourlyGoals;
    private ParseDateObject lastCalculated;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Number getGoal() {
        return goal;
    }

    public void setGoal(Number goal) {
        this.goal = goal;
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

    public Number getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Number totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Number getTotalBottleAmount() {
        return totalBottleAmount;
    }

    public void setTotalBottleAmount(Number totalBottleAmount) {
        this.totalBottleAmount = totalBottleAmount;
    }

    public Number getTotalVolumeAmount() {
        return totalVolumeAmount;
    }

    public void setTotalVolumeAmount(Number totalVolumeAmount) {
        this.totalVolumeAmount = totalVolumeAmount;
    }

    public ParsePointerObject getUser() {
        return user;
    }

    public void setUser(ParsePointerObject user) {
        this.user = user;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Number getRecommendedGoal() {
        return recommendedGoal;
    }

    public void setRecommendedGoal(Number recommendedGoal) {
        this.recommendedGoal = recommendedGoal;
    }

    public Number getRank() {
        return rank;
    }

    public void setRank(Number rank) {
        this.rank = rank;
    }

    public boolean isLocationUsed() {
        return locationUsed;
    }

    public void setLocationUsed(boolean locationUsed) {
        this.locationUsed = locationUsed;
    }

    public ParsePointerObject getLocation() {
        return location;
    }

    public void setLocation(ParsePointerObject location) {
        this.location = location;
    }

    public Number getPushesSent() {
        return pushesSent;
    }

    public void setPushesSent(Number pushesSent) {
        this.pushesSent = pushesSent;
    }

    public Number getAltitude() {
        return altitude;
    }

    public void setAltitude(Number altitude) {
        this.altitude = altitude;
    }

    public Number getSteps() {
        return steps;
    }

    public void setSteps(Number steps) {
        this.steps = steps;
    }

    public Number getHumidity() {
        return humidity;
    }

    public void setHumidity(Number humidity) {
        this.humidity = humidity;
    }

    public Number getTemperature() {
        return temperature;
    }

    public void setTemperature(Number temperature) {
        this.temperature = temperature;
    }

    public HydrationScoreRequestObject getHydrationScore() {
        return hydrationScore;
    }

    public void setHydrationScore(HydrationScoreRequestObject hydrationScore) {
        this.hydrationScore = hydrationScore;
    }

    public GoalLog getGoalLog() {
        return goalLog;
    }

    public void setGoalLog(GoalLog goalLog) {
        this.goalLog = goalLog;
    }

    public HourlyGoals getHourlyGoals() {
        return hourlyGoals;
    }

    public ParseDateObject getLastCalculated() {
        return lastCalculated;
    }

    /**
     * Returns lastCalculated as a Date shifted into local wall-clock hours. It returns null when
     * the field is missing or the parse gives null.
     */
    public Date getLastCalculatedDate() {
        Date lastCalculated = null;
        if (getLastCalculated() != null) {
            // getIso supplies the ISO string that DateTimeUtils turns into a Date. This runs only
            // when the wrapper exists.
            lastCalculated = DateTimeUtils.parseParseDateString(getLastCalculated().getIso());
        }
        // The calendar is created even when there is nothing to shift, but it is read only when a
        // parsed date exists.
        Calendar localCalendar = Calendar.getInstance();
        if (lastCalculated != null) {
            // shift the parsed time by the local time zone offset, in whole hours
            TimeZone thisTimeZone = new GregorianCalendar().getTimeZone();
            // Gets the device zone's offset at that instant, in milliseconds, so daylight saving
            // at the parsed time is counted. For a zone at UTC-5 this is -18,000,000.
            int tzOffset = DateTimeZone.forTimeZone(thisTimeZone).getOffset(lastCalculated.getTime());
            // Converts the offset to hours and truncates toward zero. -18,000,000 ms gives -5,
            // while a UTC+5:30 offset of 19,800,000 ms gives 5 and drops the half hour.
            long hours = TimeUnit.HOURS.convert(tzOffset, TimeUnit.MILLISECONDS);

            localCalendar.setTime(lastCalculated);
            // Adds the hour count to the parsed instant. For example, 14:00 UTC with -5 becomes a
            // Date whose UTC time is 09:00.
            localCalendar.add(Calendar.HOUR, (int) hours);
        }

        // Both branches depend on the same null check, and when the parse gave null, that
        // unmodified null is returned.
        return (lastCalculated != null) ? localCalendar.getTime() : lastCalculated;
    }

    public void setLastCalculated(ParseDateObject lastCalculated) {
        this.lastCalculated = lastCalculated;
    }
}
