/*
 * Collects the user profile and settings to be saved: contact details, body measurements with
 * per-unit metric flags, activity level, sleep schedule, linked fitness account ids, notification
 * counts and light settings. The Date setters convert through formatDateTimeDB into UTC ISO-8601
 * strings wrapped in ParseDateObject, while the ParseDateObject overloads store a wrapper built
 * elsewhere. Primitive fields default to false or 0 when unset, while object fields such as
 * height, weight and goal stay null.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class SaveUserRequest  {
    private String email;
    private String name;
    /**
     * birthday, wakeUp and goToSleep can each be set from either a Date or a ParseDateObject, and
     * their getters return the wrapper.
     */
    private ParseDateObject birthday;
    /**
     * Boxed Double so an unset height or weight can stay null, unlike the int and boolean fields,
     * which default to 0 and false.
     */
    private Double height;
    private boolean heightInMetric;
    private Double weight;
    private boolean weightInMetric;
    private String gender;
    private int activityLevel;
    private ParseDateObject wakeUp;
    private ParseDateObject goToSleep;
    private String underArmourUserId;
    private String fitbitUserId;
    private String withingsUserId;
    /**
     * Held as a String, not a boolean, and passed through unchanged.
     */
    private String connectedToGoogleFit;
    private int lightType;
    /**
     * Any string is accepted; no time zone id format is checked here.
     */
    private String timeZone;
    private Map<String, String> bottleVendors;

    public boolean isPushNotificationAlways() {
        return pushNotificationAlways;
    }

    public void setPushNotificationAlways(boolean pushNotificationAlways) {
        this.pushNotificationAlways = pushNotificationAlways;
    }

    private boolean pushNotificationAlways;

    public int getPushNotificationCount() {
        return pushNotificationCount;
    }

    public void setPushNotificationCount(int pushNotificationCount) {
        this.pushNotificationCount = pushNotificationCount;
    }

    private int pushNotificationCount;

    public int getAppNotificationCount() {
        return appNotificationCount;
    }

    public void setAppNotificationCount(int appNotificationCount) {
        this.appNotificationCount = appNotificationCount;
    }

    private int appNotificationCount;

    public int getLightNotificationCount() {
        return lightNotificationCount;
    }

    public void setLightNotificationCount(int lightNotificationCount) {
        this.lightNotificationCount = lightNotificationCount;
    }

    private int lightNotificationCount;

    public Number getGoal() {
        return goal;
    }

    public void setGoal(Number goal) {
        this.goal = goal;
    }

    private Number goal;

    public boolean isElevationInMetric() {
        return elevationInMetric;
    }

    public void setElevationInMetric(boolean elevationInMetric) {
        this.elevationInMetric = elevationInMetric;
    }

    private boolean elevationInMetric;

    public boolean isHeightInMetric() {
        return heightInMetric;
    }

    public void setHeightInMetric(boolean heightInMetric) {
        this.heightInMetric = heightInMetric;
    }

    public boolean isDegreesInMetric() {
        return degreesInMetric;
    }

    public void setDegreesInMetric(boolean degreesInMetric) {
        this.degreesInMetric = degreesInMetric;
    }

    public boolean isFluidInMetric() {
        return fluidInMetric;
    }

    public void setFluidInMetric(boolean fluidInMetric) {
        this.fluidInMetric = fluidInMetric;
    }

    public boolean isWeightInMetric() {
        return weightInMetric;
    }

    public void setWeightInMetric(boolean weightInMetric) {
        this.weightInMetric = weightInMetric;
    }

    private boolean degreesInMetric;
    private boolean fluidInMetric;

    public SaveUserRequest() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ParseDateObject getBirthday() {
        return birthday;
    }

    /**
     * A null Date does not leave birthday null: formatDateTimeDB returns an empty string, which is
     * still wrapped in a new ParseDateObject.
     */
    public void setBirthday(Date birthday) {
        this.birthday = new ParseDateObject(formatDateTimeDB(birthday));
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public ParseDateObject getWakeUp() {
        return wakeUp;
    }

    /**
     * Same conversion as setBirthday, so a null Date also yields a wrapper around an empty string.
     */
    public void setWakeUp(Date wakeUp) {
        this.wakeUp = new ParseDateObject(formatDateTimeDB(wakeUp));
    }

    public ParseDateObject getGoToSleep() {
        return goToSleep;
    }

    public void setGoToSleep(Date goToSleep) {
        this.goToSleep = new ParseDateObject(formatDateTimeDB(goToSleep));
    }

    /**
     * Stores the given wrapper as is, including null, which is how the field can be set back to
     * null.
     */
    public void setBirthday(ParseDateObject birthday) {
        this.birthday = birthday;
    }

    public void setWakeUp(ParseDateObject wakeUp) {
        this.wakeUp = wakeUp;
    }

    public void setGoToSleep(ParseDateObject goToSleep) {
        this.goToSleep = goToSleep;
    }

    public String getUnderArmourUserId() {
        return underArmourUserId;
    }

    public void setUnderArmourUserId(String underArmourUserId) {
        this.underArmourUserId = underArmourUserId;
    }

    public String getFitbitUserId() {
        return fitbitUserId;
    }

    public void setFitbitUserId(String fitbitUserId) {
        this.fitbitUserId = fitbitUserId;
    }

    public String getWithingsUserId() {
        return withingsUserId;
    }

    public void setWithingsUserId(String withingsUserId) {
        this.withingsUserId = withingsUserId;
    }

    public String getConnectedToGoogleFit() {
        return connectedToGoogleFit;
    }

    public void setConnectedToGoogleFit(String connectedToGoogleFit) {
        this.connectedToGoogleFit = connectedToGoogleFit;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getLightType() {
        return lightType;
    }

    public void setLightType(int lightType) {
        this.lightType = lightType;
    }

    public Map<String, String> getBottleVendors() {
        return bottleVendors;
    }

    public void setBottleVendors(Map<String, String> bottleVendors) {
        this.bottleVendors = bottleVendors;
    }

    public boolean getSipGlow() { return sipGlow; }
    public void setSipGlow(boolean sipGlow) { this.sipGlow = sipGlow; }
    private boolean sipGlow;

    /**
     * No getter exists for this field, and the list is stored by reference, so later changes by
     * the caller show up in the request.
     */
    public void setSuppressedNotificationTypes(List<String> suppressedNotificationTypes) { this.suppressedNotificationTypes = suppressedNotificationTypes; }
    private List<String> suppressedNotificationTypes;

    /**
     * Returns an empty string for null; otherwise formats to whole seconds, dropping milliseconds,
     * with the UTC formatter below.
     */
    public static String formatDateTimeDB(final Date date) {
        return date != null ? newIso8601DateTimeFormat().format(date) : "";
    }

    /**
     * Builds a new formatter on each call because SimpleDateFormat keeps mutable state and is not
     * thread-safe. Locale.US keeps the digits ASCII on any device locale, and the UTC zone makes
     * the literal Z suffix agree with the printed time.
     */
    public static SimpleDateFormat newIso8601DateTimeFormat() {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateTimeFormat;
    }
}
