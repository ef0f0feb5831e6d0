/*
 * Maps the signed-in account's profile and settings onto columns of the backing user record.
 * Values are read with the typed getters of the ParseUser base class and written with put, so
 * changes stay on the object until it is saved. Most accessors read or write a single column. The
 * others supply defaults (gender, wake and sleep times, notification counts, light type), clamp
 * counts to fixed ranges, or convert the vendor map to and from JSON. The app and push
 * notification counts share state: reading the app count can copy the push count across, and
 * setting the app count zeroes the push count. getSaveRequestData collects most values into one
 * request object and runs the same defaults and side effects along the way.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import velnora.com.tellarix.hidrateandroid.api.models.SaveUserRequest;
import velnora.com.tellarix.hidrateandroid.models.Lights;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the User class, backed by the Parse "_User" class.
 * <p/>
 * The identifier constants name the columns of the User that the getters and setters read and
 * modify through the ParseUser super class getBoolean, getString, getNumber etc.
 */
@ParseClassName("_User")
public class User extends ParseUser
{
    /**
     * Column keys passed to the base class getters and to put. Changing a value makes the
     * accessors read and write a different column.
     */
    public static final String EMAIL_IDENTIFIER = "email";
    public static final String WEIGHT_IDENTIFIER = "weight";
    public static final String HEIGHT_IDENTIFIER = "height";
    public static final String GENDER_IDENTIFIER = "gender";
    public static final String NAME_IDENTIFIER = "name";
    public static final String BIRTHDAY_IDENTIFIER = "birthday";
    public static final String WAKE_UP_IDENTIFIER = "wakeUp";
    public static final String GO_TO_SLEEP_IDENTIFIER = "goToSleep";
    public static final String ACTIVITY_LEVEL_IDENTIFIER = "activityLevel";
    public static final String WEIGHT_IN_METRIC_IDENTIFIER = "weightInMetric";
    public static final String HEIGHT_IN_METRIC_IDENTIFIER = "heightInMetric";
    public static final String FLUID_IN_METRIC_IDENTIFIER = "fluidInMetric";
    public static final String DAILY_GOAL_VALUE_IDENTIFIER = "goal";
    public static final String TEMPERATURE_IN_METRIC_IDENTIFIER = "degreesInMetric";
    public static final String ELEVATION_IN_METRIC_IDENTIFIER = "elevationInMetric";
    public static final String PUSH_NOTIFICATION_COUNT_IDENTIFIER = "pushNotificationCount";
    public static final String APP_NOTIFICATION_COUNT_IDENTIFIER = "appNotificationCount";
    public static final String LIGHT_NOTIFICATION_COUNT_IDENTIFIER = "lightNotificationCount";
    public static final String LIGHT_NOTIFICATION_ALWAYS_IDENTIFIER = "alwaysGlow";
    public static final String LIGHT_NOTIFICATION_GLOW_ON_GOAL_IDENTIFIER = "goalGlow";
    public static final String CONNECTED_TO_GOOGLEFIT_IDENTIFIER = "connectedToGoogleFit";
    public static final String PROFILE_IMAGE_IDENTIFIER = "profileImage";
    public static final String FACEBOOK_LINKED_IDENTIFIER = "linkedWithFacebook";
    public static final String PUSH_NOTIFICATION_ALWAYS_IDENTIFIER = "pushNotificationAlways";
    public static final String PREGNANCY_DUE_DATE_IDENTIFIER = "pregnancyDueDate";
    public static final String BREASTFEEDING_IDENTIFIER = "breastfeeding";
    public static final String SUPPRESSED_NOTIFICATION_TYPES = "suppressedNotificationTypes";
    public static final String FACEBOOK_FIRST_NAME_IDENTIFIER = "facebookFirstName";
    public static final String FACEBOOK_LAST_NAME_IDENTIFIER = "facebookLastName";
    public static final String FACEBOOK_ID_IDENTIFIER = "facebookId";
    public static final String LIGHT_TYPE = "lightType";
    public static final String REASON_IDENTIFIER = "reason";
    /**
     * Private keys used only by the accessors below. IS_IN_BETA has no setter here, so that column
     * is only ever read.
     */
    private static final String TIME_ZONE_IDENTIFIER = "timeZone";
    private static final String WITHINGS_ID_IDENTIFIER = "withingsUserId";
    private static final String UNDERARMOUR_ID_IDENTIFIER = "underArmourUserId";
    private static final String FITBIT_ID_IDENTIFIER = "fitbitUserId";
    private static final String AGREED_TO_TOS_IDENTIFIER = "agreedToTOS";
    private static final String IS_IN_BETA = "isInBeta";
    private static final String BOTTLE_VENDORS = "bottleVendors";
    private static final String SIP_GLOW = "sipGlow";
    private static final String SPAM_IDENTIFIER = "spam";
    private static final String LOCKED_FIELDS_IDENTIFIER = "lockedFields";

