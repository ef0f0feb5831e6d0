/*
 * Moves a user's days, sips, bottles and profile between a local database and a Parse backend.
 * Reads come from the local DAOs. Refresh methods fetch records through the Retrofit REST service
 * or Parse SDK queries, merge them into the local tables, and post EventBus events so screens can
 * reload. Upload methods push rows flagged dirty or deleted back to the server. All state is
 * static: a shared CompositeDisposable holds database subscriptions, and counters and completion
 * flags track how many parallel requests have answered. saveDirtyData starts six upload phases
 * together, and checkForFinishedSave calls its callback and resets the flags once every phase has
 * reported.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.tellarix.networking.Either;
import com.tellarix.networking.NetworkingError;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.networking.models.GenericParseError;
import com.tellarix.networking.models.ParseErrorType;
import com.tellarix.networking.models.parse.CalculateDayTotal;
import com.tellarix.networking.models.parse.CalculateDayTotalResponse;
import com.tellarix.persistence.BottleDao;
import com.tellarix.persistence.TellarixDatabase;
import com.parse.DeleteCallback;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import velnora.com.tellarix.hidrateandroid.api.TellarixParseService;
import velnora.com.tellarix.hidrateandroid.api.SaveBottleCallback;
import velnora.com.tellarix.hidrateandroid.api.models.BROBottleSettings;
import velnora.com.tellarix.hidrateandroid.api.models.BottleGetResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.BottleResponseObject;
import velnora.com.tellarix.hidrateandroid.api.models.CreateResponseObject;
import velnora.com.tellarix.hidrateandroid.api.models.DayGetResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.DayPointerObject;
import velnora.com.tellarix.hidrateandroid.api.models.DayResponseObject;
import velnora.com.tellarix.hidrateandroid.api.models.LocationGetResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.LocationPointerObject;
import velnora.com.tellarix.hidrateandroid.api.models.LocationResponseObject;
import velnora.com.tellarix.hidrateandroid.api.models.SaveResponseObject;
import velnora.com.tellarix.hidrateandroid.api.models.SipGetResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.SipResponseObject;
import velnora.com.tellarix.hidrateandroid.api.models.UserPointerObject;
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.DaysDidPinEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.SipDataUpdatedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.UserInfoUpdateEvent;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel;
import velnora.com.tellarix.hidrateandroid.objects.TellarixAdvertisement;
import velnora.com.tellarix.hidrateandroid.objects.TellarixAvailableFeaturesResponse;
import velnora.com.tellarix.hidrateandroid.objects.TellarixLocation;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.Day;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.parse.UserHealthStats;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DataService {
    public static final String KEY_OBJECT_ID = "objectId";
    /**
     * Preference file name and the key in it that updateLastEdited writes; the stored value is the
     * epoch time in milliseconds of the last local edit.
     */
    private static final String KEY_LAST_UPDATED = "lastUpdated";
    private static final String KEY_LAST_UPDATED_PREFERENCE = "last_updated_preference";
    /**
     * Holds every RxJava subscription this class opens against the local database, so
     * clearSubscriptions can cancel all pending database callbacks at once. clear() is used there
     * rather than dispose(), which keeps this container usable for later subscriptions.
     */
    public static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Used only by deleteDirtySips to ask the server for a day's recalculated totals. It is set
     * through setTellarixServiceManager and set back to null by clearSubscriptions.
     */
    static TellarixServiceManager tellarixServiceManager;

    /**
     * Batch counters for saveAdjustedSip: each answered request adds one to savedSips, and the
     * callback fires on the answer that makes savedSips equal dirtySips. No method here sets
     * dirtySips or zeroes savedSips, so whoever starts a batch must do both first. Otherwise the
     * equality may never be reached, for example if savedSips is still 3 from an earlier batch and
     * dirtySips is set to 2.
     */
    public static int dirtySips;
    public static int savedSips;
    /**
     * Progress counters for deleteDirtySips, reset at the start of each call. Being static, they
     * are shared by every run, so a second run started before the first has heard back resets the
     * count that both runs compare against. saveDirtyData avoids overlapping runs through its
     * isSavingData guard.
     */
    private static int sipsDeleted;
    private static int sipsToDelete;

    /**
     * A shared static SimpleDateFormat. Locale.US keeps the day key's digits ASCII, whatever the
     * device locale. SimpleDateFormat keeps internal state while formatting, so it must not be used
     * from several threads at once.
     */
    public static DateFormat DATE_STRING_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Calls the getuserads cloud function with no parameters and builds one TellarixAdvertisement
     * per returned map. A null result without an error is reported as onFailure(null).
     */
    public static void getAdvertisements(final DataCallback<List<TellarixAdvertisement>> callback ) {

        // The cloud function takes no arguments, but callFunctionInBackground still needs a
        // parameter map, so an empty one is passed.
        HashMap<String, Object> params = new HashMap<String, Object>();

        ParseCloud.callFunctionInBackground("getuserads", params, new FunctionCallback<List<Map>>() {
            public void done(List<Map> data, ParseException e) {
                if (e == null && data != null) {
                    List<TellarixAdvertisement> tellarixAdvertisements = new ArrayList<>();
                    // Ads keep the order in which the server listed them, and each raw map is
                    // handed to the TellarixAdvertisement constructor as it is.
                    for (Map map : data) {
                        TellarixAdvertisement ad = new TellarixAdvertisement(map);
                        tellarixAdvertisements.add(ad);
                    }
                    callback.onSuccess(tellarixAdvertisements);
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Formats the current device time with the shared formatter, whose time zone is the default
     * one captured when the formatter was built. The key therefore rolls over at local midnight,
     * not at UTC midnight.
     */
    private static String getTodayString() {
        Calendar rightNow = Calendar.getInstance();
        Date date = rightNow.getTime();
        return DATE_STRING_FORMAT.format(date);
    }

    public static void getToday(final Context context, ParseUser user, final DataCallback<TellarixDay> callback) {
        // Reads only the local table through getDay; nothing is fetched from the server, so a
        // refresh such as refreshLocalDays must already have stored today's row for it to be
        // found.
        getDay(context, getTodayString(), user, callback);
    }

    /**
     * getToday as a Single, for coroutine and Rx callers; a failure arrives as the ParseException.
     */
    public static Single<TellarixDay> getTodaySingle(final Context context, ParseUser user) {
        // Each DataCallback result is forwarded to the emitter. tryOnError is used instead of
        // onError, so a failure that arrives after the subscriber has disposed is dropped rather
        // than sent to RxJava's global error handler.
        return Single.create(emitter -> getToday(context, user, new DataCallback<TellarixDay>() {
            @Override
            public void onSuccess(TellarixDay result) {
                emitter.onSuccess(result);
            }

            @Override
            public void onFailure(ParseException e) {
                emitter.tryOnError(e);
            }
        }));
    }

    public static void getDay(final Context context, String dateString, final ParseUser user, final DataCallback<TellarixDay> callback) {

        // A missing user fails at once, on the calling thread, with code 421 and no database
        // access.
        if (user == null) {
            callback.onFailure(new ParseException(421, "No user found"));
            return;
        }

        // The query matches the user's objectId and the exact date key, so dateString must use the
        // same yyyy-MM-dd shape as DATE_STRING_FORMAT, for example the output of getTodayString.
        // The subscription is kept in compositeDisposable so clearSubscriptions can cancel it.
        compositeDisposable.add(TellarixDatabase.getAppDatabase(context)
                .dayDao()
                .getDayForDateForUser(user.getObjectId(), dateString)
                .doOnError(throwable -> {
                        // Only logs at debug level. The error still travels down the chain to the
                        // subscribe error handler below, which reports it to the caller.
                        Timber.d(throwable, "Error calling DB");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(day1 -> {
                    callback.onSuccess(day1);

                }, throwable -> {
                    // Every database error reaches the caller as code 102 with a fixed message;
                    // the original throwable only goes to the log.
                    callback.onFailure(new ParseException(102, "Error calling DB"));
                    Timber.e(throwable);
                }));
    }

    /**
     * Asks the REST API for the user's days that match dateString, sorted by descending date with
     * a limit of 10000, and converts the first result into a TellarixDay. Nothing is written to
     * the local table; the caller only receives the converted day.
     */
    public static void getDayRemote(Context context,
                              String dateString,
                              final ParseUser user,
                              final DataCallback<TellarixDay> callback) {

        // A new proxy is built from the shared Retrofit instance on every call; no request goes
        // out until enqueue.
        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);

        Gson gson = new Gson();

        // The where clause is assembled by hand as JSON. Gson serialises the UserPointerObject for
        // the user field, and the rest of the text, including dateString, is joined in as literal
        // text.
        tellarixParseService.getDays("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                User.getCurrentUser().getSessionToken(),
                "{\"user\":" + gson.toJson(new UserPointerObject(User.getCurrentUser().getUserId())) + ",\"date\":" + dateString + "}",
                "-date", 10000).enqueue(new Callback<DayGetResponseWrapper>() {
            @Override
            public void onResponse(Call<DayGetResponseWrapper> call, Response<DayGetResponseWrapper> response) {
                Log.d("TELLARIX_GET", "onResponse(): Code: " + response.code() + " " + response.message());
                int statusCode = response.code();
                // Any status outside 200–299 is a failure. Only a body classified as AUTH_ERROR is
                // also passed to the session handler, with code 209. Every failure is logged to
                // Crashlytics and reaches the caller with the HTTP status as its code, so a 503
                // arrives as ParseException(503, message).
                if(statusCode < 200 || statusCode > 299) {
                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                    if (errorType == ParseErrorType.AUTH_ERROR) {
                        ParseErrorHandler.handleParseErrorWithContext(context,
                                new ParseException(209,
                                        "Invalid Session token via " +
                                                statusCode + " response."));
                    }
                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                            Strings.toString(response.message()));
                    callback.onFailure(new ParseException(statusCode, response.message()));
                    return;
                }

                // Uses the first result; under the -date order that is the row with the latest
                // date among those matching the filter.
                DayResponseObject resultObject = response.body().getResults().get(0);

                // The TellarixDay constructor takes its fields by position, so this argument order
                // must follow the constructor's parameter order exactly. Swapping two of the float
                // totals would still compile and would store the wrong values.
                TellarixDay result = new TellarixDay(
                        resultObject.getObjectId(),
                        resultObject.getDate(),
                        resultObject.getUser().getObjectId(),
                        resultObject.getGoal(),
                        resultObject.getRecommendedGoal(),
                        resultObject.getTotalAmount(),
                        resultObject.getTotalBottleAmount(),
                        resultObject.getTotalVolumeAmount(),
                        resultObject.getTemperature(),
                        resultObject.getHumidity(),
                        resultObject.getSteps(),
                        resultObject.getLocation().getObjectId(),
                        resultObject.getAltitude(),
                        resultObject.getRank(),
                        resultObject.getHydrationScore(),
                        resultObject.getGoalLog(),
                        resultObject.getHourlyGoals(),
                        resultObject.getLastCalculatedDate()
                );

                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<DayGetResponseWrapper> call, Throwable t) {
                // Reached only when no HTTP response arrived at all, such as on a timeout or with
                // no connection. The throwable is recorded in Crashlytics and wrapped in a
                // ParseException for the caller.
                Log.e("TELLARIX_GET", t.getLocalizedMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.onFailure(new ParseException(t));
            }
        });
    }

    /**
     * Asks the REST endpoint whether an account with this email exists. No session token is sent,
     * so it works before sign-in. The answer is read from the exists entry of the result map.
     */
    public static void doesUserExist(final Activity activity, final String email, final DataCallback<Boolean> callback) {

        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);
        tellarixParseService.doesUserExist("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                email).enqueue(new Callback<Map<String, Object>>() {

            @Override
            public void onResponse(Call<Map<String, Object>> call, Response<Map<String, Object>> response) {
                Log.d("TELLARIX_LINK_GROUP", "onResponse(): Code: " + response.code() + " " + response.message());
                int statusCode = response.code();
                // Auth errors go to the session handler without returning, and only VPN_ERROR
                // stops here, with code 107. Retrofit leaves body() null for responses outside
                // 200–299, so every other error status falls through to onSuccess(false) below.
                if (statusCode < 200 || statusCode > 299) {
                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                            Strings.toString(response.message()));
                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                    if (errorType == ParseErrorType.AUTH_ERROR) {
                        ParseErrorHandler.handleParseError(activity,
                                new ParseException(209,
                                        "Invalid Session token via " +
                                                statusCode + " response."));
                    } else if (errorType == ParseErrorType.VPN_ERROR) {
                        callback.onFailure(new ParseException(107, "VPN Error"));
                        return;
                    }
                }

                // A null or empty body counts as no such user. Otherwise the body must hold a
                // result map whose exists entry is a Boolean; Gson decodes a nested JSON object as
                // a Map, which is the shape these casts expect.
                if (response.body() != null && response.body().size() > 0) {
                    Map result = (Map) response.body().get("result");
                    callback.onSuccess((Boolean) result.get("exists"));
                } else {
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<Map<String, Object>> call, Throwable t) {
                Log.e("TELLARIX_USER", t.getLocalizedMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.onFailure(new ParseException(t));
            }
        });
    }

    /**
     * Looks up one user by email through the Parse SDK, limited to a single row.
     */
    public static void getTellarixUser(String email, final DataCallback<User> callback) {
        ParseQuery<User> query = new ParseQuery<>("_User");
        query.whereEqualTo("email", email);
        query.setLimit(1);

        query.findInBackground(new FindCallback<User>() {
            @Override
            public void done(List<User> objects, ParseException e) {
                // An empty result with no error goes to onFailure(null), so callers must accept a
                // null exception. A null callback is allowed, and the result is then dropped.
                if (e == null && objects.size() != 0) {
                    if (callback != null) {
                        callback.onSuccess(objects.get(0));
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }
        });
    }

    /**
     * Finds every user whose email is in emaillist. Unlike getTellarixUser, an empty match is a
     * success with an empty list.
     */
    public static void getTellarixUsers(List<String> emaillist, final DataCallback<List<User>> callback) {
        ParseQuery<User> query = ParseQuery.getQuery(User.class);
        query.whereContainedIn("email", emaillist);
        // Filter out current user
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Without a signed-in user no exclusion is added, so the result can include any matching
        // account.
        if (currentUser != null) {
            query.whereNotEqualTo("objectId", currentUser.getObjectId());
        }
        query.findInBackground(new FindCallback<User>() {
            @Override
            public void done(List<User> objects, ParseException e) {
                if (e != null) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(objects);
                }
            }
        });
    }

    /**
     * Follows the same query and callback rules as getTellarixUsers, but matches on the facebookId
     * field instead of email, again leaving out the signed-in user.
     */
    public static void getTellarixUsersFromFacebookIds(List<String> facebookIdList, final DataCallback<List<User>> callback) {
        ParseQuery<User> query = ParseQuery.getQuery(User.class);
        query.whereContainedIn("facebookId", facebookIdList);
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            query.whereNotEqualTo("objectId", currentUser.getObjectId());
        }
        query.findInBackground(new FindCallback<User>() {
            @Override
            public void done(List<User> objects, ParseException e) {
                if (e != null) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(objects);
                }
            }
        });
    }

    /**
     * Pins the user to the Parse local datastore, then starts saveDirtyData whatever the pin
     * result was. The user is only uploaded there if user.isDirty() is true, and the whole run is
     * skipped when a save is already running or the network is down.
     */
    public static void saveUser(final Context context, final User user) {
        user.pinInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                saveDirtyData(context);
            }
        });
    }

    /**
     * Returns a sorted copy, so the caller's list keeps its order. Sips that have times sort
     * newest first: 12:00 comes before 10:00 because the comparator compares rhs to lhs.
     */
    private static List<TellarixSip> orderSipByTime(List<TellarixSip> sipList) {

        LinkedList<TellarixSip> sipLinkedList = new LinkedList(sipList);

        Collections.sort(sipLinkedList, new Comparator<TellarixSip>() {
            public int compare(TellarixSip lhs, TellarixSip rhs) {
                if (lhs.getTime() != null && rhs.getTime() != null) {
                    return rhs.getTime().compareTo(lhs.getTime());
                } else if (lhs.getCreatedAt() != null && rhs.getCreatedAt() != null && lhs.getTime() == null && rhs.getTime() == null) {
                    // Fallback on createdAt if date is missing
                    return rhs.getCreatedAt().compareTo(lhs.getCreatedAt());
                } else if (lhs.getTime() == null) {
                    // When only one of the two sips lacks a time, the untimed one sorts ahead, so
                    // sips without a time end up at the top of the list.
                    return -1;
                } else if (rhs.getTime() == null) {
                    return 1;
                }
                return 0;
            }
        });

        return sipLinkedList;
    }

    /**
     * Returns a copy sorted oldest first by getDateTime; refreshLocalDays uses it to order the
     * days it posts in DayDataUpdatedEvent.
     */
    public static List<TellarixDay> orderByDateString(List<TellarixDay> dayList) {
        LinkedList<TellarixDay> linkedList = new LinkedList<>(dayList);

        Collections.sort(linkedList, new Comparator<TellarixDay>() {
            @Override
            public int compare(TellarixDay lhs, TellarixDay rhs) {
                return lhs.getDateTime().compareTo(rhs.getDateTime());
            }
        });
        return linkedList;
    }

    /**
     * Keeps, in input order, the days whose instant is strictly before now; a day whose instant
     * equals now or lies later is dropped.
     */
    public static List<TellarixDay> filterOutFutureDays(List<TellarixDay> days) {
        List<TellarixDay> outDays = new ArrayList<>();

        Instant now = Instant.now();

        for (TellarixDay day : days) {
            if (day.getInstant().isBefore(now)) {
                outDays.add(day);
            }
        }

        return outDays;
    }

    /**
     * Reads every stored day for the signed-in user from the local table, without going to the
     * server.
     */
    public static void getDaysFromPin(final Context context, final DataCallback<List<TellarixDay>> callback) {

        if (ParseUser.getCurrentUser() == null) {
            // No signed-in user gives onFailure(null), so callers must accept a null exception.
            callback.onFailure(null);
            return;
        }

        // The result is observed on the main thread. A database error is only logged through
        // Timber, and the callback is not called in that case.
        compositeDisposable.add(
                TellarixDatabase.getAppDatabase(context)
                .dayDao()
                .getAllForUser(User.getCurrentUser().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(days -> callback.onSuccess(days), throwable -> Timber.e(throwable)));
    }

    /**
     * Returns the user's stored days whose key compares after the key for this moment minus 24
     * hours. The local query receives the user's objectId and that key.
     */
    public static void getDaysAfterYesterday(final Context context, final DataCallback<List<TellarixDay>> callback) {
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser == null) {
            callback.onFailure(null);
            return;
        }

        // The key is computed from device time. 24 * 60 * 60 * 1000 is 86,400,000, which fits in
        // an int, so the int multiplication does not overflow before it is subtracted from the
        // long.
        long now = System.currentTimeMillis();

        // Substract 24 hours
        long yesterdayMillis = now - (24 * 60 * 60 * 1000);

        Date yesterdayDate = new Date(yesterdayMillis);

        // DateTimeUtils builds the key, and it must produce the same yyyy-MM-dd shape as the
        // stored day keys for the DAO's date comparison to line up.
        String dateString = DateTimeUtils.getYYYYMMDDStringFromDate(yesterdayDate);

        // Query for days after yesterday (this will include today)
        compositeDisposable.add(TellarixDatabase.getAppDatabase(context)
                .dayDao()
                .getAfterYesterdayForUser(currentUser.getObjectId(), dateString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(days -> {
                    callback.onSuccess(days);
                }, throwable -> {
                    // Database errors reach the caller as code -1 with a fixed message.
                    callback.onFailure(new ParseException(-1, "Error fetching data"));
                    Timber.e(throwable);
                }));
    }

    /**
     * Fetches the signed-in user from the server, pins the fresh copy locally and posts
     * UserInfoUpdateEvent. With no signed-in user nothing happens.
     */
    public static void refreshLocalUser() {
        final ParseUser parseUser = ParseUser.getCurrentUser();

        if (parseUser == null) {
            return;
        }

        parseUser.fetchInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (e == null) {
                    // The pin result is not checked: UserInfoUpdateEvent is posted whether or not
                    // the pin succeeded.
                    parseUser.pinInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            // Local user saved with server data
                            EventBus.getDefault().post(new UserInfoUpdateEvent());
                        }
                    });
                } else {
                    // Retry after 1s
                    Handler mHandler = new Handler();
                    // The retry calls refreshLocalUser again, which re-reads the current user, so
                    // retries stop once the user has signed out. While the fetch keeps failing and
                    // a user is signed in, it retries every second with no limit.
                    Runnable retryRunnable = new Runnable() {
                        @Override
                        public void run() {
                            refreshLocalUser();
                        }
                    };
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(retryRunnable, 1_000);
                }
            }
        });
    }

    /**
     * Callback for whole lists of days, used by refreshLocalDays and replaceLocalDays.
     */
    public interface DataServiceDaysCallback {
        public void onSuccess(List<TellarixDay> data);

        public void onFailure(ParseException e);
    }

    /**
     * Replaces the user's days from the server. It unpins all Day objects from the Parse local
     * datastore, fetches up to 10000 days sorted by descending date, converts them, and writes
     * them to the local table through replaceLocalDays. On success it posts DayDataUpdatedEvent
     * and DaysDidPinEvent before the callback runs. The unpin starts first and is not awaited.
     */
    public static void refreshLocalDays(final Context context, boolean retry, final DataServiceDaysCallback callback) {
        Day.unpinAllInBackground();

        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);
        Gson gson = new Gson();

        tellarixParseService.getDays("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                User.getCurrentUser().getSessionToken(),
                "{\"user\":" + gson.toJson(new UserPointerObject(User.getCurrentUser().getUserId())) + "}",
                "-date", 10000).enqueue(new Callback<DayGetResponseWrapper>() {
            @Override
            public void onResponse(Call<DayGetResponseWrapper> call, Response<DayGetResponseWrapper> response) {
                Log.d("TELLARIX_GET", "onResponse(): Code: " + response.code() + " " + response.message());
                int statusCode = response.code();

                try {
                    response.errorBody().string();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Uses the same error mapping as getDayRemote, except that VPN_ERROR returns at
                // once with code 107 and skips the Crashlytics log.
                if (statusCode < 200 || statusCode > 299) {
                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                    if (errorType == ParseErrorType.AUTH_ERROR) {
                        ParseErrorHandler.handleParseErrorWithContext(context,
                                new ParseException(209,
                                        "Invalid Session token via " +
                                                statusCode + " response."));
                    } else if (errorType == ParseErrorType.VPN_ERROR) {
                        callback.onFailure(new ParseException(107, "VPN Error"));
                        return;
                    }
                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                            Strings.toString(response.message()));
                    callback.onFailure(new ParseException(statusCode, response.message()));
                    return;
                }

                List<TellarixDay> result = new ArrayList<>();

                if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                    for (DayResponseObject resultObject : response.body().getResults()) {
                        // Missing user or location pointers become null ids here instead of being
                        // dereferenced, unlike getDayRemote.
                        result.add(new TellarixDay(
                                resultObject.getObjectId(),
                                resultObject.getDate(),
                                (resultObject.getUser() != null) ? resultObject.getUser().getObjectId() : null,
                                resultObject.getGoal(),
                                resultObject.getRecommendedGoal(),
                                resultObject.getTotalAmount(),
                                resultObject.getTotalBottleAmount(),
                                resultObject.getTotalVolumeAmount(),
                                resultObject.getTemperature(),
                                resultObject.getHumidity(),
                                resultObject.getSteps(),
                                (resultObject.getLocation() != null) ? resultObject.getLocation().getObjectId() : null,
                                resultObject.getAltitude(),
                                resultObject.getRank(),
                                resultObject.getHydrationScore(),
                                resultObject.getGoalLog(),
                                resultObject.getHourlyGoals(),
                                resultObject.getLastCalculatedDate()
                        ));
                    }

                    // Events go out only after the local inserts finish. The event carries only
                    // past days, sorted oldest first, while the callback gets the full list in
                    // server order, newest first, so a day whose instant is still ahead appears
                    // only in the callback list.
                    replaceLocalDays(context, result, new DataServiceDaysCallback() {
                        @Override
                        public void onSuccess(List<TellarixDay> result) {
                            EventBus.getDefault().post(new DayDataUpdatedEvent(orderByDateString(filterOutFutureDays(result))));
                            EventBus.getDefault().post(new DaysDidPinEvent());
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailure(ParseException e) {
                            callback.onFailure(e);
                        }
                    });
                } else {
                    // No results is a success with an empty list. No event is posted and the local
                    // table is untouched, although the Parse unpin at the start has already been
                    // issued.
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<DayGetResponseWrapper> call, Throwable t) {
                Log.e("TELLARIX_GET", t.getLocalizedMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.onFailure(new ParseException(t));
            }
        });
    }

    /**
     * Inserts each day through its own Single and zips them, so the callback fires once after all
     * inserts. The caller only passes a non-empty list, which matters because Single.zip over no
     * sources signals NoSuchElementException rather than success.
     */
    private static void replaceLocalDays(final Context context, final List<TellarixDay> days, final DataServiceDaysCallback callback) {
        List<Single<Long>> singleSums = new ArrayList<>();

        for (TellarixDay day : days) {
            singleSums.add(TellarixDatabase.getAppDatabase(context).dayDao().insertDay(day));
        }

        // The zipper only collects the row ids returned by the inserts; on success the callback
        // receives the input days, not these ids.
        compositeDisposable.add(Single.zip(singleSums, os -> {
            List<Long> longList = new ArrayList<>();
            for (Object o : os) {
                longList.add((Long) o);
            }

            return longList;

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(longs -> {
                    callback.onSuccess(days);

                }, throwable -> {
                    // If any one insert fails, zip fails the whole batch, and the caller gets code
                    // -1 with a fixed message.
                    callback.onFailure(new ParseException(-1, "Error inserting days"));
                    Timber.e(throwable);
                }));
    }

    /**
     * Callback for lists of sips, used by the sip refresh methods and replaceLocalSips.
     */
    public interface DataServiceSipsCallback {
        public void onSuccess(List<TellarixSip> data);

        public void onFailure(ParseException e);
    }

    /**
     * Merges server sips into the local table. The merge is posted to the main thread, and the
     * database calls run synchronously there. Sips without an objectId are ignored.
     */
    private static void replaceLocalSips(final Context context, final List<TellarixSip> sips, final String userId, final String dayId, final DataServiceSipsCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (TellarixSip sip : sips) {
                    TellarixSip sipById = TellarixDatabase.getAppDatabase(context)
                            .sipDao()
                            .getSipById(sip.getObjectId());
                    // A row already stored under this objectId is overwritten with the server copy
                    // only when it is not dirty, so local edits that have not been uploaded yet
                    // win over the server.
                    if (sip.getObjectId() != null && sipById != null) {
                        if (!sipById.isDirty()) {
                            TellarixDatabase.getAppDatabase(context).sipDao().updateSip(sip);
                        }
                    } else if (sip.getObjectId() != null && sipById == null) {
                        if (sip.getClientSipId() != null) {
                            TellarixSip clientSip = TellarixDatabase.getAppDatabase(context)
                                    .sipDao()
                                    .getSipByClientId(sip.getClientSipId());
                            if (clientSip == null) {
                                TellarixDatabase.getAppDatabase(context).sipDao().insertSip(sip);
                            } else {
                                TellarixDatabase.getAppDatabase(context).sipDao().updateSip(sip);
                            }
                        } else {
                            TellarixDatabase.getAppDatabase(context).sipDao().insertSip(sip);
                        }
                    }
                }

                // With a dayId, the callback gets every local sip stored for that user and day
                // after the merge, including dirty ones left untouched. Without a dayId, it gets
                // just the server-derived list that was passed in.
                if (dayId != null) {
                    callback.onSuccess(TellarixDatabase.getAppDatabase(context)
                            .sipDao()
                            .getSipsForDayForUser(userId, dayId));
                } else {
                    callback.onSuccess(sips);
                }
            }
        });
    }

    /**
     * Refresh local sips with most recently updated
     * @param context
     * @param retry
     * @param callback
     * @param dayId
     */
    public static void refreshLocalSipsFast(final Context context, boolean retry, final DataServiceSipsCallback callback, final String dayId) {
        // These rows are read synchronously on the calling thread. Any server sip whose objectId
        // or clientSipId matches one of them is skipped below, so this refresh does not overwrite
        // those local rows.
        List<TellarixSip> mostRecentlyUpdatedSips = TellarixDatabase.getAppDatabase(context)
                .sipDao()
                .getMostRecentlyUpdatedSipsForUser(User.getCurrentUser().getUserId());

        Gson gson = new Gson();

        // Default query: the user's sips ordered by most recently updated, at most 100.
        String whereParam = "{\"user\":" + gson.toJson(new UserPointerObject(User.getCurrentUser().getUserId())) + "}";
        Call<SipGetResponseWrapper> sipGetResponseWrapperCall;

        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);

        sipGetResponseWrapperCall = tellarixParseService.getSips("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                User.getCurrentUser().getSessionToken(),
                whereParam, "-updatedAt", 100);

        // With a dayId, the user query above is replaced by one for that day's sips, at most 1000
        // and with no sort order. The first Call is never enqueued, and Retrofit sends nothing for
        // a Call until then.
        if (dayId != null) {
            String sipQuery = "{\"day\":" + gson.toJson(new DayPointerObject(dayId)) + "}";
            sipGetResponseWrapperCall = tellarixParseService.getSipsForDay("YOUR_PARSE_APPLICATION_ID",
                    "YOUR_PARSE_REST_API_KEY",
                    User.getCurrentUser().getSessionToken(),
                    sipQuery,
                    1000);
        }
        sipGetResponseWrapperCall.enqueue(new Callback<SipGetResponseWrapper>() {
            @Override
            public void onResponse(Call<SipGetResponseWrapper> call, Response<SipGetResponseWrapper> response) {
                int statusCode = response.code();
                // Uses the same failure mapping as refreshLocalDays: AUTH_ERROR also triggers the
                // session handler, VPN_ERROR returns 107 at once, and any other error reaches the
                // caller with the HTTP status code.
                if(statusCode < 200 || statusCode > 299) {
                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                    if (errorType == ParseErrorType.AUTH_ERROR) {
                        ParseErrorHandler.handleParseErrorWithContext(context,
                                new ParseException(209,
                                        "Invalid Session token via " +
                                                statusCode + " response."));
                    } else if (errorType == ParseErrorType.VPN_ERROR) {
                        callback.onFailure(new ParseException(107, "VPN Error"));
                        return;
                    }
                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                            Strings.toString(response.message()));
                    callback.onFailure(new ParseException(statusCode, response.message()));
                    return;
                }

                List<TellarixSip> result = new ArrayList<>();

                if (response.body() != null &&
                        response.body().getResults() != null &&
                        response.body().getResults().size() > 0) {

                    for (SipResponseObject resultObject : response.body().getResults()) {

                        boolean shouldSkip = false;

                        // Each server sip is checked against every local recent row, so the work
                        // grows as the server count times the local count.
                        for (TellarixSip existingSip : mostRecentlyUpdatedSips) {
                            // Compare tellarix id
                            if (Strings.equals(existingSip.getObjectId(), resultObject.getObjectId())) {
                                shouldSkip = true;
                                break;
                            }

                            // Compare client id
                            if (Strings.equals(existingSip.getClientSipId(), resultObject.getClientSipId())) {
                                shouldSkip = true;
                                break;
                            }
                        }

                        if (shouldSkip) {
                            continue;
                        }

                        Date date = null;

                        // A sip with no server time keeps date null and is stored with a null
                        // time, which orderSipByTime sorts to the top.
                        if (resultObject.getTime() != null) {
                            date = DateTimeUtils.parseParseDateString(resultObject.getTime().getIso());
                        }

                        Calendar calendar = Calendar.getInstance();

                        if (date != null) {
                            try {
                                // Shifts the parsed time by the device zone's offset at that
                                // instant, in whole minutes. UTC-5 gives -18,000,000 ms, which is
                                // -300 minutes. +5:30 gives 19,800,000 ms, which is 330 minutes.
                                TimeZone tz = new GregorianCalendar().getTimeZone();
                                long offsetFromUtc = TimeUnit.MINUTES.convert(DateTimeZone.forTimeZone(tz).getOffset(date.getTime()), TimeUnit.MILLISECONDS);
                                // Traced through: at UTC-5, a server time of 15:00Z is stored as
                                // 10:00Z, so the stored Date shows the local wall-clock time when
                                // read as UTC.
                                calendar.setTime(date);
                                calendar.add(Calendar.MINUTE, (int) offsetFromUtc);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Applies the same minute shift, using TimeZone.getDefault().
                                long offsetFromUtc = TimeUnit.MINUTES.convert(DateTimeZone.forTimeZone(TimeZone.getDefault()).getOffset(date.getTime()), TimeUnit.MILLISECONDS);
                                calendar.setTime(date);
                                calendar.add(Calendar.MINUTE, (int) offsetFromUtc);
                            }
                        }

                        // Missing numbers default to 0, and a missing hydration impact defaults to
                        // 1, so getSipTotalForDay counts the full amount; for example, 250 with no
                        // impact adds 250.
                        TellarixSip tellarixSip = new TellarixSip(
                                resultObject.getObjectId(),
                                resultObject.getAmount() != null ? resultObject.getAmount().floatValue() : 0f,
                                resultObject.getUser().getObjectId(),
                                resultObject.getDay() != null ? resultObject.getDay().getObjectId() : null,
                                resultObject.getLiquidTypeInfo() != null ? resultObject.getLiquidTypeInfo().getObjectId() : null,
                                resultObject.getClientSipId() != null ? resultObject.getClientSipId() : null,
                                date != null ? calendar.getTime() : null,
                                resultObject.getMin() != null ? resultObject.getMin().intValue() : 0,
                                resultObject.getMax() != null ? resultObject.getMax().intValue() : 0,
                                resultObject.getStart() != null ? resultObject.getStart().intValue() : 0,
                                resultObject.getStop() != null ? resultObject.getStop().intValue() : 0,
                                resultObject.getFitbitLogId(),
                                resultObject.getCreatedAt(),
                                resultObject.getUpdatedAt(),
                                resultObject.getBottleSerialNumber(),
                                resultObject.getHydrationImpact() != null ? resultObject.getHydrationImpact() : 1f,
                                resultObject.getTimeZone()
                        );

                        result.add(tellarixSip);
                    }

                    // The merge runs on the main thread through replaceLocalSips. Even when every
                    // server sip was skipped above, the empty list still goes through the merge
                    // and both events are posted.
                    replaceLocalSips(context, result, User.getCurrentUser().getUserId(), dayId, new DataServiceSipsCallback() {
                        @Override
                        public void onSuccess(List<TellarixSip> data) {
                            EventBus.getDefault().post(new SipDataUpdatedEvent(false));
                            EventBus.getDefault().post(new DayDataUpdatedEvent());
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onFailure(ParseException e) {
                            callback.onFailure(e);
                        }
                    });
                } else {
                    // No server results is a success with an empty list and posts no events, even
                    // when a dayId was given and local sips exist for that day.
                    callback.onSuccess(new ArrayList<>());
                    return;
                }
            }

            @Override
            public void onFailure(Call<SipGetResponseWrapper> call, Throwable t) {
                Log.e("TELLARIX_GET", t.getLocalizedMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.onFailure(new ParseException(t));
            }
        });
    }

    /**
     * Same flow as refreshLocalSipsFast, but the user-wide query asks for up to 1000 rows, sips
     * with no user pointer are dropped, and the current user is checked both before the request
     * and after the response.
     */
    public static void refreshLocalSips(final Context context, boolean retry, final DataServiceSipsCallback callback, final String dayId) {

        User user = User.getCurrentUser();

        // With no signed-in user it returns without calling the callback.
        if (user == null) {
            return;
        }

        // Read synchronously on the calling thread, before the request is sent.
        List<TellarixSip> mostRecentlyUpdatedSips = TellarixDatabase.getAppDatabase(context)
                .sipDao()
                .getMostRecentlyUpdatedSipsForUser(user.getUserId());

        Gson gson = new Gson();

        String whereParam = "{\"user\":" + gson.toJson(new UserPointerObject(user.getUserId())) + "}";
        Call<SipGetResponseWrapper> sipGetResponseWrapperCall;

        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);

        sipGetResponseWrapperCall = tellarixParseService.getSips("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                user.getSessionToken(),
                whereParam, "-updatedAt", 1_000);

        if (dayId != null) {
            String sipQuery = "{\"day\":" + gson.toJson(new DayPointerObject(dayId)) + "}";
            sipGetResponseWrapperCall = tellarixParseService.getSipsForDay("YOUR_PARSE_APPLICATION_ID",
                    "YOUR_PARSE_REST_API_KEY",
                    user.getSessionToken(),
                    sipQuery,
                    1_000);
        }
        sipGetResponseWrapperCall.enqueue(new Callback<SipGetResponseWrapper>() {
            @Override
            public void onResponse(Call<SipGetResponseWrapper> call, Response<SipGetResponseWrapper> response) {
                int statusCode = response.code();
                if(statusCode < 200 || statusCode > 299) {
                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                    if (errorType == ParseErrorType.AUTH_ERROR) {
                        ParseErrorHandler.handleParseErrorWithContext(context,
                                new ParseException(209,
                                        "Invalid Session token via " +
                                                statusCode + " response."));
                    } else if (errorType == ParseErrorType.VPN_ERROR) {
                        callback.onFailure(new ParseException(107, "VPN Error"));
                        return;
                    }
                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                            Strings.toString(response.message()));
                    callback.onFailure(new ParseException(statusCode, response.message()));
                    return;
                }

                List<TellarixSip> result = new ArrayList<>();

                if (response.body() != null &&
                        response.body().getResults() != null &&
                        response.body().getResults().size() > 0) {
                    for (SipResponseObject resultObject : response.body().getResults()) {

                        boolean shouldSkip = false;

                        for (TellarixSip existingSip : mostRecentlyUpdatedSips) {
                            // Compare tellarix id
                            if (Strings.equals(existingSip.getObjectId(), resultObject.getObjectId())) {
                                shouldSkip = true;
                                break;
                            }

                            // Compare client id
                            if (Strings.equals(existingSip.getClientSipId(), resultObject.getClientSipId())) {
                                shouldSkip = true;
                                break;
                            }
                        }

                        if (shouldSkip) {
                            continue;
                        }

                        Date date = null;

                        if (resultObject.getTime() != null) {
                            date = DateTimeUtils.parseParseDateString(resultObject.getTime().getIso());
                        }

                        Calendar calendar = Calendar.getInstance();

                        if (date != null) {
                            try {
                                TimeZone tz = new GregorianCalendar().getTimeZone();
                                long offsetFromUtc = TimeUnit.MINUTES.convert(DateTimeZone.forTimeZone(tz).getOffset(date.getTime()), TimeUnit.MILLISECONDS);
                                calendar.setTime(date);
                                calendar.add(Calendar.MINUTE, (int) offsetFromUtc);
                            } catch (Exception e) {
                                e.printStackTrace();
                                long offsetFromUtc = TimeUnit.MINUTES.convert(DateTimeZone.forTimeZone(TimeZone.getDefault()).getOffset(date.getTime()), TimeUnit.MILLISECONDS);
                                calendar.setTime(date);
                                calendar.add(Calendar.MINUTE, (int) offsetFromUtc);
                            }
                        }

                        // Sips without a user are skipped
                        if (resultObject.getUser() != null) {
                            TellarixSip tellarixSip = new TellarixSip(
                                    resultObject.getObjectId(),
                                    resultObject.getAmount() != null ? resultObject.getAmount().floatValue() : 0f,
                                    resultObject.getUser().getObjectId(),
                                    resultObject.getDay() != null ? resultObject.getDay().getObjectId() : null,
                                    resultObject.getLiquidTypeInfo() != null ? resultObject.getLiquidTypeInfo().getObjectId() : null,
                                    resultObject.getClientSipId() != null ? resultObject.getClientSipId() : null,
                                    date != null ? calendar.getTime() : null,
                                    resultObject.getMin() != null ? resultObject.getMin().intValue() : 0,
                                    resultObject.getMax() != null ? resultObject.getMax().intValue() : 0,
                                    resultObject.getStart() != null ? resultObject.getStart().intValue() : 0,
                                    resultObject.getStop() != null ? resultObject.getStop().intValue() : 0,
                                    resultObject.getFitbitLogId(),
                                    resultObject.getCreatedAt(),
                                    resultObject.getUpdatedAt(),
                                    resultObject.getBottleSerialNumber(),
                                    resultObject.getHydrationImpact() != null ? resultObject.getHydrationImpact() : 1f,
                                    resultObject.getTimeZone()
                            );

                            result.add(tellarixSip);
                        }
                    }

                    // The current user is read again because the response arrives asynchronously.
                    // If the user signed out in the meantime, the merge is skipped and the
                    // callback is not called.
                    User checkUser = User.getCurrentUser();

                    if (checkUser != null) {
                        replaceLocalSips(context, result, checkUser.getUserId(), dayId, new DataServiceSipsCallback() {
                            @Override
                            public void onSuccess(List<TellarixSip> data) {
                                EventBus.getDefault().post(new SipDataUpdatedEvent(false));
                                EventBus.getDefault().post(new DayDataUpdatedEvent());
                                callback.onSuccess(data);
                            }

                            @Override
                            public void onFailure(ParseException e) {
                                callback.onFailure(e);
                            }
                        });
                    }
                } else {
                    callback.onSuccess(new ArrayList<>());
                    return;
                }
            }

            @Override
            public void onFailure(Call<SipGetResponseWrapper> call, Throwable t) {
                Log.e("TELLARIX_GET", t.getLocalizedMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.onFailure(new ParseException(t));
            }
        });
    }

    /**
     * Downloads the user's bottles with getMyBottles, merges them into the local bottle table by
     * serial number, and then posts BottlesChangedEvent. The DAO calls run synchronously inside
     * the Retrofit callback. A failed download is ignored: nothing is merged and no event is
     * posted.
     */
    public static void refreshLocalBottles(final Context context) {
        getMyBottles(context, new DataCallback<List<TellarixBottle>>() {
            @Override
            public void onSuccess(List<TellarixBottle> data) {
                // Save latest remote bottle data locally
                BottleDao bottleDao = TellarixDatabase.getAppDatabase(context).bottleDao();

                for (TellarixBottle bottle : data) {
                    // A serial not yet stored is inserted as the server sent it. A stored bottle
                    // that is dirty is left as it is, so local edits that have not been sent
                    // survive the refresh.
                    if ((bottle.getSerialNumber() != null) && (bottleDao.getBottleBySerial(bottle.getSerialNumber()) == null)) {
                        bottleDao.insertBottle(bottle);
                    } else if (bottle.getSerialNumber() != null && bottleDao.getBottleBySerial(bottle.getSerialNumber()) != null) {
                        TellarixBottle oldBottle = bottleDao.getBottleBySerial(bottle.getSerialNumber());
                        if (!oldBottle.isDirty()) {
                            // Whenever a local bottle size is stored, it wins over the size that
                            // getMyBottles derived from the server capacity.
                            if (oldBottle.getBottleSize() != null) {
                                bottle.setBottleSize(oldBottle.getBottleSize());
                            }
                            bottleDao.updateBottle(bottle);

                            // Settings count as present unless they are null or the empty JSON
                            // object {}. Otherwise, settings built from the user's older values
                            // are written and the bottle is marked dirty, so the next
                            // saveDirtyBottles run uploads them.
                            if (bottle.getBottleSettings() != null && !Objects.equals(bottle.getBottleSettings(), "{}")){
                                // Do nothing setting (already saved)
                            } else {
                                // Migrate bottle settings from the user
                                try {
                                    User user = User.getCurrentUser();
                                    if (user != null) {
                                        BROBottleSettings bottleSettings = GlowReminderViewModel.Companion.getMigrationBottleSettings(user);
                                        // set bottle settings on new bottle and mark dirty
                                        bottle.setBottleSettings(GlowReminderViewModel.Companion.getBottleSettingsJson(bottleSettings));
                                        bottle.setDirty(true);
                                        // update the bottle in local db
                                        bottleDao.updateBottle(bottle);
                                    }

                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // Posted after every successful download, even when no row changed.
                EventBus.getDefault().post(new BottlesChangedEvent());
            }

            @Override
            public void onFailure(ParseException e) {

            }
        });
    }

    public static void getFriends(final DataCallback<Map> callback) {
        Map<String, Object> params = new HashMap<String, Object>();

        // The server receives today's key, built by DateTimeUtils from device time; the response
        // map goes to the caller unchanged.
        params.put("date", DateTimeUtils.getYYYYMMDDStringFromDate(new Date()));

        ParseCloud.callFunctionInBackground("getmyfriends", params, new FunctionCallback<Map<String, Object>>() {
            public void done(Map<String, Object> response, ParseException e) {
                if (e == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Sends the target user id and a friend flag. sendFriendRequest and acceptFriendRequest both
     * send friend=true, and declineFriendRequest and unfriend both send friend=false, so nothing
     * in the request tells the two methods of a pair apart.
     */
    private static void performFriendOperation(boolean isAdd, String userId, final DataCallback<Map> callback) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("user", userId);
        params.put("friend", isAdd);

        ParseCloud.callFunctionInBackground("friend", params, new FunctionCallback<Map<String, Object>>() {
            public void done(Map<String, Object> response, ParseException e) {
                if (e == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    public static void sendFriendRequest(String userId, final DataCallback<Map> callback) {
        performFriendOperation(true, userId, callback);
    }

    public static void acceptFriendRequest(String userId, final DataCallback<Map> callback) {
        performFriendOperation(true, userId, callback);
    }

    public static void declineFriendRequest(String userId, final DataCallback<Map> callback) {
        performFriendOperation(false, userId, callback);
    }

    public static void unfriend(String userId, final DataCallback<Map> callback) {
        performFriendOperation(false, userId, callback);
    }

    /**
     * Calls the watch cloud function with the user id and hands the raw response map to the
     * caller; unwatchFriend does the same with the unwatch function.
     */
    public static void watchFriend(String userId, final DataCallback<Map> callback) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("user", userId);

        ParseCloud.callFunctionInBackground("watch", params, new FunctionCallback<Map<String, Object>>() {
            public void done(Map<String, Object> response, ParseException e) {
                if (e == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    public static void unwatchFriend(String userId, final DataCallback<Map> callback) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("user", userId);

        ParseCloud.callFunctionInBackground("unwatch", params, new FunctionCallback<Map<String, Object>>() {
            public void done(Map<String, Object> response, ParseException e) {
                if (e == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    public static void getFacebookFriends(final DataCallback<List<User>> callback) {

    }

    /**
     * Returns total intake divided by total goal over the seven day keys ending at date.
     * query.find() blocks while it talks to the server, so this must not run on the main thread.
     * For example, an intake of 1800 on each of seven days against a daily goal of 2000 gives
     * 12600 / 14000 = 0.9.
     */
    public static float getSevenDayAverageForDate(User user, Calendar date) throws ParseException {
        // Cloned so that stepping back through the days does not change the caller's Calendar.
        Calendar currentDate = (Calendar) date.clone();

        List<String> dateStrings = new ArrayList<>();
        // Builds keys for date, then date minus one day, down to date minus six days; DAY_OF_YEAR
        // arithmetic rolls back across month and year boundaries.
        for (int i = 0; i < 7; i++) {
            dateStrings.add(DATE_STRING_FORMAT.format(currentDate.getTime()));
            currentDate.add(Calendar.DAY_OF_YEAR, -1);
        }

        ParseQuery<Day> query = ParseQuery.getQuery(Day.class);
        query.whereEqualTo("user", user);
        query.whereContainedIn("date", dateStrings);
        query.orderByDescending("createdAt");
        // Every returned row is summed, so two Day rows that share a date both count, and a
        // missing day adds nothing to either total.
        List<Day> days = query.find();
        float totalIntake = 0.0f;
        float totalGoal = 0.0f;
        for (Day day : days) {
            totalIntake += day.getTotalAmount();
            totalGoal += day.getGoal();
        }

        // A zero total goal becomes 0.1 so the division is defined. An intake of 500 with no goals
        // then gives 500 / 0.1 = 5000, and no days at all gives 0.
        if (totalGoal == 0.0f) {
            totalGoal += 0.1f;
        }
        return totalIntake / totalGoal;
    }

    /**
     * Seven-day ratio ending now, using the same blocking query as getSevenDayAverageForDate.
     */
    public static float getSevenDayAverage(User user) throws ParseException {
        return getSevenDayAverageForDate(user, Calendar.getInstance());
    }

    /**
     * Fetches a location record by its pointer and copies the altitude, the point, and the bottle
     * and user ids into a TellarixLocation. The first result is used, and an empty or missing
     * result list reaches the caller as code 888.
     */
    public static void getLocation(final Context context, String locationId, final DataCallback<TellarixLocation> callback) {
        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);

        Gson gson = new Gson();

        tellarixParseService.getLocation("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                User.getCurrentUser().getSessionToken(),
                "{\"location\":" + gson.toJson(new LocationPointerObject(locationId)) + "}").enqueue(new Callback<LocationGetResponseWrapper>() {
            @Override
            public void onResponse(Call<LocationGetResponseWrapper> call, Response<LocationGetResponseWrapper> response) {
                Log.d("TELLARIX_GET", "onResponse(): Code: " + response.code() + " " + response.message());
                int statusCode = response.code();
                if(statusCode < 200 || statusCode > 299) {
                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                    if (errorType == ParseErrorType.AUTH_ERROR) {
                        ParseErrorHandler.handleParseErrorWithContext(context,
                                new ParseException(209,
                                        "Invalid Session token via " +
                                                statusCode + " response."));
                    }
                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                            Strings.toString(response.message()));
                    callback.onFailure(new ParseException(statusCode, response.message()));
                }

                if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {

                    LocationResponseObject locationResponseObject = response.body().getResults().get(0);

                    TellarixLocation tellarixLocation = new TellarixLocation();
                    tellarixLocation.setAltitude(locationResponseObject.getAltitude());
                    tellarixLocation.setBottleId(locationResponseObject.getBottle().getObjectId());
                    tellarixLocation.setLatitude(locationResponseObject.getPoint().getLatitude());
                    tellarixLocation.setLongitude(locationResponseObject.getPoint().getLongitude());
                    tellarixLocation.setUserId(locationResponseObject.getUser().getObjectId());

                    callback.onSuccess(tellarixLocation);
                } else {
                    callback.onFailure(new ParseException(888, "Response body not found."));
                    return;
                }
            }

            @Override
            public void onFailure(Call<LocationGetResponseWrapper> call, Throwable t) {
                Log.e("TELLARIX_GET", t.getLocalizedMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.onFailure(new ParseException(t));
            }
        });
    }

    /**
     * Hands the raw list to ResponseReader for parsing. A null response with no error calls
     * neither callback method.
     */
    public static void getAvailableFeatures(final DataCallback<TellarixAvailableFeaturesResponse> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        ParseCloud.callFunctionInBackground("listavailablefeatures", params, (ArrayList response, ParseException e) -> {
            if (e == null && response != null) {
                TellarixAvailableFeaturesResponse tellarixAvailableFeaturesResponse = TellarixAvailableFeaturesResponse.ResponseReader.INSTANCE.read(response);
                callback.onSuccess(tellarixAvailableFeaturesResponse);
            } else if (e != null) {
                Timber.e(e);
                callback.onFailure(e);
            }
        });
    }

    /**
     * Reads the day's sips synchronously on the calling thread, so a caller on the main thread
     * does database work there. The list comes back sorted newest first by orderSipByTime.
     */
    public static void getSipsFromPin(final Context context, TellarixDay day, final DataCallback<List<TellarixSip>> callback) {

        if (day != null) {
            List<TellarixSip> sipList = TellarixDatabase.getAppDatabase(context)
                    .sipDao()
                    .getSipsForDayForUser(User.getCurrentUser().getUserId(), day.getObjectId());

            callback.onSuccess(orderSipByTime(sipList));
        } else {
            // A null day fails with code 888 and no database access.
            callback.onFailure(new ParseException(888, "Cannot find sips for NULL day."));
        }
    }

    /**
     * Sums amount times hydration impact over the day's stored sips: 250 with impact 0.8 plus 500
     * with impact 1 gives 200 + 500 = 700. The callback runs before this method returns, since
     * getSipsFromPin is synchronous, and a null day leads to no callback at all.
     */
    public static void getSipTotalForDay(final Context context, final TellarixDay day, final DataCallback<Float> callback) {

        getSipsFromPin(context, day, new DataCallback<List<TellarixSip>>() {
            @Override
            public void onSuccess(List<TellarixSip> data) {
                Float total = 0f;

                for (TellarixSip sip : data) {
                    total += (sip.getAmount() * sip.getHydrationImpact());
                }

                callback.onSuccess(total);
            }

            @Override
            public void onFailure(ParseException e) {

            }
        });
    }

    /**
     * Uploads one edited sip. The request carries the clientSipId, or a new random UUID when the
     * sip has none. A 2xx answer clears the dirty flag and writes the sip back to the local table
     * inside the Retrofit callback.
     */
    public static void saveAdjustedSip(final Context context, final TellarixSip sip, final SaveCallback callback) {
        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);

        tellarixParseService.updateSip("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                User.getCurrentUser().getSessionToken(),
                sip.getClientSipId() != null ? sip.getClientSipId() : UUID.randomUUID().toString(),
                sip.getObjectId(),
                sip.getSipRequestObject())
                .enqueue(new Callback<SaveResponseObject>() {
                    @Override
                    public void onResponse(Call<SaveResponseObject> call, Response<SaveResponseObject> response) {
                        Log.d("TELLARIX_SAVE", "onResponse(): Code: " + response.code() + " " + response.message());
                        int statusCode = response.code();
                        if(statusCode >= 200 && statusCode <= 299) {
                            sip.setDirty(false);
                            TellarixDatabase.getAppDatabase(context).sipDao().updateSip(sip);
                        } else {

                            ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);

                            if (errorType == ParseErrorType.AUTH_ERROR) {
                                ParseErrorHandler.handleParseErrorWithContext(context,
                                        new ParseException(209,
                                                "Invalid Session token via " +
                                                        statusCode + " response."));
                            }
                            FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                                    Strings.toString(response.message()));
                        }

                        // Every answer counts toward the batch, success or error, so one failed
                        // upload does not stop the count from reaching dirtySips.
                        savedSips += 1;

                        if (savedSips == dirtySips) {
                            callback.done(new ParseException(555, "Sip could not be saved"));
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveResponseObject> call, Throwable t) {
                        Log.e("TELLARIX_SAVE", t.getLocalizedMessage());
                        FirebaseCrashlytics.getInstance().recordException(t);
                        // Transport failures count toward the batch as well, so the batch can
                        // complete without every sip having been saved.
                        savedSips += 1;

                        if (savedSips == dirtySips) {
                            callback.done(null);
                        }
                    }
                });
    }

    /**
     * Downloads the signed-in user's bottles and converts those that have both a serial number and
     * a bootloader firmware version. A missing battery level becomes 93 and a missing minor
     * firmware version becomes 0. With no signed-in user it fails with code 666 before any request
     * is made.
     */
    public static void getMyBottles(final Context context, final DataCallback<List<TellarixBottle>> callback) {
        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);
        Gson gson = new Gson();

        if (User.getCurrentUser() != null) {
            tellarixParseService.getBottles("YOUR_PARSE_APPLICATION_ID",
                    "YOUR_PARSE_REST_API_KEY",
                    User.getCurrentUser().getSessionToken(),
                    "{\"user\":" + gson.toJson(new UserPointerObject(User.getCurrentUser().getUserId())) + "}").enqueue(new Callback<BottleGetResponseWrapper>() {
                @Override
                public void onResponse(Call<BottleGetResponseWrapper> call, Response<BottleGetResponseWrapper> response) {
                    Log.d("TELLARIX_GET", "onResponse(): Code: " + response.code() + " " + response.message());
                    int statusCode = response.code();
                    if(statusCode < 200 || statusCode > 299) {
                        ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                        if (errorType == ParseErrorType.AUTH_ERROR) {
                            ParseErrorHandler.handleParseErrorWithContext(context,
                                    new ParseException(209,
                                            "Invalid Session token via " +
                                                    statusCode + " response."));
                        }
                        FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                                Strings.toString(response.message()));
                        callback.onFailure(new ParseException(statusCode, response.message()));
                        return;
                    }
                    // Wait until failure check to initialize/populate list
                    List<TellarixBottle> result = new ArrayList<>();
                    // Non-empty results that are all skipped still succeed with an empty list,
                    // while an empty or missing result list fails with code 888.
                    if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                        for (BottleResponseObject bottleResponseObject : response.body().getResults()) {

                            // Bottles with no bootloader version are left out, so the intValue()
                            // call on that field below only ever sees a non-null value.
                            if (bottleResponseObject.getFirmwareBootloaderVersion() == null) {
                                continue;
                            }

                            if (bottleResponseObject.getSerialNumber() != null) {
                                TellarixBottle tellarixBottle = new TellarixBottle(bottleResponseObject.getSerialNumber(),
                                        bottleResponseObject.getObjectId(),
                                        bottleResponseObject.getBatteryLevel() != null ? bottleResponseObject.getBatteryLevel().intValue() : 93,
                                        (bottleResponseObject.getLastSynced() != null) ? DateTimeUtils.parseParseDateString(bottleResponseObject.getLastSynced().getIso()) : null,
                                        bottleResponseObject.getName(),
                                        bottleResponseObject.getUser().getObjectId(),
                                        (bottleResponseObject.getLiquidTypeInfo() != null) ? bottleResponseObject.getLiquidTypeInfo().getObjectId() : null,
                                        bottleResponseObject.isShouldUpdate(),
                                        bottleResponseObject.getFirmwareBootloaderVersion().intValue(),
                                        bottleResponseObject.getFirmwareMinorVersion() != null ? bottleResponseObject.getFirmwareMinorVersion().intValue() : 0,
                                        (bottleResponseObject.getLocation() != null) ? Strings.toString(bottleResponseObject.getLocation().getLatitude()) : null,
                                        (bottleResponseObject.getLocation() != null) ? Strings.toString(bottleResponseObject.getLocation().getLongitude()) : null,
                                        false,
                                        false,
                                        GlowReminderViewModel.Companion.getBottleSettingsJson(bottleResponseObject.getBottleSettings()));
                                // The server capacity becomes the bottle size as a string;
                                // refreshLocalBottles then prefers any size already stored
                                // locally.
                                if (bottleResponseObject.getCapacity() != null) {
                                    tellarixBottle.setBottleSize(bottleResponseObject.getCapacity().toString());
                                }
                                result.add(tellarixBottle);
                            }
                        }

                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(new ParseException(888, "Response body not found."));
                        return;
                    }
                }

                @Override
                public void onFailure(Call<BottleGetResponseWrapper> call, Throwable t) {
                    Log.e("TELLARIX_GET", t.getLocalizedMessage());
                    FirebaseCrashlytics.getInstance().recordException(t);
                    callback.onFailure(new ParseException(t));
                }
            });
        } else {
            callback.onFailure(new ParseException(666, "Current user returned null"));
        }
    }

    /**
     * Returns the stored bottles synchronously on the calling thread, with no network access. With
     * no signed-in user it fails with code 1337.
     */
    public static void getMyBottlesLocal(final Context context, final DataCallback<List<TellarixBottle>> callback) {
        if (User.getCurrentUser() != null) {
            List<TellarixBottle> result = TellarixDatabase.getAppDatabase(context)
                    .bottleDao()
                    .getAllForUser(User.getCurrentUser().getUserId());
            callback.onSuccess(result);
        } else {
            callback.onFailure(new ParseException(1337, "Current user not found."));
            return;
        }
    }

    /**
     * True while a create request from addBottle is outstanding. addBottle ignores calls while it
     * is set, and saveDirtyBottles skips its uploads. Both response paths clear it before doing
     * anything else.
     */
    private static boolean bottleAddInProgress;

    public static void addBottle(final Context context, final TellarixParseService tellarixParseService, final TellarixBottle tellarixBottle, final SaveBottleCallback saveCallback) {
        // A second call made during an outstanding create returns at once, and its saveCallback is
        // never called, so callers cannot rely on a reply for that call.
        if (bottleAddInProgress) {
            return;
        }

        bottleAddInProgress = true;

        // The request body comes from the bottle's own getRequestObject, and the local table is
        // not touched before the server answers.
        tellarixParseService.createBottle("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                User.getCurrentUser().getSessionToken(),
                tellarixBottle.getRequestObject())
                .enqueue(new Callback<CreateResponseObject>() {
                    @Override
                    public void onResponse(Call<CreateResponseObject> call, Response<CreateResponseObject> response) {
                        bottleAddInProgress = false;
                        Log.d("TELLARIX_SAVE", "onResponse(): Code: " + response.code() + " " + response.message());
                        int statusCode = response.code();
                        // After a 2xx create, the full record is fetched back by serial through
                        // getAnyBottle and stored locally, updating the row if one with that
                        // serial exists and inserting it otherwise. BottlesChangedEvent is then
                        // posted before the callback.
                        if(statusCode >= 200 && statusCode <= 299) {
                            // Return the full bottle from the server
                            getAnyBottle(context, tellarixBottle.getSerialNumber(), new DataCallback<TellarixBottle>() {
                                @Override
                                public void onSuccess(TellarixBottle data) {
                                    if (data != null) {
                                        TellarixBottle oldBottle = TellarixDatabase.getAppDatabase(context)
                                                .bottleDao()
                                                .getBottleBySerial(tellarixBottle.getSerialNumber());

                                        if (oldBottle != null) {
                                            TellarixDatabase.getAppDatabase(context)
                                                    .bottleDao()
                                                    .updateBottle(data);
                                        } else {
                                            TellarixDatabase.getAppDatabase(context)
                                                    .bottleDao()
                                                    .insertBottle(data);
                                        }

                                        EventBus.getDefault().post(new BottlesChangedEvent());
                                        saveCallback.done(data, null);
                                    } else {
                                        // A create that succeeded, but whose record cannot be
                                        // found again by serial, reports code 444 with no bottle.
                                        saveCallback.done(null, new ParseException(444, "An unknown error occurred"));
                                    }
                                }

                                @Override
                                public void onFailure(ParseException e) {
                                    saveCallback.done(null, e);
                                }
                            });
                            // Returning here keeps the failure report at the end of onResponse
                            // from also running after a successful create.
                            return;
                        } else {

                            ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);

                            if (errorType == ParseErrorType.AUTH_ERROR) {
                                ParseErrorHandler.handleParseErrorWithContext(context,
                                        new ParseException(209,
                                                "Invalid Session token via " +
                                                        statusCode + " response."));
                            }
                            FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                                    Strings.toString(response.message()));
                        }

                        // Reached only for statuses outside 200–299; the caller gets the HTTP
                        // status as the exception code.
                        saveCallback.done(null, new ParseException(statusCode, response.message()));
                    }

                    @Override
                    public void onFailure(Call<CreateResponseObject> call, Throwable t) {
                        bottleAddInProgress = false;
                        Log.e("TELLARIX_SAVE", t.getLocalizedMessage());
                        FirebaseCrashlytics.getInstance().recordException(t);
                        // Transport failures are reported with code 427 and the throwable's
                        // message.
                        saveCallback.done(null, new ParseException(427, t.getMessage()));
                    }
                });

    }

    /**
     * Finds a bottle by serial number alone. The filter does not include the user, so a bottle is
     * found whoever owns it. Gson.toJson(serialNumber) turns the serial into a quoted, escaped
     * JSON string for the where clause.
     */
    public static void getAnyBottle(final Context context, String serialNumber, final DataCallback<TellarixBottle> dataCallback) {

        User user = User.getCurrentUser();

        if (user == null) {
            dataCallback.onFailure(new ParseException(421, "No user found"));
            return;
        }

        TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);
        Gson gson = new Gson();

        tellarixParseService.getBottles("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                user.getSessionToken(),
                "{\"serialNumber\":" + gson.toJson(serialNumber) + "}").enqueue(new Callback<BottleGetResponseWrapper>() {
            @Override
            public void onResponse(Call<BottleGetResponseWrapper> call, Response<BottleGetResponseWrapper> response) {
                Log.d("TELLARIX_GET", "onResponse(): Code: " + response.code() + " " + response.message());
                int statusCode = response.code();
                if(statusCode < 200 || statusCode > 299) {
                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                    if (errorType == ParseErrorType.AUTH_ERROR) {
                        ParseErrorHandler.handleParseErrorWithContext(context,
                                new ParseException(209,
                                        "Invalid Session token via " +
                                                statusCode + " response."));
                    }
                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                            Strings.toString(response.message()));
                    dataCallback.onFailure(new ParseException(statusCode, response.message()));
                    return;
                }
                // Wait until failure check to initialize/populate list
                List<TellarixBottle> result = new ArrayList<>();
                if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                    for (BottleResponseObject bottleResponseObject : response.body().getResults()) {
                        if (bottleResponseObject.getSerialNumber() != null) {
                            // Unlike getMyBottles, a missing bootloader version becomes 0 here
                            // instead of dropping the bottle.
                            TellarixBottle tellarixBottle = new TellarixBottle(
                                    bottleResponseObject.getSerialNumber(),
                                    bottleResponseObject.getObjectId(),
                                    bottleResponseObject.getBatteryLevel() != null ? bottleResponseObject.getBatteryLevel().intValue() : 93,
                                    (bottleResponseObject.getLastSynced() != null) ? DateTimeUtils.parseParseDateString(bottleResponseObject.getLastSynced().getIso()) : null,
                                    bottleResponseObject.getName(),
                                    bottleResponseObject.getUser().getObjectId(),
                                    (bottleResponseObject.getLiquidTypeInfo() != null) ? bottleResponseObject.getLiquidTypeInfo().getObjectId() : null,
                                    bottleResponseObject.isShouldUpdate(),
                                    bottleResponseObject.getFirmwareBootloaderVersion() != null ? bottleResponseObject.getFirmwareBootloaderVersion().intValue() : 0,
                                    bottleResponseObject.getFirmwareMinorVersion() != null ? bottleResponseObject.getFirmwareMinorVersion().intValue() : 0,
                                    (bottleResponseObject.getLocation() != null) ? Strings.toString(bottleResponseObject.getLocation().getLatitude()) : null,
                                    (bottleResponseObject.getLocation() != null) ? Strings.toString(bottleResponseObject.getLocation().getLongitude()) : null,
                                    false,
                                    false,
                                    GlowReminderViewModel.Companion.getBottleSettingsJson(bottleResponseObject.getBottleSettings())
                            );


                            result.add(tellarixBottle);
                        }
                    }

                    // With several matches, the first convertible one is returned. Matches with no
                    // serial are dropped, and if none remain the caller gets null.
                    if (result.isEmpty()) {
                        dataCallback.onSuccess(null);
                    } else {
                        dataCallback.onSuccess(result.get(0));
                    }
                } else if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() == 0) {
                    // If server returns empty array, the bottle wasn't found, so set it NULL
                    dataCallback.onSuccess(null);
                }
                else {
                    // Only a null body or a null result list fails, with code 888; an empty array
                    // has already been reported as success with null.
                    dataCallback.onFailure(new ParseException(888, "Response body not found."));
                    return;
                }
            }

            @Override
            public void onFailure(Call<BottleGetResponseWrapper> call, Throwable t) {
                Log.e("TELLARIX_GET", t.getLocalizedMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                dataCallback.onFailure(new ParseException(t));
            }
        });
    }

    /**
     * Marks the bottle deleted in the local table before sending the request, so the flag survives
     * a failed request and deleteDirtyBottles can pick the bottle up again later.
     */
    public static void deleteBottle(final Context context, final TellarixParseService tellarixParseService, final TellarixBottle bottle, final DeleteCallback deleteCallback) {
        //Mark bottle as deleted (retain for dirty/save/delete operation)
        bottle.setDeleted(true);

        TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);

        tellarixParseService.deleteBottle("YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_REST_API_KEY",
                User.getCurrentUser().getSessionToken(),
                bottle.getObjectId())
                .enqueue(new Callback<SaveResponseObject>() {
                    @Override
                    public void onResponse(Call<SaveResponseObject> call, Response<SaveResponseObject> response) {
                        Log.d("TELLARIX_USER", "onResponse(): Code: " + response.code() + " " + response.message());
                        int statusCode = response.code();
                        if(statusCode >= 200 && statusCode <= 299) {
                            // Remove the local bottle
                            TellarixDatabase.getAppDatabase(context).bottleDao().delete(bottle);
                            deleteCallback.done(null);
                        } else {
                            // A 404 means the server has no such bottle, so the local row is
                            // removed and the delete counts as done, just as with a 2xx answer.
                            if (statusCode == 404) {
                                TellarixDatabase.getAppDatabase(context).bottleDao().delete(bottle);
                                deleteCallback.done(null);
                                return;
                            }

                            ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                            if (errorType == ParseErrorType.AUTH_ERROR) {
                                ParseErrorHandler.handleParseErrorWithContext(context,
                                        new ParseException(209,
                                                "Invalid Session token via " +
                                                        statusCode + " response."));
                            }
                            FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                                    Strings.toString(response.message()));
                            deleteCallback.done(new ParseException(statusCode, response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveResponseObject> call, Throwable t) {
                        Log.e("TELLARIX_USER", t.getLocalizedMessage());
                        FirebaseCrashlytics.getInstance().recordException(t);
                        // Transport failures keep the local row, still flagged deleted, and report
                        // code 500 with the throwable's message.
                        deleteCallback.done(new ParseException(500, t.getMessage()));
                    }
                });
    }

    /**
     * Records the current time in milliseconds under KEY_LAST_UPDATED. apply() writes to disk in
     * the background, so the call returns before the write is finished.
     */
    private static void updateLastEdited(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_LAST_UPDATED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_LAST_UPDATED, Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    public static void joinGroup(Context context, String groupHash) {
        groupMembership(context, groupHash, true);
    }

    /**
     * Calls the groupmembership cloud function with the group id and whether to join. On success
     * the server's reply string is shown as a short toast; a failure is only logged, and there is
     * no callback.
     */
    public static void groupMembership(final Context context, String userGroupHash, final boolean joinGroup) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", userGroupHash);

        params.put("joinGroup", joinGroup);

        ParseCloud.callFunctionInBackground("groupmembership", params, new FunctionCallback<String>() {
            public void done(String response, ParseException e) {
                if (e == null) {
                    Log.d("TELLARIX_LINK_GROUP", "Group join success");
                    Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("TELLARIX_LINK_GROUP", e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Sends a delete request for each local sip flagged deleted. After a 2xx answer it reads the
     * sip's day from the local table, asks the server to recalculate that day's totals, stores any
     * changed totals locally, and only then deletes the local sip. The callback fires once every
     * request has been answered.
     */
    public static void deleteDirtySips(final Context context, final TellarixParseService tellarixParseService, final SaveCallback callback) {
        User user = User.getCurrentUser();

        if (user == null) {
            callback.done(null);
            return;
        }

        List<TellarixSip> deletedSips = TellarixDatabase.getAppDatabase(context)
                .sipDao()
                .getAllDeletedForUser(user.getUserId());

        // Reset on every call, before the list size is checked.
        sipsDeleted = 0;
        sipsToDelete = deletedSips.size();

        if (deletedSips != null && deletedSips.size() > 0) {
            for (final TellarixSip tellarixSip : deletedSips) {
                // Each delete request carries the clientSipId, or a new random UUID when the sip
                // has none.
                tellarixParseService.deleteSip("YOUR_PARSE_APPLICATION_ID",
                        "YOUR_PARSE_REST_API_KEY",
                        user.getSessionToken(),
                        tellarixSip.getClientSipId() != null ? tellarixSip.getClientSipId() : UUID.randomUUID().toString(),
                        tellarixSip.getObjectId())
                        .enqueue(new Callback<SaveResponseObject>() {
                            @Override
                            public void onResponse(Call<SaveResponseObject> call, Response<SaveResponseObject> response) {
                                Log.d("TELLARIX_SAVE", "onResponse(): Code: " + response.code() + " " + response.message());
                                final int statusCode = response.code();
                                // The day lookup and the recalculation are chained with flatMap
                                // and paired, so the subscriber has both the stored day and the
                                // server totals. tellarixServiceManager must have been set through
                                // setTellarixServiceManager for this step to run; if any step in
                                // the chain errors, it is only logged and the local sip stays.
                                if(statusCode >= 200 && statusCode <= 299) {
                                    // Recalculate the day total on the server before removing the local sip
                                    compositeDisposable.add(
                                    TellarixDatabase.getAppDatabase(context)
                                            .dayDao()
                                            .getDayByIdAsync(tellarixSip.getDayId())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .flatMap(day -> tellarixServiceManager.calculateDayTotal(day.getObjectId())
                                                    .map(calculateDayTotalResponse -> new Pair<>(day, calculateDayTotalResponse)))
                                            .subscribe(dayDayTotalResponsePair -> {
                                                TellarixDay day = dayDayTotalResponsePair.first;
                                                final Either calculateDayTotalResponse = dayDayTotalResponsePair.second;

                                                if (calculateDayTotalResponse instanceof Either.Success) {
                                                    CalculateDayTotal calculateDayTotal = ((CalculateDayTotalResponse) ((Either.Success<?>) calculateDayTotalResponse).getSuccess()).getResults();

                                                    // Exact float comparison: any difference, such as a
                                                    // stored total of 1500 against a recalculated 1250,
                                                    // rewrites both totals, and equal values skip the
                                                    // write.
                                                    if (day.getTotalAmount() != calculateDayTotal.getDayTotal() ||
                                                            day.getTotalVolumeAmount() != calculateDayTotal.getDayVolumeAmount()) {
                                                        day.setTotalAmount(calculateDayTotal.getDayTotal());
                                                        day.setTotalVolumeAmount(calculateDayTotal.getDayVolumeAmount());

                                                        compositeDisposable.add(
                                                        TellarixDatabase.getAppDatabase(context)
                                                                .dayDao()
                                                                .updateDayAsync(day)
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe());
                                                    }
                                                } else {
                                                    // A failed recalculation is logged, and the local
                                                    // sip is still deleted below.
                                                    NetworkingError error = (NetworkingError) ((Either.Failure<?>) calculateDayTotalResponse).getError();
                                                    Timber.e(error.getThrowable());
                                                }

                                                // Runs after either outcome of the recalculation.
                                                // The delete is a synchronous DAO call on the main
                                                // thread, where this subscriber observes.
                                                TellarixDatabase.getAppDatabase(context).sipDao().delete(tellarixSip);

                                            }, throwable -> {
                                                Timber.e(throwable);
                                            }));
                                } else {

                                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                                    if (errorType == ParseErrorType.AUTH_ERROR) {
                                        ParseErrorHandler.handleParseErrorWithContext(context,
                                                new ParseException(209,
                                                        "Invalid Session token via " +
                                                                statusCode + " response."));
                                    } else if (statusCode == 404) {
                                        // A 404 that is not classified as an auth error means the
                                        // server no longer has this sip, so the local row is
                                        // dropped. Other error statuses keep it flagged for the
                                        // next run.
                                        TellarixDatabase.getAppDatabase(context).sipDao().delete(tellarixSip);
                                    }

                                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                                            Strings.toString(response.message()));
                                }

                                // Counted as soon as the HTTP answer arrives, before the day
                                // lookup and recalculation above have finished, so the callback
                                // can fire while those database steps are still running.
                                sipsDeleted = sipsDeleted + 1;
                                if (sipsDeleted == sipsToDelete) {
                                    callback.done(null);
                                    return;
                                }
                            }

                            @Override
                            public void onFailure(Call<SaveResponseObject> call, Throwable t) {
                                Timber.e(t.getLocalizedMessage());
                                FirebaseCrashlytics.getInstance().recordException(t);
                                sipsDeleted = sipsDeleted + 1;
                                if (sipsDeleted == sipsToDelete) {
                                    callback.done(null);
                                    return;
                                }
                            }
                        });
            }
        } else {
            callback.done(null);
            return;
        }
    }

    /**
     * Progress counters for saveDirtyDays, reset each time a non-empty dirty list is found.
     */
    private static int savedDays;
    private static int dirtyDays;

    /**
     * Uploads each dirty day for the signed-in user and clears its dirty flag locally after a 2xx
     * answer. Days whose goal is 0 are not sent and stay dirty, but they still count toward
     * completion. The callback fires once every day has been counted.
     */
    public static void saveDirtyDays(final Context context, final TellarixParseService tellarixParseService, final SaveCallback callback) {
        ParseUser user = ParseUser.getCurrentUser();

        if (user == null) {
            callback.done(null);
            return;
        }
        compositeDisposable.add(
        TellarixDatabase.getAppDatabase(context)
                .dayDao()
                .getAllDirtyForUser(user.getObjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dirtyDayList -> {
                    // Both counters are set before any request is sent, so even the earliest
                    // answer compares against the full total.
                    if (dirtyDayList != null && dirtyDayList.size() > 0) {
                        savedDays = 0;
                        dirtyDays = dirtyDayList.size();
                        for (final TellarixDay day : dirtyDayList)
                        {
                            // A goal of exactly 0f skips the upload. With three dirty days, one of
                            // them with goal 0, two requests go out and the skipped day is counted
                            // at once.
                            if(day.getGoal() != 0f) {
                                tellarixParseService.updateDay("YOUR_PARSE_APPLICATION_ID",
                                        "YOUR_PARSE_REST_API_KEY",
                                        user.getSessionToken(),
                                        day.getObjectId(),
                                        day.getRequestObject())
                                        .enqueue(new Callback<SaveResponseObject>() {
                                            @Override
                                            public void onResponse(Call<SaveResponseObject> call, Response<SaveResponseObject> response) {
                                                Timber.d("onResponse(): Code: " + response.code() + " " + response.message());
                                                int statusCode = response.code();
                                                if(statusCode >= 200 && statusCode <= 299) {
                                                    day.setDirty(false);
                                                    compositeDisposable.add(
                                                    TellarixDatabase.getAppDatabase(context)
                                                            .dayDao()
                                                            .updateDayAsync(day)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(dayId -> {
                                                                // On success the day is counted only after its local
                                                                // update has been written, so the callback follows
                                                                // the last write.
                                                                savedDays++;
                                                                if (savedDays == dirtyDays) {
                                                                    callback.done(null);
                                                                }
                                                            }, throwable -> Timber.e(throwable)));
                                                } else {

                                                    ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                                                    if (errorType == ParseErrorType.AUTH_ERROR) {
                                                        ParseErrorHandler.handleParseErrorWithContext(context,
                                                                new ParseException(209,
                                                                        "Invalid Session token via " +
                                                                                statusCode + " response."));
                                                    }
                                                    FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                                                            Strings.toString(response.message()));
                                                    // Error answers count too, and the day keeps its
                                                    // dirty flag for a later run.
                                                    savedDays++;
                                                    if (savedDays == dirtyDays) {
                                                        callback.done(null);
                                                        return;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<SaveResponseObject> call, Throwable t) {
                                                Log.e("TELLARIX_SAVE", t.getLocalizedMessage());
                                                FirebaseCrashlytics.getInstance().recordException(t);
                                                savedDays++;
                                                if (savedDays == dirtyDays) {
                                                    callback.done(null);
                                                    return;
                                                }
                                            }
                                        });
                            }else{
                                savedDays++;
                                if(savedDays == dirtyDays){
                                    callback.done(null);
                                    return;
                                }
                            }
                        }
                    } else {
                        // No dirty days is reported as a 404 ParseException; saveDirtyData ignores
                        // the exception and treats the phase as done.
                        callback.done(new ParseException(404, "Days not found"));
                        return;
                    }
                }, throwable -> {
                    Timber.e(throwable);
                }));
    }

    /**
     * Progress counters for saveDirtyBottles, set back to zero at the start of each call.
     */
    private static int savedBottles;
    private static int dirtyBottles;

    /**
     * Uploads dirty bottles that already have a server objectId. Bottles without one count as
     * handled but are not sent, and they stay dirty. Nothing is sent while addBottle has a create
     * request outstanding (the callback is still told, so saveDirtyData can finish).
     */
    public static void saveDirtyBottles(final Context context, final TellarixParseService tellarixParseService, final SaveCallback callback) {
        User user = User.getCurrentUser();

        if (user == null) {
            callback.done(null);
            return;
        }

        if (bottleAddInProgress) {
            if (callback != null) {
                callback.done(null);
            }
            return;
        }

        savedBottles = 0;
        dirtyBottles = 0;

        // The dirty rows are read synchronously on the calling thread.
        List<TellarixBottle> bottles = TellarixDatabase.getAppDatabase(context).bottleDao().getAllDirtyForUser(user.getUserId());
        if (bottles.size() > 0) {
            Log.d("TELLARIX_SAVE_BOTTLE", "savedBottles count =" + savedBottles);
            dirtyBottles = bottles.size();

            Log.d("TELLARIX_SAVE_BOTTLE", "dirtyBottles count =" + dirtyBottles);
            for (final TellarixBottle bottle : bottles) {
                // Only bottles with a non-empty server objectId can be updated; the others are
                // counted at once below.
                if (bottle.getObjectId() != null && !bottle.getObjectId().isEmpty()) {
                    tellarixParseService.updateBottle("YOUR_PARSE_APPLICATION_ID",
                            "YOUR_PARSE_REST_API_KEY",
                            user.getSessionToken(),
                            bottle.getObjectId(),
                            bottle.getRequestObject())
                            .enqueue(new Callback<SaveResponseObject>() {
                                @Override
                                public void onResponse(Call<SaveResponseObject> call, Response<SaveResponseObject> response) {
                                    Log.d("TELLARIX_SAVE", "onResponse(): Code: " + response.code() + " " + response.message());
                                    int statusCode = response.code();
                                    // On 2xx the dirty flag is cleared and the row is written back
                                    // synchronously inside the Retrofit callback.
                                    if(statusCode >= 200 && statusCode <= 299) {
                                        bottle.setDirty(false);
                                        TellarixDatabase.getAppDatabase(context).bottleDao().updateBottle(bottle);
                                        savedBottles++;
                                        Log.d("TELLARIX_SAVE_BOTTLE", "pinAndUnpinDirtyBottle() savedBottles=" + savedBottles + " dirtyBottles=" + dirtyBottles);

                                        if (savedBottles == dirtyBottles) {
                                            if (callback != null) {
                                                callback.done(null);
                                            }
                                        }
                                    } else {

                                        ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                                        if (errorType == ParseErrorType.AUTH_ERROR) {
                                            ParseErrorHandler.handleParseErrorWithContext(context,
                                                    new ParseException(209,
                                                            "Invalid Session token via " +
                                                                    statusCode + " response."));
                                        }
                                        FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                                                Strings.toString(response.message()));
                                        // Failed answers count too; the bottle stays dirty and is
                                        // sent again on a later run.
                                        savedBottles = savedBottles + 1;
                                        Log.d("TELLARIX_SAVE_BOTTLE", "statusCode=" + statusCode + "savedBottles=" + savedBottles + " dirtyBottles=" + dirtyBottles);
                                        if (savedBottles == dirtyBottles) {
                                            if (callback != null) {
                                                callback.done(null);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SaveResponseObject> call, Throwable t) {
                                    Log.e("TELLARIX_SAVE", t.getLocalizedMessage());
                                    FirebaseCrashlytics.getInstance().recordException(t);
                                    savedBottles = savedBottles + 1;
                                    Log.d("TELLARIX_SAVE_BOTTLE", "saveFailure savedBottles=" + savedBottles + " dirtyBottles=" + dirtyBottles);
                                    if (savedBottles == dirtyBottles) {
                                        if (callback != null) {
                                            callback.done(null);
                                        }
                                    }
                                }
                            });
                } else {
                    // Bottle is missing a valid object id, skip
                    savedBottles = savedBottles + 1;
                    Log.d("TELLARIX_SAVE_BOTTLE", "saveFailure savedBottles=" + savedBottles + " dirtyBottles=" + dirtyBottles);
                    if (savedBottles == dirtyBottles) {
                        if (callback != null) {
                            callback.done(null);
                        }
                    }
                }
            }
        } else {
            callback.done(null);
            return;
        }
    }

    /**
     * Progress counters for deleteDirtyBottles, set from the deleted list before any request goes
     * out.
     */
    private static int bottlesDeleted;
    private static int bottlesToDelete;

    /**
     * Sends a delete through deleteBottle for each local bottle flagged deleted. Each reply counts
     * whether it succeeded or not, and the last one posts BottlesChangedEvent and calls the
     * callback with null.
     */
    public static void deleteDirtyBottles(final Context context, final SaveCallback callback) {
        if (User.getCurrentUser() == null) {
            callback.done(null);
            return;
        }

        List<TellarixBottle> deletedBottles = TellarixDatabase.getAppDatabase(context).bottleDao().getAllDeletedForUser(User.getCurrentUser().getUserId());

        if (deletedBottles.size() > 0) {
            bottlesToDelete = deletedBottles.size();
            bottlesDeleted = 0;

            TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);

            for (final TellarixBottle bottle : deletedBottles) {
                deleteBottle(context, tellarixParseService, bottle, new DeleteCallback() {
                    @Override
                    public void done(ParseException e) {
                        bottlesDeleted += 1;

                        // deleteBottle calls its callback exactly once on every path, so this
                        // equality is reached exactly once, on the last reply.
                        if (bottlesDeleted == bottlesToDelete) {
                            EventBus.getDefault().post(new BottlesChangedEvent());
                            callback.done(null);
                        }
                    }
                });
            }
        } else {
            callback.done(null);
            return;
        }
    }

    /**
     * Writes the streak into the first UserHealthStats row whose user_id matches the signed-in
     * user, through the Parse SDK. Results are only logged: a missing row or an error leaves the
     * streak unsaved, and the caller is not told.
     */
    public static void saveStreak(final int streak) {
        if (User.getCurrentUser() == null) {
            return;
        }

        ParseQuery<UserHealthStats> query =  ParseQuery.getQuery("UserHealthStats");
        query.whereEqualTo("user_id", User.getCurrentUser().getUserId());

        query.findInBackground(new FindCallback<UserHealthStats>() {
            @Override
            public void done(List<UserHealthStats> objects, ParseException e) {
                // If several rows share the user_id, only the first is updated; an empty result
                // with no error is not even logged.
                if (e == null && objects.size() > 0) {
                    UserHealthStats userHealthStats = objects.get(0);

                    userHealthStats.setStreak(streak);

                    userHealthStats.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null) {
                                Log.d("TELLARIX_STREAK", "Streak saved successfully");
                            } else {
                                Log.d("TELLARIX_STREAK", "Streak save failed: " + e.getLocalizedMessage());
                            }
                        }
                    });
                } else if (e != null) {
                    Log.d("TELLARIX_STREAK", "Failed to retrieve UserHealthStats: " + e.getLocalizedMessage());
                }
            }
        });
    }

    public static void updateProfileImageIfRequired(final Context context) {

    }

    /**
     * True from the moment saveDirtyData launches its phases until checkForFinishedSave sees all
     * six done. A call made in between is answered at once with done(null) and starts nothing.
     */
    private static boolean isSavingData = false;

    /**
     * Convenience form that runs the full save and ignores when it finishes.
     */
    public static void saveDirtyData(final Context context) {
        saveDirtyData(context, new SaveCallback() {
            @Override
            public void done(ParseException e) {

            }
        });
    }

    private static void updateProfileImage(final Context context) {

    }

    /**
     * One flag per save phase: day uploads, sip uploads, the user upload, bottle uploads, sip
     * deletes and bottle deletes. Each is set by its phase's callback, and checkForFinishedSave
     * resets them all together.
     */
    private static boolean areDaysDone = false;
    private static boolean areSipsDone = false;
    private static boolean areUsersDone = false;
    private static boolean areBottlesDone = false;
    private static boolean areSipDeletesDone = false;
    private static boolean areBottleDeletesDone = false;

    /**
     * Runs the six upload phases in parallel when no save is running and the network is available.
     * Each phase sets its flag and calls checkForFinishedSave, and only the call that finds all
     * six set reports to saveCallback. Phases with nothing to do call back at once, while the
     * launches here are still under way.
     */
    public static void saveDirtyData(final Context context, final SaveCallback saveCallback) {
        if (!isSavingData && NetworkUtils.INSTANCE.checkNetworkAvailability(context)) {
            // One service proxy is shared by the sip, day, bottle and sip-delete phases and by the
            // user upload; deleteDirtyBottles builds its own.
            final TellarixParseService tellarixParseService = TellarixParseService.retrofit.create(TellarixParseService.class);

            // Set before any phase starts, because some phases call back synchronously. Setting it
            // afterwards would undo the reset made by checkForFinishedSave and leave it stuck at
            // true.
            isSavingData = true;

            // The sips phase only starts when a user is signed in; areSipsDone is set from its
            // callback, or at once when nobody is signed in.
            if (User.getCurrentUser() != null) {
                // The sip phase is handed to SipDataServiceUseCase together with the current user
                // and the service built above.
                SipDataServiceUseCase.INSTANCE.saveDirtySips(context, tellarixParseService, User.getCurrentUser(), new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        areSipsDone = true;
                        // After the dirty sips are saved, day totals are recalculated before the
                        // phase counts as done.
                        SipDataServiceUseCase.INSTANCE.recalculateDays(context);
                        checkForFinishedSave(context, saveCallback);
                    }
                });
            } else {
                // With no signed-in user the other phases also finish at once, since each checks
                // for a user first, so the run still completes.
                areSipsDone = true;
            }

            saveDirtyDays(context, tellarixParseService, new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    areDaysDone = true;
                    checkForFinishedSave(context, saveCallback);
                }
            });
            saveDirtyBottles(context, tellarixParseService, new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    areBottlesDone = true;
                    checkForFinishedSave(context, saveCallback);
                }
            });

            deleteDirtySips(context, tellarixParseService, new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    areSipDeletesDone = true;
                    checkForFinishedSave(context, saveCallback);
                }
            });
            deleteDirtyBottles(context, new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    areBottleDeletesDone = true;
                    checkForFinishedSave(context, saveCallback);

                }
            });

            User user = User.getCurrentUser();

            // The user is uploaded only when dirty; success, an error status and a transport
            // failure all mark the phase done.
            if (user != null && user.isDirty()) {
                Log.d("TELLARIX_USER", "user is dirty");
                Log.d("TELLARIX_USER", "calling saveUser()");
                tellarixParseService.updateUser("YOUR_PARSE_APPLICATION_ID",
                        "YOUR_PARSE_REST_API_KEY",
                        user.getSessionToken(),
                        user.getObjectId(),
                        user.getSaveRequestData()).enqueue(new Callback<SaveResponseObject>() {
                    @Override
                    public void onResponse(Call<SaveResponseObject> call, Response<SaveResponseObject> response) {
                        Log.d("TELLARIX_USER", "onResponse(): Code: " + response.code() + " " + response.message());
                        int statusCode = response.code();
                        if(statusCode < 200 || statusCode > 299) {
                            ParseErrorType errorType = GenericParseError.Companion.parseErrorFromRawResponseBody(response);
                            if (errorType == ParseErrorType.AUTH_ERROR) {
                                ParseErrorHandler.handleParseErrorWithContext(context,
                                        new ParseException(209,
                                                "Invalid Session token via " +
                                                        statusCode + " response."));
                            }
                            FirebaseCrashlytics.getInstance().log("Request Failure " + Strings.toString(statusCode) + ": " +
                                    Strings.toString(response.message()));
                        }

                        areUsersDone = true;
                        checkForFinishedSave(context, saveCallback);
                    }

                    @Override
                    public void onFailure(Call<SaveResponseObject> call, Throwable t) {
                        Log.e("TELLARIX_USER", t.getLocalizedMessage());
                        FirebaseCrashlytics.getInstance().recordException(t);
                        areUsersDone = true;
                        checkForFinishedSave(context, saveCallback);
                    }
                });
            } else {
                Log.d("TELLARIX_USER", "user is not dirty");
                areUsersDone = true;
                checkForFinishedSave(context, saveCallback);
            }
        } else {
            // When a save is already running or the network is unavailable, the caller hears back
            // at once with null, the same reply as a completed save.
            saveCallback.done(null);
            return;
        }
    }

    /**
     * Checks whether all six phases have reported. When they have, the flags and isSavingData are
     * reset before saveCallback runs, so the callback can start a new save straight away.
     */
    private static void checkForFinishedSave(final Context context, final SaveCallback saveCallback) {
        Timber.d("areDaysDone = " + areDaysDone + " areSipsDone = " + areSipsDone + " areBottlesDone = " + areBottlesDone + " areUsersDone = " + areUsersDone + " areSipDeletesDone = " + areSipDeletesDone + " areBottleDeletesDone = " + areBottleDeletesDone);
        if (areDaysDone && areSipsDone && areUsersDone && areBottlesDone && areSipDeletesDone && areBottleDeletesDone) {
            Timber.d("Dirty Data Save is Complete.");
            isSavingData = false;
            areDaysDone = false;
            areSipsDone = false;
            areUsersDone = false;
            areBottlesDone = false;
            areSipDeletesDone = false;
            areBottleDeletesDone = false;

            saveCallback.done(null);
        }
    }

    /**
     * Must be called before deleteDirtySips reaches its recalculation step.
     */
    public static void setTellarixServiceManager(TellarixServiceManager tellarixServiceManager1) {
        tellarixServiceManager = tellarixServiceManager1;
    }

    /**
     * After this, setTellarixServiceManager must be called again before deleteDirtySips can
     * recalculate day totals.
     */
    public static void clearSubscriptions() {
        // Disposes every pending database subscription, so their callbacks never run; clear()
        // leaves the container able to take new ones.
        compositeDisposable.clear();
        tellarixServiceManager = null;
    }
}
