/*
 * Pushes locally edited sips to the Parse backend, then refreshes the totals of the days those
 * sips belong to. saveDirtySips reads the user's dirty sips and sends each one either to
 * createRemoteSip or to saveAdjustedSip, depending on whether it already has a remote objectId.
 * Each settled request increments shared counters on DataService, and the final one completes the
 * caller's SaveCallback. Day ids gathered in daysThatNeedRecalculating along the way are read
 * later by recalculateDays, which fetches server totals and writes them into the local day. So a
 * batch save must finish before recalculateDays is called.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.util.Log
import android.util.Pair
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.ParseErrorType
import com.tellarix.networking.models.parse.CalculateDayTotalResponse
import com.tellarix.persistence.TellarixDatabase
import com.parse.ParseException
import com.parse.SaveCallback
import com.squareup.moshi.Moshi
import velnora.com.tellarix.hidrateandroid.api.TellarixParseService
import velnora.com.tellarix.hidrateandroid.api.models.CreateResponseObject
import velnora.com.tellarix.hidrateandroid.api.models.SaveResponseObject
import velnora.com.tellarix.hidrateandroid.api.models.toJsonString
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Calendar
import java.util.UUID

/**
 * A singleton, so the recalculation list and the DataService counters it drives are shared across
 * calls. Two batches started at once would clear and count over each other.
 */
object SipDataServiceUseCase {

    /**
     * Holds the day ids whose sips the server accepted, plus those whose create hit a duplicate or
     * missing-object error. It may hold repeats until recalculateDays de-duplicates it.
     */
    var daysThatNeedRecalculating: MutableList<String> = mutableListOf<String>()

    /**
     * Update all dirty sips
     */
    fun saveDirtySips(context: Context, service: TellarixParseService?, user: User, callback: SaveCallback) {
        // Emptied at the start of every batch, so day ids from an earlier save are dropped whether
        // or not they were recalculated.
        daysThatNeedRecalculating.clear()
        // A null result from the DAO fails the whole batch with error code 888. An empty list
        // completes at once with no error.
        TellarixDatabase.getAppDatabase(context).sipDao().getAllDirtyForUser(user.userId)?.let { dirtySips ->
            if (dirtySips.isEmpty()) { callback.done(null); return } else {
                // Keep only sips that are below the sip limit and aren't new
                val saveSips = dirtySips.filter { it.isBelowSipLimit && it.isNotNew }
                // A batch where every sip is at or above the limit, or is new, completes straight
                // away without touching the counters.
                if (saveSips.isEmpty()) { callback.done(null); return }
                // Save each adjusted sip individually
                DataService.dirtySips = saveSips.size
                // Sets up the completion count for this batch. For example, 5 dirty sips with 3
                // passing the filter gives dirtySips = 3 and savedSips = 0, and the callback fires
                // on the third countSavedSip.
                DataService.savedSips = 0
                // An objectId that is not empty means the sip already exists remotely and takes
                // the update path. Otherwise it is created. With a null service, the sip is
                // counted as settled without any request, so the batch can still reach its total.
                saveSips.forEach { sip ->
                    when (!Strings.isEmpty(sip.objectId)) {
                        // Remote sip exists - update it
                        true -> saveAdjustedSip(context, sip, callback)
                        // Remote sip doesn't exist - let's create one
                        false -> service?.let { createRemoteSip(context, it, sip, user, SaveCallback {
                                // The wrapper ignores the exception that createRemoteSip passes
                                // in. A failed create therefore still counts, and the caller only
                                // ever sees done(null) for the batch as a whole.
                                countSavedSip(callback)
                            })
                        } ?: countSavedSip(callback)
                    }
                }
            }
            // We couldn't retrieve the results at all
        } ?: callback.done(ParseException(888, "Unable to retrieve sips."))
    }

    /**
     * Counts one more sip of the batch as settled; the last one completes the batch.
     */
    private fun countSavedSip(callback: SaveCallback) {
        // Completion fires only on exact equality. A count that jumps past dirtySips would never
        // signal again, so each sip must be counted exactly once.
        DataService.savedSips++
        if (DataService.savedSips == DataService.dirtySips) { callback.done(null) }
    }

