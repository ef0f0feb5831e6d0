/*
 * Stores the app's settings, flags, timestamps and small caches in Android SharedPreferences,
 * mostly one private preference file per value, with the file named after its key. Getters return
 * a fixed default when the context is null or the key is missing, and setters write through an
 * editor, with apply in all but one case. Several entries are timestamps compared with the current
 * clock to limit how often something happens: battery warnings, sip refreshes, the rating prompt,
 * local messages and cached watch flags. Structured values are turned into JSON with Moshi before
 * storing and parsed back on reading. For the bottle update rollout, setShouldUpdateBottleValue
 * must have stored a draw before setIsUserEligibleForBottleUpdate compares that draw with the
 * remote fraction.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellarix.networking.models.glowStudio.GlowPatternResponse;
import com.tellarix.networking.models.social.ActiveFriend;
import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;
import com.squareup.moshi.Moshi;

import velnora.com.tellarix.hidrateandroid.api.models.LogDayTotalError;
import velnora.com.tellarix.hidrateandroid.api.models.WatchFriendCache;
import velnora.com.tellarix.hidrateandroid.objects.ActivitySource;
import velnora.com.tellarix.hidrateandroid.objects.CacheLocation;
import velnora.com.tellarix.hidrateandroid.objects.TellarixLocation;
import velnora.com.tellarix.hidrateandroid.objects.TellarixLocationAndDate;
import velnora.com.tellarix.hidrateandroid.objects.StepsCache;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.wallpaper.Wallpaper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SharedPreferencesUtil {

    /**
     * Each getter treats a missing key as "use the default", so changing any of these key strings
     * leaves values saved under the old string unread. This file holds two keys,
     * UPDATE_SERIAL_NUMBER and UPDATE_FILE_NAME, which are written together.
     */
    private static final String PREFERENCE_OTA_IN_PROGRESS = "preference_ota_in_progress";
    private static final String UPDATE_SERIAL_NUMBER = "update_serial_number";
    private static final String UPDATE_FILE_NAME = "update_file_name";
    private static final String KEY_IS_USER_ELIGIBLE_FOR_BOTTLE_UPDATE = "isUserEligibleForBottleUpdate";
    private static final String KEY_SHOULD_UPDATE_BOTTLE_VALUE = "shouldUpdateBottleValue";
    /**
     * File that holds KEY_CONTACT_PERMISSION; unlike most constants here, the file name and the
     * key differ.
     */
    private static final String PREFERENCE_PERMISSION = "preferences_permission";
    private static final String KEY_CONTACT_PERMISSION = "contactPermission";
    private static final String KEY_SHOW_LOCATION = "keyShowLocation";
    private static final String KEY_SHOW_BLUETOOTH = "keyShowBluetooth";
    private static final String LAST_USED_BOTTLE_NAME = "last_used_bottle_name";
    private static final String BACKGROUND_SYNC_ENABLED = "background_sync_enabled_new";
    private static final String FIND_BOTTLE_ENABLED = "find_bottle_enabled";
    private static final String SERVER = "server";
    /**
     * Public so callers can pass these to setServerEndpoint and compare against what
     * getServerEndpoint returns; SERVER_PROD is the fallback whenever nothing is stored.
     */
    public static final String SERVER_PROD = "production";
    public static final String SERVER_STAG = "staging";
    /**
     * Holds an unparsed string, while NEW_WALLPAPER holds a Wallpaper object serialized to JSON by
     * Moshi.
     */
    private static final String WALLPAPER_RESPONSE = "wallpaperResponse";
    private static final String NEW_WALLPAPER = "wallpaper3";
    private static final String ADD_BOTTLE_BUBBLE = "addBottleBubble";
    private static final String ADD_WATER_BUBBLE = "addWaterBubble";
    private static final String MONTH_VIEW_BUBBLE = "monthViewBubble";
    private static final String DELETE_SIP_BUBBLE = "deleteSipBubble";
    private static final String WATCH_FRIEND_BUBBLE = "watchFriendBubble";
    /**
     * Stores a string set of home ad ids that have already been seen.
     */
    private static final String HOME_ADS = "homeAds";
    private static final String STREAK = "streak";
    private static final String CELEBRATED = "celebrated";
    private static final String DEMO_MODE = "demoMode";
    private static final String PREGNANCY_TOS_ACCEPTED = "pregnancyTOS";
    private static final String GARMIN_CONNECTED = "garminConnected";
    /**
     * Names the preference file; inside it, each bottle gets its own key, made of this string
     * followed by the bottle's serial number, which holds a millisecond timestamp.
     */
    private static final String BATTERY_WARNING = "batteryWarning2";
    private static final String LIQUID_MIGRATION = "liquidMigration2";
    /**
     * Used as a prefix: both the file and the key are this string plus "_" plus a message
     * objectId, so each message has its own file.
     */
    private static final String LOCAL_USER_MESSAGE = "localUserMessage";
    private static final String LAST_SIP_REFRESH = "lastSipFetch";
    private static final String LAST_RATING_ASKED = "lastReview";
    private static final String LAST_LOCATION_UPDATE = "lastLocationUpdate";
    /**
     * Used as a prefix with "_" and an ActivitySource name, giving one steps cache per source.
     */
    private static final String GOAL_LOG = "goalLog";
    /**
     * Prefix joined directly to a friend's objectId, with no separator, to make one file and key
     * per friend.
     */
    private static final String FRIEND_WATCH_CACHE = "friendWatchCache";
    private static final String FB_WARNING_ACK = "fbWarningAck";
    private static final String SEEN_TROPHIES = "seen_trophies";
    private static final String LAST_EMAIL = "lastEmail";
    /**
     * One file for all users; keys inside are built by lastRefreshKey.
     */
    private static final String LAST_REFRESH = "lastRefresh";
    /**
     * One file whose keys are day strings supplied by the caller of addErrorSync.
     */
    private static final String ERROR_SYNC = "errorSync";

    /**
     * Returns "" when no email was ever saved; unlike most getters here it does not check the
     * context, so a null context throws NullPointerException.
     */
    public static String getLastKnownEmail(Context context) {
        return context.getSharedPreferences(LAST_EMAIL, Context.MODE_PRIVATE).getString(LAST_EMAIL, "");
    }

    public static void saveLastKnownEmail(Context context, String email) {
        SharedPreferences prefs = context.getSharedPreferences(LAST_EMAIL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LAST_EMAIL, email);
        editor.apply();
    }

    /**
     * The default is an empty set, so any trophy that was never added reports false.
     */
    public static boolean hasTrophyBeenSeen(Context context, String trophy) {
        SharedPreferences preferences = context.getSharedPreferences(SEEN_TROPHIES, Context.MODE_PRIVATE);
        Set<String> trophies = preferences.getStringSet(SEEN_TROPHIES, Collections.<String>emptySet());
        return trophies.contains(trophy);
    }

    public static void addSeenTrophy(Context context, String trophy) {
        SharedPreferences preferences = context.getSharedPreferences(SEEN_TROPHIES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The set returned by getStringSet must not be modified, so it is copied into a new
        // HashSet before the trophy is added. Adding a trophy that is already present writes back
        // an equal set.
        Set<String> seen = new HashSet<>(preferences.getStringSet(SEEN_TROPHIES, new HashSet<String>()));
        seen.add(trophy);
        editor.putStringSet(SEEN_TROPHIES, seen);
        editor.apply();
    }

    /**
     * A null context or a missing key both give false; the contains check only makes that default
     * explicit, since getBoolean would return the same value.
     */
    public static boolean getBackgroundSyncEnabled(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(BACKGROUND_SYNC_ENABLED, Context.MODE_PRIVATE);

        if (preferences != null && preferences.contains(BACKGROUND_SYNC_ENABLED)) {
            return preferences.getBoolean(BACKGROUND_SYNC_ENABLED, false);
        } else {
            return false;
        }
    }

    public static void setBackgroundSyncEnabled(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(BACKGROUND_SYNC_ENABLED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(BACKGROUND_SYNC_ENABLED, enabled);
        editor.apply();

    }

    /**
     * Defaults to true, so the rationale shows until setShowLocationRationale(false) is stored. A
     * null context gives false instead, which differs from the missing-key default.
     */
    public static boolean getShowLocationRationale(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(KEY_SHOW_LOCATION, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(KEY_SHOW_LOCATION)) {
            return preferences.getBoolean(KEY_SHOW_LOCATION, true);
        } else {
            return true;
        }
    }

    public static void setShowLocationRationale(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(KEY_SHOW_LOCATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SHOW_LOCATION, enabled);
        editor.apply();

    }

    /**
     * Same rule as the location rationale: true until false is stored, and false for a null
     * context.
     */
    public static boolean getShowBluetoothRationale(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(KEY_SHOW_BLUETOOTH, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(KEY_SHOW_BLUETOOTH)) {
            return preferences.getBoolean(KEY_SHOW_BLUETOOTH, true);
        } else {
            return true;
        }
    }

    public static void setShowBluetoothRationale(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(KEY_SHOW_BLUETOOTH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SHOW_BLUETOOTH, enabled);
        editor.apply();


    }

    /**
     * A null bottleName is stored as given; whatever getLastUsedBottleName then returns is decided
     * by getString.
     */
    public static void setLastUsedBottleName(Context context, String bottleName) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(LAST_USED_BOTTLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LAST_USED_BOTTLE_NAME, bottleName);
        editor.apply();

    }

    /**
     * Returns "" for a null context or when nothing was stored.
     */
    public static String getLastUsedBottleName(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(LAST_USED_BOTTLE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(LAST_USED_BOTTLE_NAME, "");

    }

    /**
     * Defaults to true, so the feature counts as enabled until false is written.
     */
    public static boolean getFindBottleEnabled(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(FIND_BOTTLE_ENABLED, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(FIND_BOTTLE_ENABLED)) {
            return preferences.getBoolean(FIND_BOTTLE_ENABLED, true);
        } else {
            return true;
        }
    }

    public static void setFindBottleEnabled(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(FIND_BOTTLE_ENABLED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FIND_BOTTLE_ENABLED, enabled);
        editor.apply();

    }

    /**
     * True only when a serial number has been stored and Strings.equals matches it against the
     * given one. An update recorded for a different bottle gives false.
     */
    public static boolean getOtaUpdateInProgressForBottle(Context context, String bottleSerialNumber) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_OTA_IN_PROGRESS, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(UPDATE_SERIAL_NUMBER)) {
            return Strings.equals(bottleSerialNumber, preferences.getString(UPDATE_SERIAL_NUMBER, null));
        } else {
            return false;
        }
    }

    /**
     * Returns the file name saved by setOtaUpdateInProgress, or null when none was saved or the
     * context is null.
     */
    public static String getOtaUpdateFile(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_OTA_IN_PROGRESS, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(UPDATE_FILE_NAME)) {
            return preferences.getString(UPDATE_FILE_NAME, null);
        } else {
            return null;
        }
    }


    /**
     * Both values go through one editor and one apply, so the serial number and the file name
     * always change together; calling again replaces both.
     */
    public static void setOtaUpdateInProgress(Context context, String bottleSerialNumber, String fileName) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_OTA_IN_PROGRESS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(UPDATE_SERIAL_NUMBER, bottleSerialNumber);
        editor.putString(UPDATE_FILE_NAME, fileName);
        editor.apply();


    }

    /**
     * Reports whether setHasAskedPermissionContacts has ever run. It defaults to false.
     */
    public static boolean getHasAskedPermissionContacts(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_PERMISSION, Context.MODE_PRIVATE);

        if (preferences != null && preferences.contains(KEY_CONTACT_PERMISSION)) {
            return preferences.getBoolean(KEY_CONTACT_PERMISSION, false);
        } else {
            return false;
        }
    }

    /**
     * Only ever writes true, so once the request is recorded this flag stays set.
     */
    public static void setHasAskedPermissionContacts(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_PERMISSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_CONTACT_PERMISSION, true);
        editor.apply();

    }

    /**
     * Falls back to SERVER_PROD for a null context or when nothing is stored; otherwise it returns
     * whatever string was last passed to setServerEndpoint.
     */
    public static String getServerEndpoint(Context context) {
        if (context == null) {
            return SERVER_PROD;
        }

        SharedPreferences preferences = context.getSharedPreferences(SERVER, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(SERVER)) {
            return preferences.getString(SERVER, SERVER_PROD);
        } else {
            return SERVER_PROD;
        }

    }

    public static void setServerEndpoint(Context context, String server) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(SERVER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SERVER, server);
        editor.apply();
    }

    /**
     * Gives this install a lasting random draw for the staged bottle update.
     */
    public static void setShouldUpdateBottleValue(final Context context) {
        if (context == null) {
            return;
        }

        final SharedPreferences preferences = context.getSharedPreferences(KEY_SHOULD_UPDATE_BOTTLE_VALUE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The draw is written only when no value exists yet, so repeated calls keep the first
        // number. For example, if the first call draws 437, every later call leaves 437 in place.
        if (preferences != null && !preferences.contains(KEY_SHOULD_UPDATE_BOTTLE_VALUE)) {
            Random randomNumber = new Random();
            // nextInt(1001) returns 0 to 1000 inclusive, which later maps to a fraction from 0.0
            // to 1.0 when divided by 1000.
            int number = randomNumber.nextInt(1001);
            editor.putInt(KEY_SHOULD_UPDATE_BOTTLE_VALUE, number);
            editor.apply();
        }
    }

    /**
     * Returns the stored draw, or 0 when no draw was stored or the context is null.
     */
    public static int getShouldUpdateBottleValue(final Context context) {
        if (context == null) {
            return 0;
        }

        final SharedPreferences preferences = context.getSharedPreferences(KEY_SHOULD_UPDATE_BOTTLE_VALUE, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(KEY_SHOULD_UPDATE_BOTTLE_VALUE)) {
            return preferences.getInt(KEY_SHOULD_UPDATE_BOTTLE_VALUE, 0);
        } else {
            return 0;
        }
    }

    /**
     * Fetches the remote config in the background and stores the eligibility result only when the
     * callback fires, so isUserEligibleForBottleUpdate reflects the last completed fetch, not this
     * call.
     */
    public static void setIsUserEligibleForBottleUpdate(final Context context) {
        if (context == null) {
            return;
        }

        final SharedPreferences preferences = context.getSharedPreferences(KEY_IS_USER_ELIGIBLE_FOR_BOTTLE_UPDATE, Context.MODE_PRIVATE);
        // The editor is created here and used later inside the callback; nothing is written until
        // done runs with a non-null config.
        final SharedPreferences.Editor editor = preferences.edit();
        ParseConfig.getInBackground(new ConfigCallback() {
            @Override
            public void done(ParseConfig config, ParseException e) {
                // The ParseException is not inspected: a null config skips the write, so any
                // earlier stored result stays in place.
                if (config != null) {
                    Double fraction = config.getDouble("firmwareUpdateFractionAndroid");
                    // Turns the draw into a fraction. With draw 437 the fraction is 0.437, which
                    // is eligible when the config fraction is 0.5 (0.437 < 0.5) and not eligible
                    // when it is 0.4. If no draw was ever stored, getShouldUpdateBottleValue
                    // returns 0, so the result is eligible for any config fraction above 0.
                    double userFraction = SharedPreferencesUtil.getShouldUpdateBottleValue(context) / 1000.0;
                    editor.putBoolean(KEY_IS_USER_ELIGIBLE_FOR_BOTTLE_UPDATE, userFraction < fraction);
                    editor.apply();
                }
            }
        });
    }

    /**
     * Reads the result written by the config callback; it is false before any callback has stored
     * one and for a null context.
     */
    public static boolean isUserEligibleForBottleUpdate(Context context) {
        if (context == null) {
            return false;
        }

        final SharedPreferences preferences = context.getSharedPreferences(KEY_IS_USER_ELIGIBLE_FOR_BOTTLE_UPDATE, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(KEY_IS_USER_ELIGIBLE_FOR_BOTTLE_UPDATE)) {
            return preferences.getBoolean(KEY_IS_USER_ELIGIBLE_FOR_BOTTLE_UPDATE, false);
        } else {
            return false;
        }
    }

    /**
     * Returns the stored raw string, or "" when it is missing or the context is null.
     */
    public static String getWallpaperResponse(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(WALLPAPER_RESPONSE, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(WALLPAPER_RESPONSE)) {
            return preferences.getString(WALLPAPER_RESPONSE, "");
        } else {
            return "";
        }
    }

    public static void setWallpaperResponse(Context context, String response) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(WALLPAPER_RESPONSE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(WALLPAPER_RESPONSE, response);
        editor.apply();
    }

    /**
     * Builds a fresh Moshi instance on each call and stores the Wallpaper as a JSON string under
     * NEW_WALLPAPER.
     */
    public static void setNewWallpaper(Context context, Wallpaper wallpaper) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(NEW_WALLPAPER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = new Moshi.Builder()
                .build()
                .adapter(Wallpaper.class)
                .toJson(wallpaper);

        editor.putString(NEW_WALLPAPER, json);
        editor.apply();
    }

    /**
     * Returns null for a null context, a missing entry, or JSON that Moshi fails to parse (the
     * IOException is printed and then swallowed).
     */
    public static Wallpaper getCurrentWallpaper(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(NEW_WALLPAPER, Context.MODE_PRIVATE);

        if (preferences != null && preferences.contains(NEW_WALLPAPER)) {
            String wallJson = preferences.getString(NEW_WALLPAPER, "");

            try {
                return new Moshi.Builder()
                        .build()
                        .adapter(Wallpaper.class)
                        .fromJson(wallJson);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Writes false to five bubble flags, each in its own file with its own apply. The bubble
     * getters then read false, so those tutorial bubbles count as not shown again; home ad ids and
     * other flags are left untouched.
     */
    public static void resetTutorialBubbles(final Context context) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(ADD_WATER_BUBBLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ADD_WATER_BUBBLE, false);
        editor.apply();

        preferences = context.getSharedPreferences(ADD_BOTTLE_BUBBLE, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean(ADD_BOTTLE_BUBBLE, false);
        editor.apply();

        preferences = context.getSharedPreferences(MONTH_VIEW_BUBBLE, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean(MONTH_VIEW_BUBBLE, false);
        editor.apply();

        preferences = context.getSharedPreferences(DELETE_SIP_BUBBLE, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean(DELETE_SIP_BUBBLE, false);
        editor.apply();

        preferences = context.getSharedPreferences(WATCH_FRIEND_BUBBLE, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean(WATCH_FRIEND_BUBBLE, false);
        editor.apply();
    }

    /**
     * False when the context is null or the flag was never written.
     */
    public static boolean getAddBottleBubbleShown(final Context context) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(ADD_BOTTLE_BUBBLE, Context.MODE_PRIVATE);
            if (preferences != null && preferences.contains(ADD_BOTTLE_BUBBLE)) {
                return preferences.getBoolean(ADD_BOTTLE_BUBBLE, false);
            }
        }

        return false;
    }

    public static void setAddBottleBubbleShown(final Context context, final boolean shown) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(ADD_BOTTLE_BUBBLE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(ADD_BOTTLE_BUBBLE, shown);
            editor.apply();
        }
    }

    /**
     * Same defaults as the add-bottle bubble: false for a null context or a missing flag.
     */
    public static boolean getAddWaterBubbleShown(final Context context) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(ADD_WATER_BUBBLE, Context.MODE_PRIVATE);
            if (preferences != null && preferences.contains(ADD_WATER_BUBBLE)) {
                return preferences.getBoolean(ADD_WATER_BUBBLE, false);
            }
        }

        return false;
    }

    public static void setAddWaterBubbleShown(final Context context, final boolean shown) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(ADD_WATER_BUBBLE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(ADD_WATER_BUBBLE, shown);
            editor.apply();
        }
    }

    /**
     * Adds the id to the stored set of seen home ads, and writes only when the id is not already
     * present.
     */
    public static void addSeenHomeAdd(final Context context, final String seenId) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(HOME_ADS, Context.MODE_PRIVATE);
            Set<String> seen = new HashSet<String>();
            // A new set is filled from the stored one, since the set returned by getStringSet must
            // not be modified.
            Set<String> seenUpdated = new HashSet<String>();

            if (preferences != null && preferences.contains(HOME_ADS)) {
                seen = preferences.getStringSet(HOME_ADS, null);
            }
            if (!seen.contains(seenId)) {
                seenUpdated.addAll(seen);
                seenUpdated.add(seenId);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putStringSet(HOME_ADS, seenUpdated);
                editor.apply();
            }

        }
    }

    /**
     * Returns the stored streak count, or 0 when none is stored or the context is null.
     */
    public static int getStreak(final Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences(STREAK, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(STREAK)) {
            return preferences.getInt(STREAK, 0);
        } else {
            return 0;
        }
    }

    public static void setStreak(final Context context, int streak) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(STREAK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(STREAK, streak);
        editor.apply();

    }

    /**
     * False until setCelebrated(true) is stored.
     */
    public static boolean getCelebrated(final Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(CELEBRATED, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(CELEBRATED)) {
            return preferences.getBoolean(CELEBRATED, false);
        } else {
            return false;
        }
    }

    public static void setCelebrated(final Context context, boolean celebrated) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(CELEBRATED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CELEBRATED, celebrated);
        editor.apply();

    }

    /**
     * Returns the stored int, or 0 when none is stored or the context is null.
     */
    public static int getDemoMode(final Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences(DEMO_MODE, Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(DEMO_MODE)) {
            return preferences.getInt(DEMO_MODE, 0);
        } else {
            return 0;
        }
    }

    public static void setDemoMode(final Context context, int number) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(DEMO_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DEMO_MODE, number);
        editor.apply();

    }

    /**
     * False for a null context or when no acceptance was stored.
     */
    public static boolean getPregnancyTOSAccepted(final Context context) {
        if (context == null) {
            return false;
        }

        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(PREGNANCY_TOS_ACCEPTED, Context.MODE_PRIVATE);
            if (preferences != null && preferences.contains(PREGNANCY_TOS_ACCEPTED)) {
                return preferences.getBoolean(PREGNANCY_TOS_ACCEPTED, false);
            }
        }
        return false;
    }

    public static void setPregnancyTOSAccepted(final Context context, boolean accepted) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(PREGNANCY_TOS_ACCEPTED, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(PREGNANCY_TOS_ACCEPTED, accepted);
            editor.apply();
        }
    }

    /**
     * Stored flag, false when absent or when the context is null.
     */
    public static boolean getIsGarminConnected(final Context context) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(GARMIN_CONNECTED, Context.MODE_PRIVATE);
            if (preferences != null && preferences.contains(GARMIN_CONNECTED)) {
                return preferences.getBoolean(GARMIN_CONNECTED, false);
            }
        }
        return false;
    }

    public static void setIsGarminConnected(final Context context, boolean connected) {
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(GARMIN_CONNECTED, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(GARMIN_CONNECTED, connected);
            editor.apply();
        }
    }


    /**
     * Returns true for a null context, when no time has been stored for this bottle, when the
     * stored time is not positive, or when any exception is thrown, including the
     * NullPointerException from a null bottle. Otherwise it returns true only once at least 8
     * whole hours have passed since setBatteryWarningShown.
     */
    public static boolean shouldShowBatteryWarning(final Context context, TellarixBottle bottle) {
        if(context == null) {
            return true;
        }
        try {
            final SharedPreferences preferences = context.getSharedPreferences(BATTERY_WARNING, Context.MODE_PRIVATE);
            if (preferences != null && preferences.contains(BATTERY_WARNING + bottle.getSerialNumber())) {
                long time = preferences.getLong(BATTERY_WARNING + bottle.getSerialNumber(), 0);
                if (time > 0) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // toHours drops any part-hour. A warning stored at 09:00 gives 7 at 16:59
                    // (false) and 8 at 17:00 (true).
                    long diff = TimeUnit.MILLISECONDS.toHours(now - time);
                    return diff >= 8;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Records the current time for this bottle's serial number, which starts the 8-hour wait in
     * shouldShowBatteryWarning. A null bottle throws here, because nothing catches the exception.
     */
    public static void setBatteryWarningShown(Context context, TellarixBottle bottle) {
        if(context == null) {
            return;
        }
        final SharedPreferences preferences = context.getSharedPreferences(BATTERY_WARNING, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        final long time = Calendar.getInstance().getTimeInMillis();
        editor.putLong(BATTERY_WARNING + bottle.getSerialNumber(), time);
        editor.apply();
    }


    /**
     * False until setHasCompletedLiquidMigration(true) is stored, and also for a null context.
     */
    public static boolean getHasCompletedLiquidMigration(Context context){
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(LIQUID_MIGRATION, Context.MODE_PRIVATE);
            if (preferences != null && preferences.contains(LIQUID_MIGRATION)) {
                return preferences.getBoolean(LIQUID_MIGRATION, false);
            }
        }
        return false;
    }

    public static void setHasCompletedLiquidMigration(Context context, boolean completed){
        if (context != null) {
            final SharedPreferences preferences = context.getSharedPreferences(LIQUID_MIGRATION, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(LIQUID_MIGRATION, completed);
            editor.apply();
        }
    }

    /**
     * Compares the two instants as yyyyMMdd strings in the default time zone, so this checks the
     * calendar day, not a span of 24 hours. For example, 23:59 and 00:01 of the next day are two
     * minutes apart but give false. A value of 0 formats as a 1970 date, so it is not today.
     */
    public static boolean isSameDayAsToday(long dateToCompare){
        Date todaysDate = new Date(dateToCompare);
        Date today = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String date1String = dateFormat.format(todaysDate);
        String date2String = dateFormat.format(today);
        return date1String.equals(date2String);
    }

    /**
     * Stores the current time in a file and key specific to the message's objectId;
     * isLocalUserMessageDismissed reads it back.
     */
    public static void dismissLocalUserMessage(final Context context, String objectId){
        if(context == null){
            return;
        }
        final SharedPreferences preferences = context.getSharedPreferences(LOCAL_USER_MESSAGE + "_" + objectId, Context.MODE_PRIVATE);
        if(preferences != null){
            final SharedPreferences.Editor editor = preferences.edit();
            final long time = Calendar.getInstance().getTimeInMillis();
            editor.putLong(LOCAL_USER_MESSAGE + "_" + objectId, time);
            editor.apply();
        }

    }

    /**
     * A dismissal lasts only for the rest of the calendar day it happened on: from the next day
     * on, isSameDayAsToday is false, so this returns false again. A null context reports the
     * message as dismissed.
     */
    public static boolean isLocalUserMessageDismissed(final Context context, String objectId){
        if(context == null){
            return true;
        }

        final SharedPreferences preferences = context.getSharedPreferences(LOCAL_USER_MESSAGE + "_" + objectId, Context.MODE_PRIVATE);
        if(preferences != null && preferences.contains(LOCAL_USER_MESSAGE + "_" + objectId)) {
            final long lastDismissal = preferences.getLong(LOCAL_USER_MESSAGE + "_" + objectId, 0);
            return isSameDayAsToday(lastDismissal);
        } else{
            return false;
        }
    }

    /**
     * Checks and claims the refresh in one step. It returns true when no time is stored or when at
     * least one full 24-hour day has passed since the stored time, and a true result stores the
     * current time, so calls within the next 24 hours return false. A null context returns true
     * without storing anything.
     */
    public static boolean getRefreshedSips(Context context) {
        if(context == null){
            return true;
        }
        final SharedPreferences preferences = context.getSharedPreferences(LAST_SIP_REFRESH, Context.MODE_PRIVATE);
        boolean shouldRefresh = true;
        if(preferences != null && preferences.contains(LAST_SIP_REFRESH)) {
            long lastRefresh = preferences.getLong(LAST_SIP_REFRESH, 0);
            long now = Calendar.getInstance().getTimeInMillis();
            // toDays truncates the difference. With a stamp at Monday 10:00, the result is 0 at
            // Tuesday 09:59 (no refresh) and 1 at Tuesday 10:00 (refresh).
            long diff = TimeUnit.MILLISECONDS.toDays(now - lastRefresh);
            shouldRefresh = diff >= 1;
        }
        if(shouldRefresh) {
            final SharedPreferences.Editor editor = preferences.edit();
            final long time = Calendar.getInstance().getTimeInMillis();
            editor.putLong(LAST_SIP_REFRESH, time);
            editor.apply();
        }
        return shouldRefresh;
    }

    /**
     * Removing the stamp makes the next getRefreshedSips call return true and store a new time.
     * Any exception is printed and swallowed.
     */
    public static void clearRefreshedSips(Context context){
        if(context == null){
            return;
        }
        try {
            final SharedPreferences preferences = context.getSharedPreferences(LAST_SIP_REFRESH, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();
            editor.remove(LAST_SIP_REFRESH);
            editor.apply();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean shouldShowRatingDialog(Context context){
        if(context == null){
            return false;
        }
        boolean show = false;
        final SharedPreferences preferences = context.getSharedPreferences(LAST_RATING_ASKED, Context.MODE_PRIVATE);
        // Nothing is recorded when no preferences object is available, so later calls start over
        // as a first call.
        if(preferences == null){
            return false;
        }

        // The first call only records the time; the dialog is shown once 5 days have passed since then
        boolean shouldShow = true;
        // Here shouldShow follows show, so a time is written only when the dialog is due. For
        // example, with a stamp on day 0, a call on day 4 gives 4 (false, no write), a call on day
        // 5 gives true and moves the stamp to day 5, and the next true result comes on day 10.
        if(preferences.contains(LAST_RATING_ASKED)) {
            long lastRefresh = preferences.getLong(LAST_RATING_ASKED, 0);
            long now = Calendar.getInstance().getTimeInMillis();
            long diff = TimeUnit.MILLISECONDS.toDays(now - lastRefresh);
            show = diff >= 5;
            shouldShow = show;
        }
        if(shouldShow) {
            final SharedPreferences.Editor editor = preferences.edit();
            final long time = Calendar.getInstance().getTimeInMillis();
            editor.putLong(LAST_RATING_ASKED, time);
            editor.apply();
        }

        return show;
    }


    /**
     * Parses the stored JSON back into a TellarixLocationAndDate. It returns null for a null
     * context, a missing entry, or any parse exception.
     */
    public static TellarixLocationAndDate getLastLocationUpdate(Context context) {
        if (context != null) {
            try {
                final SharedPreferences preferences = context.getSharedPreferences(LAST_LOCATION_UPDATE, Context.MODE_PRIVATE);
                if (preferences != null && preferences.contains(LAST_LOCATION_UPDATE)) {
                    String locationAndDateString = preferences.getString(LAST_LOCATION_UPDATE, "");
                    return new Moshi.Builder()
                            .build()
                            .adapter(TellarixLocationAndDate.class)
                            .fromJson(locationAndDateString);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Stores the latitude and longitude of the given location together with the current time,
     * formatted by DateTimeUtils.formatParseDate, as JSON. Any exception, such as one from a null
     * location, is printed and nothing is stored.
     */
    public static void setLastLocationUpdate(Context context, TellarixLocation current) {
        if (context != null) {
            try {
                // Obtain date
                final String date = DateTimeUtils.formatParseDate(Calendar.getInstance().getTime());

                // Initialize date value object
                final TellarixLocationAndDate locationAndDate = new TellarixLocationAndDate(new CacheLocation(current.getLatitude(), current.getLongitude()), date);
                // Convert to JSON
                final String jsonStringLocationAndDateObject = new Moshi.Builder()
                        .build()
                        .adapter(TellarixLocationAndDate.class)
                        .toJson(locationAndDate);

                // Store date value object
                final SharedPreferences preferences = context.getSharedPreferences(LAST_LOCATION_UPDATE, Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString(LAST_LOCATION_UPDATE, jsonStringLocationAndDateObject);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each ActivitySource has its own file and key, so the caches for different sources never
     * overwrite each other. It returns null when nothing is stored or when parsing fails.
     */
    public static StepsCache getStepsCache(Context context, ActivitySource source) {
        if (context != null) {
            try {
                final String keyName = GOAL_LOG + "_" + source.name();
                final SharedPreferences preferences = context.getSharedPreferences(keyName, Context.MODE_PRIVATE);

                if (preferences != null && preferences.contains(keyName)) {
                    final String stringStepsCache = preferences.getString(keyName, "");
                    return new Moshi.Builder()
                            .build()
                            .adapter(StepsCache.class)
                            .fromJson(stringStepsCache);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Wraps the step count, the source and the current formatted date in a StepsCache and stores
     * it as JSON under that source's key.
     */
    public static void setStepsCache(Context context, ActivitySource source, int steps) {
        if (context != null) {
            try {
                // Obtain date
                final String keyName = GOAL_LOG + "_" + source.name();
                String date = DateTimeUtils.formatParseDate(Calendar.getInstance().getTime());

                //initialize customObject
                StepsCache cache = new StepsCache(steps, source, date);
                // Convert to JSON string
                final String jsonString = new Moshi.Builder()
                        .build()
                        .adapter(StepsCache.class)
                        .toJson(cache);

                // Store data
                final SharedPreferences preferences = context.getSharedPreferences(keyName, Context.MODE_PRIVATE);

                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString(keyName, jsonString);
                // Unlike the other setters, this uses commit, which writes to disk synchronously
                // on the calling thread; the boolean it returns is ignored.
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches the friend's objectId, whether you are watching them, and the current time. A null
     * friend throws, because nothing catches the exception here.
     */
    public static void setFriendsWatchCache(Context context, ActiveFriend friend) {
        if(context == null){
            return;
        }

        final String keyName = FRIEND_WATCH_CACHE + friend.getObjectId();
        final SharedPreferences preferences = context.getSharedPreferences(keyName, Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = preferences.edit();
        final long time = Calendar.getInstance().getTimeInMillis();
        WatchFriendCache watchFriendCache = new WatchFriendCache(friend.getObjectId(), friend.getYouAreWatching(), time);
        // Convert to JSON string
        final String jsonString = new Moshi.Builder()
                .build()
                .adapter(WatchFriendCache.class)
                .toJson(watchFriendCache);

        editor.putString(keyName, jsonString);
        editor.apply();
    }

    /**
     * Returns the cached watching flag only if the cache was written less than 24 hours ago;
     * otherwise, and for a null context, a missing entry, JSON that parses to null, or a parse
     * error, it falls back to friend.getYouAreWatching().
     */
    public static Boolean getFriendsWatchCache(Context context, ActiveFriend friend) {
        if(context == null){
            return friend.getYouAreWatching();
        }

        final String keyName = FRIEND_WATCH_CACHE + friend.getObjectId();
        final SharedPreferences preferences = context.getSharedPreferences(keyName, Context.MODE_PRIVATE);

        if(preferences.contains(keyName)) {
            String watchFriendCacheString = preferences.getString(keyName, "");
            try {
                WatchFriendCache watchFriendCache = new Moshi.Builder()
                        .build()
                        .adapter(WatchFriendCache.class)
                        .fromJson(watchFriendCacheString);
                if(watchFriendCache == null){
                    return friend.getYouAreWatching();
                }
                long now = Calendar.getInstance().getTimeInMillis();
                // Since toDays truncates, any age under 24 hours gives 0. For example, with a
                // cache written at 08:00 saying true and the friend object saying false, 20:00 the
                // same day returns true, while 08:00 the next day gives 1 and returns false.
                long diff = TimeUnit.MILLISECONDS.toDays(now - watchFriendCache.getTime());
                if(diff == 0) {
                    return watchFriendCache.isWatching();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return friend.getYouAreWatching();
    }

    /**
     * Only ever writes true to its own flag file.
     */
    public static void setFacebookWarningConfirmed(final Context context) {
        if(context == null){
            return;
        }
        final SharedPreferences preferences = context.getSharedPreferences(FB_WARNING_ACK, Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FB_WARNING_ACK, true);
        editor.apply();
    }

    /**
     * The merged glow pattern list as raw JSON, "" when none is stored.
     */
    public static String getGlowPatterns(Context context) {
        return OfflineCache.INSTANCE.getGlowPatterns(context);
    }

    /**
     * Merges the fetched patterns into the stored list by objectId.
     */
    public static void saveGlowPatterns(GlowPatternResponse response, Context context) {
        // The response is turned into a JSON string here, so OfflineCache receives text, not the
        // response object.
        OfflineCache.INSTANCE.setGlowPatterns(context, new Moshi.Builder()
                .build()
                .adapter(GlowPatternResponse.class)
                .toJson(response));
    }

    /**
     * Combines the user and the type into one key; for example, user "u1" and type "SIP" give
     * "lastRefresh_u1_SIP". This keeps the stamps of different accounts apart inside the shared
     * file.
     */
    private static String lastRefreshKey(String userId, String type) {
        return LAST_REFRESH + "_" + userId + "_" + type;
    }

    /**
     * The server date of the current user's last refresh of the type ("DAY", "SIP" or "BOTTLE").
     * Never refreshed gives the epoch, so everything counts as updated since.
     */
    public static String getLastRefresh(Context context, String type) {
        // The epoch string is built first because it is returned in three cases: a null context,
        // no current user, and a missing key.
        String epoch = DateTimeUtils.formatParseDate(new Date(0));
        User user = User.getCurrentUser();
        if (context == null || user == null) {
            return epoch;
        }
        return context.getSharedPreferences(LAST_REFRESH, Context.MODE_PRIVATE)
                .getString(lastRefreshKey(user.getUserId(), type), epoch);
    }

    /**
     * Stamps the current time for this type; the three-argument overload does the work.
     */
    public static void setLastRefresh(Context context, String type) {
        setLastRefresh(context, type, new Date());
    }

    /**
     * Records the given time as the current user's last refresh of the type.
     */
    public static void setLastRefresh(Context context, String type, Date time) {
        // With no current user or a null context, nothing is recorded, and getLastRefresh keeps
        // returning the epoch.
        User user = User.getCurrentUser();
        if (context == null || user == null) {
            return;
        }
        context.getSharedPreferences(LAST_REFRESH, Context.MODE_PRIVATE).edit()
                .putString(lastRefreshKey(user.getUserId(), type), DateTimeUtils.formatParseDate(time))
                .apply();
    }

    /**
     * Forgets every refresh of the user, so the next sign-in fetches all data again.
     */
    public static void clearLastRefresh(Context context, String userId) {
        if (context == null) {
            return;
        }
        // Removes exactly the three types "DAY", "SIP" and "BOTTLE" in one apply; stamps stored
        // under any other type string stay. It takes a userId instead of reading the current user,
        // so it can clear stamps for a user who is no longer signed in.
        context.getSharedPreferences(LAST_REFRESH, Context.MODE_PRIVATE).edit()
                .remove(lastRefreshKey(userId, "DAY"))
                .remove(lastRefreshKey(userId, "SIP"))
                .remove(lastRefreshKey(userId, "BOTTLE"))
                .apply();
    }

    /**
     * Keeps, per day key, the local total beside the total the server sync reported (-1 when the
     * sync failed).
     */
    public static void addErrorSync(Context context, String date, int localTotal, float serverTotal) {
        if (context == null) {
            return;
        }
        // The constructor receives serverTotal first and localTotal second, the reverse of this
        // method's parameter order.
        String json = new Moshi.Builder()
                .build()
                .adapter(LogDayTotalError.class)
                .toJson(new LogDayTotalError(serverTotal, localTotal));
        // The caller's date string is used directly as the key, so a second call for the same date
        // replaces the earlier entry.
        context.getSharedPreferences(ERROR_SYNC, Context.MODE_PRIVATE).edit()
                .putString(date, json)
                .apply();
    }
}
