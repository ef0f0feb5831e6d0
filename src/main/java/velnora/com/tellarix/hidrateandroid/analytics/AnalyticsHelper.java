/*
 * Sends screen names, events with small parameter bundles, and user properties to Firebase
 * Analytics on behalf of one Activity. The public constants hold the screen names, event names,
 * bundle keys and parameter values that callers pass in. Each report*Event method builds a Bundle
 * from its arguments under one of those keys and sends it through reportEvent, which is the only
 * method that checks the FirebaseAnalytics reference for null. reportScreen and setUserProperty
 * call the FirebaseAnalytics object directly instead. The fields are set once in the constructor
 * and never reassigned, so the methods can be called in any order.
 */
package velnora.com.tellarix.hidrateandroid.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    /**
     * May be null: reportEvent then drops events silently, but reportScreen and setUserProperty
     * use it without that check, so they need a non-null instance.
     */
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Used only by reportScreen, so that Firebase ties the screen name to this Activity.
     */
    private Activity activity;

    public AnalyticsHelper(FirebaseAnalytics firebaseAnalytics, Activity activity) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.activity = activity;
    }

    /**
     * Screen names to pass to reportScreen; the string itself is what Firebase records, so
     * changing a value changes what appears in the analytics data.
     */
    public static String SCREEN_LANDING = "landing";
    public static String SCREEN_LOGIN = "login";
    public static String SCREEN_HOME = "home";
    public static String SCREEN_HISTORY = "history";
    public static String SCREEN_FRIENDS = "friends";
    public static String SCREEN_BOTTLES = "bottles";
    public static String SCREEN_BOTTLES_DETAILS = "bottles_details";
    public static String SCREEN_SETTINGS = "settings";
    public static String SCREEN_PROFILE = "profile";
    public static String SCREEN_REGULATORY = "regulatory";
    public static String SCREEN_SPLASH_PAGE = "splash_page";
    public static String SCREEN_ADD_FRIEND = "add_friend";
    public static String SCREEN_FRIEND_PROFILE = "friend_profile";
    public static String SCREEN_PERSONAL_PARAM_SETTINGS = "personal_parameter_settings";
    public static String SCREEN_GOAL_SETTINGS = "goal_settings";
    public static String SCREEN_APP_REMINDER_SETTINGS = "app_reminder_settings";
    public static String SCREEN_GLOW_REMINDER_SETTINGS = "glow_reminder_settings";
    public static String SCREEN_OTHER_SETTINGS = "other_settings";
    public static String SCREEN_CUSTOM_WALLPAPER = "custom_wallpaper";
    public static String SCREEN_RECALIBRATE = "recalibrate";
    public static String SCREEN_ADD_BOTTLE = "add_bottle";
    public static String SCREEN_ADD_WATER = "add_water";
    public static String SCREEN_REMINDER_SETTINGS = "reminder_settings";


    /**
     * Custom event names, each used as the first argument of logEvent by its matching report*Event
     * method. The trailing comments describe the intended parameters, but the keys actually put in
     * each bundle are the KEY_ constants used by those methods.
     */
    public static String EVENT_APP_OPEN = "app_open";  // no parameters
    public static String EVENT_LOG_IN = "log_in"; // no parameters
    public static String EVENT_SIGN_UP = "sign_up";     //          param {"METHOD": CONTACTS | EMAIL | FACEBOOK}
    public static String EVENT_LOG_OUT = "log_out";  // no parameters
    public static String EVENT_EMAIL_SUPPORT = "email_support";  // no parameters
    public static String EVENT_HOME_DAY = "home_day";  //             param {"NUMBER_DAYS_AGO"}
    public static String EVENT_HOME_WEEK = "home_week";
    public static String EVENT_HOME_WEEK_TAP = "home_week_tap";  // no parameters
    public static String EVENT_ADD_WATER = "add_water";       // param {"AMOUNT_KIND": PRESET | TYPED}, {"DATE_PAST"}
    public static String EVENT_DELETE_WATER = "delete_water";  // no parameters
    public static String EVENT_ADJUST_WATER = "adjust_water";      // param {"AMOUNT_KIND": PRESET | DRAGGED}
    public static String EVENT_HISTORY_DAY = "history_day";          // param {"NUMBER_DAYS_AGO"}
    public static String EVENT_HISTORY_MONTH = "history_month";
    public static String EVENT_FRIEND_SORT = "friend_sort";             // param {"SORT_ORDER": RANK | ALPHA}
    public static String EVENT_FRIEND_WATCH = "friend_watch";               // param {"WATCHING": true | false}
    public static String EVENT_FRIEND_ACCEPT = "friend_accept";   // no parameters
    public static String EVENT_FRIEND_REJECT = "friend_reject";  // no parameters
    public static String EVENT_FRIEND_UNFRIEND = "friend_unfriend";  // no parameters
    public static String EVENT_FRIEND_SEARCH = "friend_search"; //param {"FRIEND_SEARCH_SOURCE": CONTACTS | FACEBOOK}
    public static String EVENT_FRIEND_REQUEST = "friend_request"; // param {"FRIEND_REQUEST_SOURCE": SUGGESTED | CONTACTS | FACEBOOK | EMAIL}
    public static String EVENT_BOTTLE_MAP = "bottle_map"; // no parameters
    public static String EVENT_BOTTLE_GLOW = "bottle_glow"; // no parameters
    public static String EVENT_BOTTLE_RENAME = "bottle_rename"; // no parameters
    public static String EVENT_BOTTLE_REMOVE = "bottle_remove"; // no parameters
    public static String EVENT_BOTTLE_RECALIBRATE = "bottle_recalibrate"; // no parameters
    public static String EVENT_BOTTLE_ADD = "bottle_add"; // param {"RESULT": SUCCESS, ERROR, NAV_AWAY, TIMEOUT, ALREADY_PAIRED}
    public static String EVENT_BOTTLE_FIRMWARE = "bottle_firmware"; // param {"RESULT": SUCCESS, ERROR, NAV_AWAY}
    public static String EVENT_BOTTLE_DEMO_MODE = "bottle_demo_mode"; // no parameters
    public static String EVENT_SETTINGS_SET_ACCOUNT_INFO = "settings_set_account_info"; // no parameters
    public static String EVENT_SETTINGS_HELP = "settings_help";
    public static String EVENT_SETTINGS_RATE_APP = "settings_rate_app"; // no parameters
    public static String EVENT_SETTINGS_RESET_PASSWORD = "settings_reset_password"; // no parameters
    public static String EVENT_SETTINGS_SET_GOAL_INFO = "settings_set_goal_info"; // no parameters
    public static String EVENT_SETTINGS_SET_REMINDER_INFO = "settings_set_reminder_info";
    public static String EVENT_GROUP_JOIN = "group_join"; // no parameters
    public static String EVENT_GROUP_LEAVE = "group_leave"; // no parameters
    public static String EVENT_SETTINGS_SET_IMAGE = "settings_set_image"; // param {"IMAGE_SOURCE": CAMERA | LIBRARY | FACEBOOK | DELETED}
    public static String EVENT_SETTINGS_LINK_FACEBOOK = "settings_link_facebook"; // param {"FACEBOOK_LINKED": true | false}

    /**
     * Plain strings for the sign-up method and the friend search and friend request sources listed
     * in the event comments above; nothing checks that callers pass one of them.
     */
    public static String METHOD_CONTACTS = "contact";
    public static String METHOD_EMAIL = "email";
    public static String METHOD_FACEBOOK = "facebook";
    public static String METHOD_SUGGESTED = "suggested";

    /**
     * Bundle keys used by the report methods. Several events share one key: KEY_KIND carries the
     * amount kind for add_water and adjust_water and also the source for friend_search and
     * friend_request.
     */
    public static String KEY_PAST = "past";
    public static String KEY_KIND = "kind";
    public static String KEY_DAYS_AGO = "days_ago";
    public static String KEY_MONTHS_AGO = "months_ago";
    public static String KEY_WEEKS_AGO = "weeks_ago";
    public static String KEY_ORDER = "order";
    public static String KEY_WATCHING = "watching";
    public static String KEY_RESULT = "result";
    public static String KEY_SETTINGS_IMAGE_SOURCE = "source";
    public static String KEY_SETTINGS_FACEBOOK_LINKED = "linked";

    /**
     * Names to pass as the property argument of setUserProperty; no report method uses them.
     */
    public static String PROP_FRIEND_COUNT = "friend_count";
    public static String PROP_BOTTLE_COUNT = "bottle_count";
    public static String PROP_INTEGRATION_FITBIT = "integration_fitbit";
    public static String PROP_INTEGRATION_GOOGLEFIT = "integration_googlefit";
    public static String PROP_INTEGRATION_SHEALTH = "integration_shealth";
    public static String PROP_INTEGRATION_WITHINGS = "integration_withings";

    /**
     * Values for KEY_KIND: preset or typed for reportAddWaterEvent, preset or dragged for
     * reportAdjustWaterEvent, following the event comments.
     */
    public static String WATER_AMOUNT_KIND_PRESET = "preset";
    public static String WATER_AMOUNT_KIND_TYPED = "typed";
    public static String WATER_AMOUNT_KIND_DRAGGED = "dragged";

    /**
     * Values for KEY_ORDER in reportFriendSortEvent.
     */
    public static String FRIEND_ORDER_RANK = "rank";
    public static String FRIEND_ORDER_AZ = "alpha";

    /**
     * Values for KEY_RESULT in reportBottleAddEvent and reportBottleFirmwareEvent; the firmware
     * event comment lists only success, error and navigate_away.
     */
    public static String BOTTLE_RESULT_SUCCESS = "success";
    public static String BOTTLE_RESULT_ERROR = "error";
    public static String BOTTLE_RESULT_NAV_AWAY = "navigate_away";
    public static String BOTTLE_RESULT_TIMEOUT = "timeout";
    public static String BOTTLE_RESULT_PAIRED = "already_paired";

    /**
     * Values for the "source" key sent by reportSettingsSetImageEvent.
     */
    public static String IMAGE_SOURCE_CAMERA = "camera";
    public static String IMAGE_SOURCE_LIBRARY = "library";
    public static String IMAGE_SOURCE_FACEBOOK = "facebook";
    public static String IMAGE_SOURCE_DELETED = "deleted";





    /**
     * Passes null as the screen-class override, so Firebase takes the class from the Activity.
     * This call goes around reportEvent and its null check.
     */
    public void reportScreen(String screen) {
        firebaseAnalytics.setCurrentScreen(activity, screen, null);
    }

    /**
     * Logs Firebase's predefined login event, not EVENT_LOG_IN, with an empty bundle rather than
     * null.
     */
    public void reportLoginEvent() {
        Bundle bundle = new Bundle();
        reportEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * Uses the predefined sign-up event and Firebase's standard METHOD parameter. For example,
     * method "email" yields sign_up with method=email.
     */
    public void reportSignUpEvent(String method) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        reportEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    /**
     * Shortcut for events without parameters; the null bundle reaches logEvent unchanged.
     */
    public void reportEvent(String event) {
        reportEvent(event, null);
    }

    /**
     * Single exit for every report*Event method. When firebaseAnalytics is null the event is
     * dropped with no error, so a helper built without analytics still accepts these calls.
     */
    public void reportEvent(String event, Bundle bundle) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    public void reportLogOutEvent() {
        reportEvent(EVENT_LOG_OUT);
    }

    public void reportEmailSupportEvent() {
        reportEvent(EVENT_EMAIL_SUPPORT);
    }

    /**
     * Sends the day offset as an int. For example, daysAgo 3 yields home_day {days_ago=3}.
     */
    public void reportHomeDayEvent(int daysAgo) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DAYS_AGO, daysAgo);
        reportEvent(EVENT_HOME_DAY, bundle);
    }

    /**
     * Same shape as reportHomeDayEvent, but the value goes under weeks_ago for home_week.
     */
    public void reportHomeWeekEvent(int weeksago) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_WEEKS_AGO, weeksago);
        reportEvent(EVENT_HOME_WEEK, bundle);
    }

    public void reportHomeWeekTapEvent() {
        reportEvent(EVENT_HOME_WEEK_TAP);
    }

    /**
     * Sends both the amount kind and the past flag. For example, kind "typed" with past true
     * yields add_water {kind=typed, past=true}.
     */
    public void reportAddWaterEvent(String kind, boolean past) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KIND, kind);
        bundle.putBoolean(KEY_PAST, past);
        reportEvent(EVENT_ADD_WATER, bundle);
    }

    /**
     * Unlike reportAddWaterEvent, this sends no past flag, only the kind.
     */
    public void reportAdjustWaterEvent(String kind) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KIND, kind);
        reportEvent(EVENT_ADJUST_WATER, bundle);
    }

    public void reportDeleteWaterEvent() {
        reportEvent(EVENT_DELETE_WATER);
    }

    /**
     * Same key as reportHomeDayEvent, so both events carry days_ago; only the event name tells
     * them apart.
     */
    public void reportHistoryDayEvent(int daysAgo) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DAYS_AGO, daysAgo);
        reportEvent(EVENT_HISTORY_DAY, bundle);
    }

    /**
     * The month offset goes under months_ago. For example, 2 yields history_month {months_ago=2}.
     */
    public void reportHistoryMonthEvent(int monthsAgo) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MONTHS_AGO, monthsAgo);
        reportEvent(EVENT_HISTORY_MONTH, bundle);
    }

    /**
     * Any string is passed through. FRIEND_ORDER_RANK yields friend_sort {order=rank}, and
     * FRIEND_ORDER_AZ yields order=alpha.
     */
    public void reportFriendSortEvent(String order) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER, order);
        reportEvent(EVENT_FRIEND_SORT, bundle);
    }

    /**
     * Sent as a real boolean under watching, not as a string.
     */
    public void reportFriendWatchEvent(boolean watching) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_WATCHING, watching);
        reportEvent(EVENT_FRIEND_WATCH, bundle);
    }

    public void reportFriendAcceptEvent() {
        reportEvent(EVENT_FRIEND_ACCEPT);
    }

    public void reportFriendRejectEvent() {
        reportEvent(EVENT_FRIEND_REJECT);
    }

    public void reportFriendUnfriendEvent() {
        reportEvent(EVENT_FRIEND_UNFRIEND);
    }

    /**
     * The search source goes under the shared kind key, not a key of its own.
     */
    public void reportFriendSearchEvent(String kind) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KIND, kind);
        reportEvent(EVENT_FRIEND_SEARCH, bundle);
    }

    /**
     * The request source also uses the kind key. For example, METHOD_SUGGESTED yields
     * friend_request {kind=suggested}.
     */
    public void reportFriendRequestEvent(String kind) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KIND, kind);
        reportEvent(EVENT_FRIEND_REQUEST, bundle);
    }

    public void reportBottleMapEvent() {
        reportEvent(EVENT_BOTTLE_MAP);
    }

    public void reportBottleGlowEvent() {
        reportEvent(EVENT_BOTTLE_GLOW);
    }

    public void reportBottleRenameEvent() {
        reportEvent(EVENT_BOTTLE_RENAME);
    }

    public void reportBottleRemoveEvent() {
        reportEvent(EVENT_BOTTLE_REMOVE);
    }

    public void reportBottleRecalibrateEvent() {
        reportEvent(EVENT_BOTTLE_RECALIBRATE);
    }

    /**
     * For example, BOTTLE_RESULT_TIMEOUT yields bottle_add {result=timeout}.
     */
    public void reportBottleAddEvent(String result) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RESULT, result);
        reportEvent(EVENT_BOTTLE_ADD, bundle);
    }

    /**
     * Shares KEY_RESULT and the BOTTLE_RESULT_ values with reportBottleAddEvent.
     */
    public void reportBottleFirmwareEvent(String result) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RESULT, result);
        reportEvent(EVENT_BOTTLE_FIRMWARE, bundle);
    }

    public void reportSettingsSetAccountInfoEvent() {
        reportEvent(EVENT_SETTINGS_SET_ACCOUNT_INFO);
    }

    public void reportSettingsHelpEvent() {
        reportEvent(EVENT_SETTINGS_HELP);
    }

    public void reportSettingsRateAppEvent() {
        reportEvent(EVENT_SETTINGS_RATE_APP);
    }

    public void reportSettingsResetPasswordEvent() {
        reportEvent(EVENT_SETTINGS_RESET_PASSWORD);
    }

    public void reportSettingsSetGoalInfoEvent() {
        reportEvent(EVENT_SETTINGS_SET_GOAL_INFO);
    }

    public void reportSettingsSetReminderInfoEvent() {
        reportEvent(EVENT_SETTINGS_SET_REMINDER_INFO);
    }

    public void reportGroupJoinEvent() {
        reportEvent(EVENT_GROUP_JOIN);
    }

    public void reportGroupLeaveEvent() {
        reportEvent(EVENT_GROUP_LEAVE);
    }

    /**
     * The key string is just "source", so it must not be confused with the friend events, which
     * use "kind".
     */
    public void reportSettingsSetImageEvent(String source) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SETTINGS_IMAGE_SOURCE, source);
        reportEvent(EVENT_SETTINGS_SET_IMAGE, bundle);
    }

    /**
     * Sent as a boolean under linked. For example, false yields settings_link_facebook
     * {linked=false}.
     */
    public void reportFacebookLinkEvent(boolean linked) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SETTINGS_FACEBOOK_LINKED, linked);
        reportEvent(EVENT_SETTINGS_LINK_FACEBOOK, bundle);
    }

    /**
     * Calls Firebase directly without reportEvent's null check, so it needs a non-null
     * firebaseAnalytics. The PROP_ constants are the property names defined here.
     */
    public void setUserProperty(String property, String value) {
        firebaseAnalytics.setUserProperty(property, value);
    }
}