    /**
     * Create a new sip
     */
    private fun createRemoteSip(
        context: Context,
        service: TellarixParseService,
        sip: TellarixSip,
        user: User,
        callback: SaveCallback
    ) {
        // Create new remote object
        val call = service.createSip(
            "YOUR_PARSE_APPLICATION_ID",
            "YOUR_PARSE_CLIENT_KEY",
            user.sessionToken,
            sip.clientSipId ?: UUID.randomUUID().toString(),
            sip.sipRequestObject
        )
        //  Enqueue for immediate processing
        call.enqueue(object: Callback<CreateResponseObject> {
            override fun onResponse(call: Call<CreateResponseObject>, response: Response<CreateResponseObject>) {
                // The status code is logged before branching. Any 2xx code counts as success.
                Log.d("TELLARIX_SAVE", "onResponse(): Code: ${response.code()} ${response.message()}")
                if (response.code() in 200..299) {
                    // Add for recalculating
                    daysThatNeedRecalculating.add(sip.dayId)
                    // Mark as no longer dirty and save
                    sip.apply {
                        // Stores the server-assigned objectId. A later edit to this sip then goes
                        // through saveAdjustedSip instead of creating another remote copy. The
                        // body is required to be present on a 2xx response.
                        objectId = response.body()!!.objectId
                        isDirty = false
                    }
                    // Writing the sip back with isDirty false keeps getAllDirtyForUser from
                    // returning it in the next batch.
                    TellarixDatabase.getAppDatabase(context).sipDao().updateSip(sip)
                    // Return success
                    callback.done(null)
                } else {
                    // The error type is read from the raw error body. Only auth, duplicate and
                    // missing-object errors get special handling; other errors fall through to
                    // logging alone.
                    val error = GenericParseError.parseErrorFromRawResponseBody(response)
                    when(error) {
                        ParseErrorType.AUTH_ERROR -> {
                            // Session token is invalid
                            ParseErrorHandler.handleParseErrorWithContext(
                                context, ParseException(
                                    ParseException.INVALID_SESSION_TOKEN,
                                    "Invalid Session token via ${response.code()} response: ${response.errorBody()?.string()}"
                                )
                            )
                        }
                        // On these errors the local record is found again by clientSipId and
                        // marked clean, so it is not sent again. Its day is still queued, since
                        // the server may hold the sip already. If no local record matches, only
                        // the day is queued.
                        ParseErrorType.DUPLICATE_ERROR, ParseErrorType.MISSING_OBJECT_ERROR -> {
                            // If we tried to create a duplicate or modify a missing object, try finding current
                            val currentSip = TellarixDatabase.getAppDatabase(context).sipDao().getSipByClientId(sip.clientSipId)
                            currentSip?.let {
                                // Mark as no longer dirty and save
                                currentSip.apply {
                                    isDirty = false
                                }
                                TellarixDatabase.getAppDatabase(context).sipDao().updateSip(currentSip)
                            }
                            // Add for recalculating
                            daysThatNeedRecalculating.add(sip.dayId)
                        }
                        else -> { /* Do nothing */ }
                    }
                    // Log and return error
                    FirebaseCrashlytics.getInstance()
                        .log("Request Failure ${Strings.toString(response.code())}: ${Strings.toString(response.message())}")
                    // Every non-2xx response reports error 555, including the duplicate and
                    // missing cases handled above. Through saveDirtySips this error is dropped and
                    // the sip is simply counted.
                    callback.done(
                        ParseException(
                            555,
                            "Failed to create sip"
                        )
                    )
                }
            }

            override fun onFailure(call: Call<CreateResponseObject>, t: Throwable) {
                // A transport failure leaves the sip dirty and its day unqueued, so the next
                // saveDirtySips run will try it again.
                FirebaseCrashlytics.getInstance().recordException(t)
                callback.done(
                    ParseException(
                        555,
                        "Failed to create sip"
                    )
                )
            }
        })
    }