    /**
     * The ParseClassName annotation ties this subclass to the _User class, and the library builds
     * instances through this no-argument constructor.
     */
    public User(){}

    public String getUserId()
    {
        return this.getObjectId();
    }

    public int getActivityLevel()
    {
        return this.getInt(ACTIVITY_LEVEL_IDENTIFIER);
    }

    public void setActivityLevel(int activityLevel)
    {
        this.put(ACTIVITY_LEVEL_IDENTIFIER, activityLevel);
    }

    public Double getHeight()
    {
        // Boxes the primitive that getDouble returns, so this never yields null, even when the
        // column is unset.
        return getDouble(HEIGHT_IDENTIFIER);
    }

    public void setHeight(double height)
    {
        this.put(HEIGHT_IDENTIFIER, height);
    }

    public Double getWeight()
    {
        return getDouble(WEIGHT_IDENTIFIER);
    }

    public void setWeight(double weight)
    {
        this.put(WEIGHT_IDENTIFIER, weight);
    }

    @Override
    public String getEmail()
    {
        // Uses the same "email" column that EMAIL_IDENTIFIER names and setAccountEmail writes.
        return getString("email");
    }

    @Override
    public void setEmail(String email)
    {
        put("email", email);
    }

    public String getName()
    {
        return getString(NAME_IDENTIFIER);
    }

    public void setName(String name)
    {
        put(NAME_IDENTIFIER, name);
    }

    public String getGender()
    {
        //NOTE: If the user hasnt set a gender yet the default will be female
        if(TextUtils.isEmpty(getString(GENDER_IDENTIFIER)))
        {
            return "female";
        }else
        {
            return getString(GENDER_IDENTIFIER);
        }
    }

    public void setGender(String gender)
    {
        put(GENDER_IDENTIFIER, gender);
    }

    public boolean isFluidInMetric()
    {
        return getBoolean(FLUID_IN_METRIC_IDENTIFIER);
    }

    public void setFluidInMetric(boolean fluidInMetric)
    {
        put(FLUID_IN_METRIC_IDENTIFIER, fluidInMetric);
    }

    public boolean isWeightInMetric()
    {
        return getBoolean(WEIGHT_IN_METRIC_IDENTIFIER);
    }

    public void setWeightInMetric(boolean weightInMetric)
    {
        put(WEIGHT_IN_METRIC_IDENTIFIER, weightInMetric);
    }

    public boolean isHeightInMetric()
    {
        return getBoolean(HEIGHT_IN_METRIC_IDENTIFIER);
    }

    public void setHeightInMetric(boolean heightInMetric)
    {
        put(HEIGHT_IN_METRIC_IDENTIFIER, heightInMetric);
    }

    public boolean needsToUpdateUserParams()
    {
        // Returns true when any of the five profile columns is absent. The literal keys match the
        // GENDER, BIRTHDAY, WEIGHT, HEIGHT and ACTIVITY_LEVEL constants. Example: with gender,
        // birthday, weight and height set but no activityLevel, this returns true.
        return !(has("gender") && has("birthday") && has("weight") && has("height") && has("activityLevel"));
    }