    /**
     * Update a sip that already exists remotely
     */
    private fun saveAdjustedSip(context: Context, sip: TellarixSip, callback: SaveCallback) {
        // If there is no current user, no request is made, but the sip still counts toward
        // completion.
        User.getCurrentUser()?.let { user ->
            TellarixParseService.retrofit.create(TellarixParseService::class.java).run {
                // Save remote object
                val call = updateSip(
                    "YOUR_PARSE_APPLICATION_ID",
                    "YOUR_PARSE_CLIENT_KEY",
                    user.sessionToken,
                    sip.clientSipId ?: UUID.randomUUID().toString(),
                    sip.objectId,
                    sip.sipRequestObject
                )
                // Enqueue for immediate processing
                call.enqueue(object : Callback<SaveResponseObject> {
                    override fun onResponse(
                        call: Call<SaveResponseObject>,
                        response: Response<SaveResponseObject>
                    ) {
                        Log.d("TELLARIX_SAVE", "onResponse(): Code: ${response.code()} ${response.message()}")
                        // On success the sip is marked clean and its day queued. The completion
                        // counter is bumped after either branch.
                        if (response.code() in 200..299) {
                            daysThatNeedRecalculating.add(sip.dayId)
                            // Mark as no longer dirty and save
                            sip.isDirty = false
                            TellarixDatabase.getAppDatabase(context).sipDao().updateSip(sip)
                        } else {
                            val error = GenericParseError.parseErrorFromRawResponseBody(response)
                            when(error) {
                                ParseErrorType.AUTH_ERROR -> {
                                    // Session token is invalid
                                    ParseErrorHandler.handleParseErrorWithContext(
                                        context, ParseException(
                                            ParseException.INVALID_SESSION_TOKEN,
                                            "Invalid Session token via ${response.code()} response: ${response.errorBody()?.string()}"
                                        )
                                    )
                                }
                                // Unlike the create path, these errors mark the sip clean but do
                                // not queue its day for recalculation.
                                ParseErrorType.MISSING_OBJECT_ERROR, ParseErrorType.DUPLICATE_ERROR -> {
                                    // Mark as no longer dirty and save
                                    sip.isDirty = false
                                    TellarixDatabase.getAppDatabase(context).sipDao().updateSip(sip)
                                }
                                else -> { /* Do nothing */ }
                            }
                            // Log errors
                            FirebaseCrashlytics.getInstance()
                                .log("Request Failure ${Strings.toString(response.code())}: ${Strings.toString(response.message())}")
                        }
                        // Increment tracker
                        countSavedSip(callback)
                    }
                    // The sip stays dirty for the next batch, but it still counts here so that
                    // this batch can complete.
                    override fun onFailure(call: Call<SaveResponseObject>, t: Throwable) {
                        Log.e("TELLARIX_SAVE", t.localizedMessage)
                        FirebaseCrashlytics.getInstance().recordException(t)
                        // Increment tracker
                        countSavedSip(callback)
                    }
                })
            }
        } ?: countSavedSip(callback)
    }