    public Date getSleepTime()
    {
        Date sleepTime = getDate(GO_TO_SLEEP_IDENTIFIER);
        // The calendar starts at the current moment in GMT.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());

        if(sleepTime == null)
        {
            // With nothing stored, only hour, minute and second are replaced. The result is
            // 21:00:00 GMT on today's GMT date, and the current milliseconds are left in place.
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }else
        {
            // A stored time keeps its GMT time of day, while day of year, year and era come from a
            // calendar in the default time zone. Example: 22:30 GMT stored on an earlier date
            // comes back as 22:30 GMT today.
            calendar.setTime(sleepTime);
            calendar.set(Calendar.DAY_OF_YEAR, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
            calendar.set(Calendar.ERA, Calendar.getInstance().get(Calendar.ERA));
        }

        return calendar.getTime();
    }

    public void setSleepTime(Date sleepTime)
    {
        put(GO_TO_SLEEP_IDENTIFIER, sleepTime);
    }

    public Date getWakeTime()
    {
        Date wakeUpTime = getDate(WAKE_UP_IDENTIFIER);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());

        if(wakeUpTime == null)
        {
            // Default when unset is 09:00:00 GMT today, built the same way as the sleep time
            // default.
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }else
        {
            // Moves the stored time of day onto today's date, as getSleepTime does.
            calendar.setTime(wakeUpTime);
            calendar.set(Calendar.DAY_OF_YEAR, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
            calendar.set(Calendar.ERA, Calendar.getInstance().get(Calendar.ERA));
        }

        return calendar.getTime();
    }

    public void setWakeTime(Date wakeTime)
    {
        put(WAKE_UP_IDENTIFIER, wakeTime);
    }

    public Date getBirthday()
    {
        return getDate(BIRTHDAY_IDENTIFIER);
    }

    public void setBirthday(Date birthday)
    {
        put(BIRTHDAY_IDENTIFIER, birthday);
    }

    public boolean isFacebookLinked()
    {
        return getBoolean(FACEBOOK_LINKED_IDENTIFIER);
    }

    /**
     * Writes the same column as setEmail.
     */
    public void setAccountEmail(String email)
    {
        put(EMAIL_IDENTIFIER, email);
    }

    public void setDailyGoalValue(double dailyGoalValue)
    {
        put(DAILY_GOAL_VALUE_IDENTIFIER, dailyGoalValue);
    }

    public double getDailyGoalValue()
    {
        return getDouble(DAILY_GOAL_VALUE_IDENTIFIER);
    }

    public boolean isTemperatureInMetric()
    {
        return getBoolean(TEMPERATURE_IN_METRIC_IDENTIFIER);
    }

    public void setTemperatureInMetric(boolean inMetric)
    {
        put(TEMPERATURE_IN_METRIC_IDENTIFIER, inMetric);
    }

    public boolean isElevationInMetric()
    {
        return getBoolean(ELEVATION_IN_METRIC_IDENTIFIER);
    }

    public void setElevationInMetric(boolean inMetric)
    {
        put(ELEVATION_IN_METRIC_IDENTIFIER, inMetric);
    }

    public void setOptionChecked(boolean isChecked, String optionIdentifier)
    {
        // The caller's key selects the boolean column, so any key string works here, not only the
        // constants above.
        put(optionIdentifier, isChecked);
    }

    public boolean isOptionChecked(String optionIdentifier)
    {
        return getBoolean(optionIdentifier);
    }

    public static ParseQuery<User> getTellarixUserQuery()
    {
        // The query is typed to this subclass, so its results come back as User objects.
        return ParseQuery.getQuery(User.class);
    }

    public ParseFile getProfileImage()
    {
        return getParseFile(PROFILE_IMAGE_IDENTIFIER);
    }

    public void setProfileImage(ParseFile parseFile)
    {
        put(PROFILE_IMAGE_IDENTIFIER, parseFile);
    }

    /**
     * Returns the Tellarix User object
     * @return a User instance from parse
     */
    public static User getCurrentUser()
    {
        try
        {
            // The base getCurrentUser is called twice. The cast needs the returned object to be a
            // User. A NullPointerException is logged and ends in a null return, so callers must
            // handle null both when nobody is signed in and on that failure.
            if(ParseUser.getCurrentUser() != null)
            {
                return (User)ParseUser.getCurrentUser();
            }
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean userCurrentlySignedIn()
    {
        // Checks for a signed-in user without the cast or the exception handling used in
        // getCurrentUser.
        return ParseUser.getCurrentUser() != null;
    }

    public void setReason(String reasonSelected)
    {
        put(REASON_IDENTIFIER, reasonSelected);
    }

    public void setTimeZone(String timeZone)
    {
        put(TIME_ZONE_IDENTIFIER, timeZone);
    }

    public String getTimeZone()
    {
        return getString(TIME_ZONE_IDENTIFIER);
    }

    public void setFitbitId(String fitbitId)
    {
        put(FITBIT_ID_IDENTIFIER, fitbitId);
    }

    public void setUnderArmourId(String underArmourId)
    {
        put(UNDERARMOUR_ID_IDENTIFIER, underArmourId);
    }

    public String getFitbitId()
    {
        return getString(FITBIT_ID_IDENTIFIER);
    }

    public String getUnderArmourId()
    {
        return getString(UNDERARMOUR_ID_IDENTIFIER);
    }

    public void setWithingsId(String withingsId)
    {
        put(WITHINGS_ID_IDENTIFIER, withingsId);
    }

    public String getWithingsId()
    {
        return getString(WITHINGS_ID_IDENTIFIER);
    }

    public void setFacebookFirstName(String firstName)
    {
        put(FACEBOOK_FIRST_NAME_IDENTIFIER, firstName);
    }

    public String getFacebookFirstName()
    {
        return getString(FACEBOOK_FIRST_NAME_IDENTIFIER);
    }

    public void setFacebookLastName(String lastName)
    {
        put(FACEBOOK_LAST_NAME_IDENTIFIER, lastName);
    }

    public String getFacebookLastName()
    {
        return getString(FACEBOOK_LAST_NAME_IDENTIFIER);
    }

    public void setFacebookId(String facebookId)
    {
        put(FACEBOOK_ID_IDENTIFIER, facebookId);
    }

    public String getFacebookId()
    {
        return getString(FACEBOOK_ID_IDENTIFIER);
    }

    public int getLightNotificationCount()
    {
        // Clamps on read as well as on write, so the result is always between 0 and 36. Example: a
        // stored 50 reads as 36 and a stored -4 as 0. A missing value reads as 3. intValue
        // truncates, so a stored 2.7 reads as 2.
        Number lightNotificationCount = getNumber(LIGHT_NOTIFICATION_COUNT_IDENTIFIER);

        if(lightNotificationCount != null)
        {
            if(lightNotificationCount.intValue() > 36)
            {
                return 36;
            }else
            {
                return Math.max(lightNotificationCount.intValue(), 0);
            }
        }else
        {
            return 3;
        }
    }

    public void setLightNotificationCount(int lightNotificationCount)
    {
        // Clamps to 0..36 before storing. Example: 40 stores 36.
        if(lightNotificationCount > 36)
        {
            lightNotificationCount = 36;
        }else if(lightNotificationCount < 0)
        {
            lightNotificationCount = 0;
        }
        put(LIGHT_NOTIFICATION_COUNT_IDENTIFIER, lightNotificationCount);
    }

    public boolean getLightNotificationAlways()
    {
        return getBoolean(LIGHT_NOTIFICATION_ALWAYS_IDENTIFIER);
    }

    public void setLightNotificationAlways(boolean lightNotificationAlways)
    {
        put(LIGHT_NOTIFICATION_ALWAYS_IDENTIFIER, lightNotificationAlways);
    }

    public boolean getGlowOnGoal()
    {
        return getBoolean(LIGHT_NOTIFICATION_GLOW_ON_GOAL_IDENTIFIER);
    }

    public void setGlowOnGoal(boolean glowOnGoal)
    {
        put(LIGHT_NOTIFICATION_GLOW_ON_GOAL_IDENTIFIER, glowOnGoal);
    }

    public int getPushNotificationCount()
    {
        // The result always lies between 0 and 10, and a missing value reads as 0. This 0 is what
        // lets getAppNotificationCount tell that no push count is left to migrate.
        Number pushNotificationCount = getNumber(PUSH_NOTIFICATION_COUNT_IDENTIFIER);

        if(pushNotificationCount != null)
        {
            if(pushNotificationCount.intValue() > 10)
            {
                return 10;
            }else
            {
                return Math.max(pushNotificationCount.intValue(), 0);
            }
        }else
        {
            return 0;
        }
    }

    public void setPushNotificationCount(int pushNotificationCount)
    {
        // Clamps to 0..10 before storing.
        if(pushNotificationCount > 10)
        {
            pushNotificationCount = 10;
        }else if(pushNotificationCount < 0)
        {
            pushNotificationCount = 0;
        }
        put(PUSH_NOTIFICATION_COUNT_IDENTIFIER, pushNotificationCount);
    }

    public int getAppNotificationCount()
    {
        // Cases are checked in this order. A stored value above 10 gives 10. A stored 0, or no
        // stored value, while the push count is positive copies the push count into the app column
        // and returns it; setAppNotificationCount then zeroes the push column. Otherwise a stored
        // value is floored at 0, and with neither column set the result is 8. A read can therefore
        // change two columns. Example: app unset and push 5 returns 5, app becomes 5, push becomes
        // 0.
        Number appNotificationCount = getNumber(APP_NOTIFICATION_COUNT_IDENTIFIER);

        if(appNotificationCount != null)
        {
            if(appNotificationCount.intValue() > 10)
            {
                return 10;
            }else if(appNotificationCount.intValue() == 0 && getPushNotificationCount() > 0)
            {
                Number pushNotificationCount = getPushNotificationCount();
                setAppNotificationCount(pushNotificationCount.intValue());
                return pushNotificationCount.intValue();
            }else
            {
                return Math.max(appNotificationCount.intValue(), 0);
            }
        }else if(getPushNotificationCount() > 0)//if app notification count is null, getPushNotificationCount() is > 0, grab from there
        {
            Number pushNotificationCount = getPushNotificationCount();
            setAppNotificationCount(pushNotificationCount.intValue());
            return pushNotificationCount.intValue();
        }
        else
        {
            return 8;
        }
    }

    public void setAppNotificationCount(int appNotificationCount)
    {
        // Clamps to 0..10 before storing, so a copied push value never exceeds the app range.
        if(appNotificationCount > 10)
        {
            appNotificationCount = 10;
        }else if(appNotificationCount < 0)
        {
            appNotificationCount = 0;
        }
        put(APP_NOTIFICATION_COUNT_IDENTIFIER, appNotificationCount);

        //clear the old push count once an app count is set
        if (getPushNotificationCount() > 0)
            setPushNotificationCount(0);
    }

    public List<String> getSuppressedNotificationTypes()
    {
        // When the column is unset, a new empty list is returned. It is only stored once a setter
        // puts it.
        List<String> suppressedNotificationsList = getList(SUPPRESSED_NOTIFICATION_TYPES);

        if(suppressedNotificationsList == null)
            return new ArrayList<>();
        else
            return suppressedNotificationsList;
    }

    public void setSuppressedNotificationTypes(List<String> suppressedNotificationTypes)
    {
        put(SUPPRESSED_NOTIFICATION_TYPES, suppressedNotificationTypes);
    }

    public void addSuppressedNotificationTypeToList(String suppressedNotificationType)
    {
        // Duplicates are ignored. The list is written back only when the type was actually added.
        List<String> suppressedNotificationTypesList = getSuppressedNotificationTypes();

        if(!suppressedNotificationTypesList.contains(suppressedNotificationType))
        {
            suppressedNotificationTypesList.add(suppressedNotificationType);
            setSuppressedNotificationTypes(suppressedNotificationTypesList);
        }
    }

    public void removeSuppressedNotificationTypeFromList(String suppressedNotificationType)
    {
        List<String> suppressedNotificationTypesList = getSuppressedNotificationTypes();

        // List.remove(Object) drops only the first matching entry. The list is put back only when
        // something was removed.
        if(suppressedNotificationTypesList.contains(suppressedNotificationType))
        {
            suppressedNotificationTypesList.remove(suppressedNotificationType);
            setSuppressedNotificationTypes(suppressedNotificationTypesList);
        }
    }

    public boolean getPushNotificationAlways()
    {
        return getBoolean(PUSH_NOTIFICATION_ALWAYS_IDENTIFIER);
    }

    public void setPushNotificationAlways(boolean pushNotificationAlways)
    {
        put(PUSH_NOTIFICATION_ALWAYS_IDENTIFIER, pushNotificationAlways);
    }

    public boolean agreedToTOS()
    {
        return getBoolean(AGREED_TO_TOS_IDENTIFIER);
    }

    /**
     * Read-only here: no setter for this column exists in this class.
     */
    public boolean isInBeta() {return getBoolean(IS_IN_BETA); }

    public void setAgreedToTOS()
    {
        // Always stores true. This class offers no way to clear the flag.
        put(AGREED_TO_TOS_IDENTIFIER, true);
    }

    public boolean connectedToGoogleFit()
    {
        return getBoolean(CONNECTED_TO_GOOGLEFIT_IDENTIFIER);
    }

    public void setConnectedToGoogleFit(boolean status)
    {
        put(CONNECTED_TO_GOOGLEFIT_IDENTIFIER, status);
    }

    public boolean connectedToWithings()
    {
        // Counts as connected when the stored id is non-empty, so a null id reads as not
        // connected.
        return !TextUtils.isEmpty(getWithingsId());
    }

    public Date getPregnancyDueDate()
    {
        return getDate(PREGNANCY_DUE_DATE_IDENTIFIER);
    }

    public void setPregnancyDueDate(Date dueDate)
    {
        // A null date removes the column instead of putting null into it.
        if(dueDate == null)
        {
            remove(PREGNANCY_DUE_DATE_IDENTIFIER);
            return;
        }

        put(PREGNANCY_DUE_DATE_IDENTIFIER, dueDate);
    }

    public boolean isBreastfeeding()
    {
        return getBoolean(BREASTFEEDING_IDENTIFIER);
    }

    public void setBreastfeeding(boolean breastfeeding)
    {
        put(BREASTFEEDING_IDENTIFIER, breastfeeding);
    }

    public void setLightType(Lights light)
    {
        // Stores the enum's numeric value rather than its name. getLightType reverses this.
        put(LIGHT_TYPE, light.value);
    }

    public Lights getLightType()
    {
        // The stored number is narrowed with byteValue before the lookup. A missing column falls
        // back to FastStrobeAll.
        Number lightType = getNumber(LIGHT_TYPE);

        if(lightType != null)
            return Lights.getLightFromByte(lightType.byteValue());
        else
            return Lights.FastStrobeAll;
    }

    public Map<String, String> getBottleVendors()
    {
        // The TypeToken keeps the generic key and value types, which would otherwise be lost to
        // erasure, so Gson can rebuild a string map. The column holds the JSON object that
        // setBottleVendors stores, and its toString text is parsed back. An unset column gives a
        // new empty map, which is not stored.
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Object serializedBottleVendors = get(BOTTLE_VENDORS);
        Map<String, String> vendors = null;

        if(serializedBottleVendors != null)
            vendors = new Gson().fromJson(serializedBottleVendors.toString(), type);
        else
            vendors = new HashMap<>();

        return vendors;
    }

    public void setBottleVendors(Map<String, String> vendors)
    {
        try
        {
            // Turns the map into Gson JSON text and then into a JSONObject, so the column holds a
            // JSON object. A JSONException is only logged, and the column then keeps its previous
            // value.
            put(BOTTLE_VENDORS, new JSONObject(new Gson().toJson(vendors)));
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void addBottleVendor(String macAddress, String brand)
    {
        Map<String, String> vendors = getBottleVendors();

        if(vendors == null)
            vendors = new HashMap<>();

        // The first argument is the key, so adding an existing key replaces its brand instead of
        // adding a second entry.
        vendors.put(macAddress, brand);
        setBottleVendors(vendors);
    }

    public boolean getSipGlow()
    {
        return getBoolean(SIP_GLOW);
    }

    public void setSipGlow(boolean status)
    {
        put(SIP_GLOW, status);
    }

    public void setSpamValue(boolean spamValue)
    {
        put(SPAM_IDENTIFIER, spamValue);
    }

    public boolean getSpamValue()
    {
        return getBoolean(SPAM_IDENTIFIER);
    }

    public void setLockedFieldsValue(boolean lockedFieldsValue)
    {
        put(LOCKED_FIELDS_IDENTIFIER, lockedFieldsValue);
    }

    public boolean getLockedFieldsValue()
    {
        return getBoolean(LOCKED_FIELDS_IDENTIFIER);
    }

    public String getSessionTokenFromParse()
    {
        // Reads the token of the signed-in user, not of this instance, and returns an empty string
        // when nobody is signed in.
        User user = getCurrentUser();
        return (user != null) ? user.getSessionToken() : "";
    }

    /**
     * Get the request data for api save user
     * @return an object that can be turned into JSON
     */
    public SaveUserRequest getSaveRequestData()
    {
        // Builds the request entirely from this class's getters, so every default and clamp above
        // applies to what is sent.
        SaveUserRequest saveUserRequest = new SaveUserRequest();
        saveUserRequest.setName(getName());
        saveUserRequest.setBirthday(getBirthday());
        saveUserRequest.setHeight(getHeight());
        saveUserRequest.setWeight(getWeight());
        saveUserRequest.setGender(getGender());
        saveUserRequest.setActivityLevel(getActivityLevel());
        // Wake and sleep go through the defaulting getters, so missing columns send 09:00 or 21:00
        // GMT on today's date.
        saveUserRequest.setWakeUp(getWakeTime());
        saveUserRequest.setGoToSleep(getSleepTime());
        // The push count is read before the app count, so the push value is captured before
        // getAppNotificationCount can copy it over and zero it. Example: push 5 and app unset
        // sends push 5 and app 5, and leaves this object with push 0.
        saveUserRequest.setPushNotificationCount(getPushNotificationCount());
        saveUserRequest.setAppNotificationCount(getAppNotificationCount());
        saveUserRequest.setLightNotificationCount(getLightNotificationCount());
        saveUserRequest.setUnderArmourUserId(getUnderArmourId());
        saveUserRequest.setFitbitUserId(getFitbitId());
        saveUserRequest.setWithingsUserId(getWithingsId());
        saveUserRequest.setElevationInMetric(isElevationInMetric());
        saveUserRequest.setHeightInMetric(isHeightInMetric());
        saveUserRequest.setDegreesInMetric(isTemperatureInMetric());
        saveUserRequest.setFluidInMetric(isFluidInMetric());
        saveUserRequest.setWeightInMetric(isWeightInMetric());

        String email = getEmail();
        // Email is set on the request only when it is present and, after trimming, matches
        // Android's email address pattern. Otherwise the request's email stays unset.
        if(email != null)
        {
            email = email.trim();
            if(Patterns.EMAIL_ADDRESS.matcher(email).matches())
                saveUserRequest.setEmail(email);
        }

        saveUserRequest.setGoal(getDailyGoalValue());

        saveUserRequest.setPushNotificationAlways(getPushNotificationAlways());
        // Sends the numeric light value, using FastStrobeAll when none is stored.
        saveUserRequest.setLightType(getLightType().value);
        saveUserRequest.setBottleVendors(getBottleVendors());
        saveUserRequest.setSipGlow(getSipGlow());
        saveUserRequest.setSuppressedNotificationTypes(getSuppressedNotificationTypes());

        return saveUserRequest;
    }
}