    /**
     * Process and recalculate days
     */
    fun recalculateDays(context: Context) {
        // Without a service manager nothing is recalculated, and the queued day ids are kept for a
        // later call.
        if (DataService.tellarixServiceManager == null) return
        // Drops repeated day ids so each day is fetched once. For example, ["d1", "d2", "d1"]
        // becomes ["d1", "d2"].
        daysThatNeedRecalculating = daysThatNeedRecalculating.distinct().toMutableList()
        for (dayId in daysThatNeedRecalculating) {
            // Loads the day on the io scheduler and asks the server for that day's total by its
            // objectId. The day is then paired with the result, so the subscriber has both on the
            // main thread.
            val single: Single<Pair<TellarixDay, Either<CalculateDayTotalResponse, NetworkingError>>> =
                TellarixDatabase
                .getAppDatabase(context)
                .dayDao()
                .getDayByIdAsync(dayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { day ->
                    DataService.tellarixServiceManager!!.calculateDayTotal(day.objectId)
                        .map { updatedResults -> Pair(day, updatedResults) }
                }
            // Subscriptions are held in DataService.compositeDisposable, so whoever clears it also
            // cancels any recalculations still pending.
            DataService.compositeDisposable.add(
                single
                    .subscribe(
                        { pair ->
                            val day = pair.first
                            val results = pair.second
                            // Only a Success result changes the day. A stream error goes to the
                            // second handler and is logged.
                            if (results is Either.Success) {
                                val result = results.success
                                // Update the day's cached results
                                day.apply {
                                    setTotalAmount(result.results.dayTotal)
                                    setTotalVolumeAmount(result.results.dayVolumeAmount)
                                    // A missing bottle amount is stored as 0, so null becomes 0f.
                                    setTotalBottleAmount((result.results.dayTotalBottleAmount ?: 0).toFloat())
                                    // A missing hydrationScore clears the stored value to null.
                                    // Missing goalLog or hourlyGoals values, by contrast, leave
                                    // the stored ones unchanged.
                                    hydrationScore = result.results.hydrationScore?.let {
                                        val mJsonMoshi = Moshi.Builder().build()
                                        it.toJsonString(mJsonMoshi)
                                    }
                                    result.results.goalLog?.let {
                                        val mJsonMoshi = Moshi.Builder().build()
                                        day.goalLog = it.toJsonString(mJsonMoshi)
                                    }
                                    // After the goal fields, lastCalculated takes the server's
                                    // date. The current time is used when the server sends no date
                                    // or the date does not parse.
                                    result.results.hourlyGoals?.let {
                                        val mJsonMoshi = Moshi.Builder().build()
                                        day.hourlyGoals = it.toJsonString(mJsonMoshi)
                                    }
                                    // Parse server's ParseDate as day's lastCalculated
                                    (result.results.lastCalculated?.let { DateTimeUtils.parseParseDateString(it.iso) }
                                        ?: Calendar.getInstance().time)?.let { lastCalculated = it }
                                }
                                // Persist the updated day and notify listeners
                                DataService.compositeDisposable.add(
                                    TellarixDatabase
                                        .getAppDatabase(context)
                                        .dayDao()
                                        .updateDayAsync(day)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe { EventBus.getDefault().postSticky(DayDataUpdatedEvent(day)) }
                                )
                            } else {
                                // A failed calculation is only logged. The day keeps its old
                                // totals, and no update event is posted.
                                Timber.e((results as Either.Failure).error.throwable)
                            }
                        }, { throwable -> Timber.e(throwable) }
                    )
            )
        }
    }

    /**
     * Process and calculate day
     */
    fun calculateDay(
        context: Context,
        pair: Pair<TellarixDay, Either<CalculateDayTotalResponse, NetworkingError>>
    ) {
        // Applies an already fetched day-and-result pair in the same way as the recalculateDays
        // subscriber, but leaves lastCalculated untouched.
        val day = pair.first
        val results = pair.second
        // A non-success result is dropped with no logging and no event.
        if (results is Either.Success) {
            val result = results.success
            // Update the day's cached results
            day.apply {
                setTotalAmount(result.results.dayTotal)
                setTotalVolumeAmount(result.results.dayVolumeAmount)
                // A missing bottle amount becomes 0f, as in recalculateDays.
                setTotalBottleAmount((result.results.dayTotalBottleAmount ?: 0).toFloat())
                // A missing hydration score is stored as null. The goal fields below keep their
                // old values when absent.
                hydrationScore = result.results.hydrationScore?.let {
                    val mJsonMoshi = Moshi.Builder().build()
                    it.toJsonString(mJsonMoshi)
                }
                // goalLog and hourlyGoals are stored as JSON strings. Each uses its own Moshi
                // instance, built only when that field is present.
                result.results.goalLog?.let {
                    val mJsonMoshi = Moshi.Builder().build()
                    day.goalLog = it.toJsonString(mJsonMoshi)
                }
                result.results.hourlyGoals?.let {
                    val mJsonMoshi = Moshi.Builder().build()
                    day.hourlyGoals = it.toJsonString(mJsonMoshi)
                }
            }
            // Persist the updated day and notify listeners
            DataService.compositeDisposable.add(
                TellarixDatabase
                    .getAppDatabase(context)
                    .dayDao()
                    .updateDayAsync(day)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { EventBus.getDefault().postSticky(DayDataUpdatedEvent(day)) }
            )
        }
    }
}
