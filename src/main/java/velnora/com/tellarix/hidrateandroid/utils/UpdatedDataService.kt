/*
 * Syncs the signed-in user's profile, days, sips and bottles from the Parse-backed TellarixService
 * into the local repositories. Each fetch builds a JSON "where" constraint, runs the call through
 * NetworkResponseTransformer and logs errors to Crashlytics. It maps an Either.Failure to an empty
 * list and merges Either.Success results into the matching repository. The only state shared
 * between calls is the per-type last-refresh time kept by SharedPreferencesUtil under "DAY", "SIP"
 * and "BOTTLE". getConstraints reads that time to build incremental queries, and a fetch that
 * merged at least one record moves it forward, except the month and day sip fetches.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.content.Intent

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.NetworkResponseTransformer
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.parse.BottleResponse
import com.tellarix.networking.models.parse.DayResponse
import com.tellarix.networking.models.parse.SipResponse
import com.tellarix.networking.models.parse.SipResponseObject
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.CurrentUserProvider
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.SipRepository
import com.parse.GetCallback
import com.parse.ParseObject
import com.parse.SaveCallback
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.api.models.DayPointerObject
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject
import velnora.com.tellarix.hidrateandroid.api.models.UserPointerObject
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.bus.events.UserInfoUpdateEvent
import velnora.com.tellarix.hidrateandroid.parse.BottleKind
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User

import io.reactivex.Single

import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.NoWhenBranchMatchedException

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTimeZone

/**
 * Holds no mutable state of its own; everything it writes goes to the injected repositories or to
 * SharedPreferences, so one singleton instance can serve every caller.
 */
@Singleton
class UpdatedDataService @Inject constructor(
    private val user: CurrentUserProvider,
    @param:ApplicationContext
    val applicationContext: Context,
    val intent: Intent,
    private val genericParseJsonAdapter: JsonAdapter<GenericParseError>,
    private val tellarixService: TellarixService,
    private val dayRepository: DayRepository,
    private val sipRepository: SipRepository,
    private val bottleRepository: BottleRepository,
    private val rxBLEConnectCoordinator: RxBLEConnectCoordinator,
) {
    /**
     * Refreshes the Parse user from the server, pins it locally, then posts UserInfoUpdateEvent.
     * Nothing is returned; listeners learn of the update only through the bus.
     */
    fun getUser() {
        // With no signed-in user there is nothing to fetch, so the call returns without touching
        // the network.
        val user = user.get() ?: return
        user.fetchInBackground(GetCallback<ParseObject> { _, e ->
            if (e == null) {
                // Reads the user from the provider again after the fetch. The pin then stores
                // whatever object the provider holds now. If the user signed out meanwhile,
                // nothing is pinned or posted.
                val user = this@UpdatedDataService.user.get() ?: return@GetCallback
                // The event is posted only from the pin callback, so listeners that read the
                // pinned user see the refreshed data. A fetch error skips both the pin and the
                // event.
                user.pinInBackground(SaveCallback {
                    EventBus.getDefault()
                        .post(UserInfoUpdateEvent())
                })
            }
        })
    }

    /**
     * Decides between a full and an incremental download from the last 14 local days. A gap in
     * those days forces a full download.
     */
    fun getDays(): Single<List<TellarixDay>> {
        val hasAllDays = try {
            val today = dayRepository.getLast14DaysNow()
            checkHasAllDays(today)
        } catch (exception: Exception) {
            // A failure while reading local days counts as "has all days". The choice then falls
            // to the count check in getDaysFallback, so an empty table still gets a full download.
            exception.printStackTrace()
            true
        }
        return getDaysFallback(hasAllDays)
    }

    /**
     * Both branches return the downloaded days and write them locally when there are any. They
     * differ only in constraint and sort order.
     */
    private fun getDaysFallback(hasAllDays: Boolean): Single<List<TellarixDay>> {
        // Full path: an empty table or a gap makes it fetch every day of the user, newest date
        // first, ignoring the last refresh.
        return if (dayRepository.getCount() == 0 || !hasAllDays) {
            // The constraint holds only the user pointer, so days already stored locally are
            // fetched again and passed to insertDaysLocallyNow.
            val constraints = getUserConstraint("DAY")
            val limit = 2920
            tellarixService
                .getDays(constraints, "-date", limit)
                .compose(
                    NetworkResponseTransformer(
                        applicationContext,
                        intent,
                        genericParseJsonAdapter
                    )
                )
                .doOnError { throwable: Throwable ->
                    throwable.printStackTrace()
                    // doOnError only logs; the error still reaches the subscriber, so network
                    // exceptions surface as Single errors while server-side failures become an
                    // empty list below.
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
                .map {
                    // A failure writes nothing and leaves the "DAY" refresh time unchanged, so the
                    // next incremental call asks for the same window again.
                    if (it is Either.Failure) {
                        return@map emptyList()
                    } else if (it is Either.Success<*>) {
                        val dayResponse = it.success as DayResponse
                        return@map dayResponse.results.map { it.toTellarixDay() }.apply {
                            if (isNotEmpty()) {
                                dayRepository.insertDaysLocallyNow(this)
                                // The refresh time moves only when at least one day came back. An
                                // empty success keeps the old bound.
                                SharedPreferencesUtil.setLastRefresh(applicationContext, "DAY")
                            }
                        }
                    }
                    // Reached only when the result is neither Failure nor Success, which turns it
                    // into a Single error.
                    throw NoWhenBranchMatchedException()
                }
        } else {
            // Incremental path: only days whose updatedAt is later than the stored "DAY" refresh
            // time, most recently updated first.
            val constraints = getConstraints("DAY")
            val limit = 2920
            tellarixService
                .getDays(constraints, "-updatedAt", limit)
                .compose(
                    NetworkResponseTransformer(
                        applicationContext,
                        intent,
                        genericParseJsonAdapter
                    )
                )
                .doOnError { throwable: Throwable ->
                    throwable.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
                .map {
                    if (it is Either.Failure) {
                        return@map emptyList()
                    } else if (it is Either.Success<*>) {
                        val dayResponse = it.success as DayResponse
                        return@map dayResponse.results.map { it.toTellarixDay() }.apply {
                            if (isNotEmpty()) {
                                dayRepository.insertDaysLocallyNow(this)
                                SharedPreferencesUtil.setLastRefresh(applicationContext, "DAY")
                            }
                        }
                    }
                    throw NoWhenBranchMatchedException()
                }
        }
    }

    /**
     * Pulls the user's sips updated since the last "SIP" refresh, oldest update first and at most
     * 1000 a call, and merges them with the local copies. The returned list holds every converted
     * sip, including ones the merge skipped.
     */
    fun getSips(): Single<List<TellarixSip>> {
        val constraints = getConstraints("SIP")
        val limit = 1000
        return tellarixService
            .getSips(constraints, "updatedAt", limit)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .doOnError { throwable: Throwable ->
                throwable.printStackTrace()
                // Logged here and still passed on to the subscriber as an error.
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            .map {
                if (it is Either.Failure) emptyList()
                else if (it is Either.Success<*>) {
                    // Each result goes through convertSROToSip, and filterNotNull drops results
                    // that have no user.
                    val sipResponse = it.success as SipResponse
                    sipResponse.results
                        .map { convertSROToSip(it) }
                        .filterNotNull()
                        .apply {
                            if (isNotEmpty()) {
                                // Merge rules per sip. A server sip whose objectId is stored
                                // locally with no unsaved changes overwrites it. A sip with no
                                // local objectId match is inserted, unless its clientSipId matches
                                // a local sip, which is then updated. A dirty local copy, or a sip
                                // with a null objectId, is left as is. For example, a sip edited
                                // offline keeps its local values even though the server sent a
                                // newer one.
                                forEach { sipItem ->
                                    val dbSip = sipRepository.doesSipExist(sipItem)
                                    val dbSipWithClientSipId = sipRepository.doesClientSipExist(sipItem)
                                    if ((sipItem.objectId != null && dbSip != null).and(dbSip?.isDirty() == false) ) {
                                        // local copy has no unsaved changes
                                        sipRepository.updateSipLocally(sipItem)
                                    } else if ((sipItem.objectId != null && dbSip == null)) {
                                        if (sipItem.clientSipId != null) {
                                            if (dbSipWithClientSipId == null) {
                                                sipRepository.insertSipLocally(sipItem)
                                            } else {
                                                sipRepository.updateSipLocally(sipItem)
                                            }
                                        } else {
                                            sipRepository.insertSipLocally(sipItem)
                                        }
                                    }
                                }
                                // Set after the whole batch is merged, so a throw midway through
                                // the loop leaves the old refresh time in place. A full page may
                                // leave later updates unread, so the refresh then moves only to 1 ms
                                // before the newest update read, and the next call reads on from
                                // there (sips updated in that same millisecond again).
                                if (sipResponse.results.size == limit) {
                                    SharedPreferencesUtil.setLastRefresh(applicationContext, "SIP",
                                        Date(DateTimeUtils.parseParseDateString(sipResponse.results.last().updatedAt).time - 1))
                                } else {
                                    SharedPreferencesUtil.setLastRefresh(applicationContext, "SIP")
                                }
                            }
                        }
                } else throw NoWhenBranchMatchedException()
            }
    }

    /**
     * Fetches the user's sips created within one calendar month, not limited by the refresh time,
     * and merges them by the same rules as getSips.
     */
    fun getSipsForMonth(monthYear: YearMonth): Single<List<TellarixSip>> {
        val constraints = getConstraintsForMonth(monthYear)
        val limit = 1000
        return tellarixService
            .getSips(constraints, "-updatedAt", limit)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .doOnError { throwable: Throwable ->
                throwable.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            .map {
                if (it is Either.Failure) emptyList()
                else if (it is Either.Success<*>) {
                    val sipResponse = it.success as SipResponse
                    sipResponse.results
                        .map { convertSROToSip(it) }
                        .filterNotNull()
                        .apply {
                            // Same merge as getSips. It leaves the "SIP" refresh time alone,
                            // since this query was not bounded by it.
                            if (isNotEmpty()) {
                                forEach { sipItem ->
                                    val dbSip = sipRepository.doesSipExist(sipItem)
                                    val dbSipWithClientSipId = sipRepository.doesClientSipExist(sipItem)
                                    if ((sipItem.objectId != null && dbSip != null).and(dbSip?.isDirty() == false) ) {
                                        // local copy has no unsaved changes
                                        sipRepository.updateSipLocally(sipItem)
                                    } else if ((sipItem.objectId != null && dbSip == null)) {
                                        if (sipItem.clientSipId != null) {
                                            if (dbSipWithClientSipId == null) {
                                                sipRepository.insertSipLocally(sipItem)
                                            } else {
                                                sipRepository.updateSipLocally(sipItem)
                                            }
                                        } else {
                                            sipRepository.insertSipLocally(sipItem)
                                        }
                                    }
                                }
                            }
                        }
                } else throw NoWhenBranchMatchedException()
            }
    }

    /**
     * Fetches all sips pointing at one day, whoever's they are, with no user or refresh-time
     * bound, then merges them as getSips does.
     */
    fun getSipsForDay(dayId: String): Single<List<TellarixSip>> {
        val moshi = Moshi.Builder().build()
        val dayPointerAdapter = moshi.adapter(DayPointerObject::class.java)
        // The day pointer is serialised by Moshi and spliced raw into the constraint string,
        // giving a JSON object of the form {"day":<pointer>}.
        val dayPointer = dayPointerAdapter.toJson(DayPointerObject(dayId))
        val sipConstraints = "{\"day\":$dayPointer}"
        val limit = 1000
        return tellarixService
            .getSips(sipConstraints, "-updatedAt", limit)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .doOnError { throwable: Throwable ->
                throwable.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            .map {
                if (it is Either.Failure) emptyList()
                else if (it is Either.Success<*>) {
                    val sipResponse = it.success as SipResponse
                    sipResponse.results
                        .map { convertSROToSip(it) }
                        .filterNotNull()
                        .apply {
                            if (isNotEmpty()) {
                                forEach { sipItem ->
                                    val dbSip = sipRepository.doesSipExist(sipItem)
                                    val dbSipWithClientSipId = sipRepository.doesClientSipExist(sipItem)
                                    if ((sipItem.objectId != null && dbSip != null).and(dbSip?.isDirty() == false) ) {
                                        // local copy has no unsaved changes
                                        sipRepository.updateSipLocally(sipItem)
                                    } else if ((sipItem.objectId != null && dbSip == null)) {
                                        if (sipItem.clientSipId != null) {
                                            // Same outcome as the other sip fetches with the
                                            // branches swapped: a clientSipId match updates,
                                            // anything else inserts.
                                            if (dbSipWithClientSipId != null) {
                                                sipRepository.updateSipLocally(sipItem)
                                            } else {
                                                sipRepository.insertSipLocally(sipItem)
                                            }
                                        } else {
                                            sipRepository.insertSipLocally(sipItem)
                                        }
                                    }
                                }
                                // Leaves the shared "SIP" refresh time alone, since this query
                                // was not bounded by it.
                            }
                        }
                } else throw NoWhenBranchMatchedException()
            }
    }

    /**
     * Pulls the user's bottles updated since the last "BOTTLE" refresh, resolves duplicate serial
     * numbers within the response, then merges them into the local table.
     */
    fun getBottles(): Single<List<TellarixBottle>> {
        val constraints = getConstraints("BOTTLE")
        // At most 100 bottles per call, most recently updated first.
        val limit = 100
        return tellarixService
            .getBottles(constraints, "-updatedAt", limit)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .doOnError { throwable: Throwable ->
                throwable.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            .map {
                if (it is Either.Failure) {
                    return@map emptyList()
                } else if (it is Either.Success<*>) {
                    val bottleResponse = it.success as BottleResponse
                    return@map bottleResponse.results.map { it.toTellarixBottle() }.apply {
                        if (isNotEmpty()) {
                            // Local bottles are read once before any serial is rewritten, so the
                            // matching below compares against the table as it was.
                            val myBottles = bottleRepository.getBottlesNow()
                            // Bottles sharing a serial number are grouped, so only serials with
                            // more than one bottle need resolving.
                            val serialNumberGroupedBottles = this.groupBy { it.serialNumber }
                            // Update non primary bottles serial number
                            serialNumberGroupedBottles.forEach { (_, v) ->
                                if (v.size > 1) {
                                    // Drops bottles whose kind is UNKNOWN or whose name is
                                    // "Unknown". If that leaves nothing, the next line falls back
                                    // to the group's first bottle.
                                    val nonUnknownBottles = v.filter { it.bottleKind != BottleKind.UNKNOWN && it.name != "Unknown" } //may be no non-unknown
                                    // The primary keeps the serial: the known bottle with the
                                    // latest lastSynced. E.g., with three bottles on one serial,
                                    // where two are known and synced at times 5 and 9, the one
                                    // synced at 9 keeps it.
                                    val primaryBottle = nonUnknownBottles.maxByOrNull { it.lastSynced } ?: v.first()
                                    // Every other bottle in the group gets a random UUID serial,
                                    // so no two bottles in this batch share a serial when they are
                                    // matched against local rows.
                                    v.filter { it != primaryBottle }.forEach { it.serialNumber = UUID.randomUUID().toString() }
                                }
                            }
                            // Each bottle is matched against local rows by serial and by objectId,
                            // and the serial match decides what happens.
                            forEach { a ->
                                val aSerialNumber =
                                    myBottles.firstOrNull { it.serialNumber == a.serialNumber }
                                val aId =
                                    myBottles.firstOrNull { it.objectId == a.objectId }
                                // The local row has this objectId but under a different serial,
                                // for example one just replaced by a UUID, so the bottle is
                                // skipped rather than inserted twice.
                                if (aSerialNumber == null && aId != null) { //same object under another serial number, ignore
                                } else if (aSerialNumber != null) { //has bottle with same serial number
                                    // A local row with unsaved changes keeps its values; only a
                                    // clean row is overwritten by the server copy.
                                    if (!aSerialNumber.isDirty) {
                                        bottleRepository.updateBottleLocally(a)
                                    }
                                } else { //no object or serial
                                    // No local row matches by serial or objectId, so the bottle is
                                    // new here.
                                    bottleRepository.insertBottleLocally(a)
                                }
                            }
                            // Called only when the response held bottles, after the local writes.
                            rxBLEConnectCoordinator.getMyBottles()
                            SharedPreferencesUtil.setLastRefresh(applicationContext, "BOTTLE")
                        }
                    }
                } else throw NoWhenBranchMatchedException()
            }
    }

    /**
     * Converts one server sip into a TellarixSip, moving its time by the device's UTC offset in
     * whole minutes. Returns null when the sip has no user pointer.
     */
    private fun convertSROToSip(sro: SipResponseObject): TellarixSip? {
        var sipDate: Date? = null
        sro.time?.let {
            // A missing time or date string leaves sipDate null, and the resulting sip then has a
            // null time.
            sipDate = DateTimeUtils.parseParseDateString(it.iso)
        }
        // Created even when there is no date; it is used only when sipDate is non-null.
        val datePlusOffsetFromUTC = Calendar.getInstance()
        sipDate?.let {
            // A fresh GregorianCalendar carries the device's default zone.
            val timeZone = GregorianCalendar().timeZone
            try {
                // TimeUnit.convert truncates toward zero, so whole minutes are added. An offset
                // of -18,000,000 ms becomes -300 minutes, while +19,800,000 ms becomes 330
                // minutes.
                val timeZoneOffsetFromUTC = TimeUnit.MINUTES
                    .convert(
                        DateTimeZone.forTimeZone(timeZone).getOffset(it.time).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                datePlusOffsetFromUTC.time = it
                datePlusOffsetFromUTC.add(Calendar.MINUTE, timeZoneOffsetFromUTC.toInt())
            } catch (e: Exception) {
                // Fallback runs the same calculation with TimeZone.getDefault() if the first
                // attempt throws.
                val timeZoneOffsetFromUTC = TimeUnit.MINUTES
                    .convert(
                        DateTimeZone.forTimeZone(TimeZone.getDefault()).getOffset(it.time).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                datePlusOffsetFromUTC.time = it
                datePlusOffsetFromUTC.add(Calendar.MINUTE, timeZoneOffsetFromUTC.toInt())
                e.printStackTrace()
            }
        }
        // Missing numeric fields default to 0, and a missing hydrationImpact defaults to 1.
        return if (sro.user != null) {
            TellarixSip(
                sro.objectId,
                sro.amount ?: 0f,
                sro.user!!.objectId,
                sro.day?.objectId,
                sro.liquidTypeInfo?.objectId,
                sro.clientSipId,
                sipDate?.let { datePlusOffsetFromUTC.time },
                sro.min?.toInt() ?: 0,
                sro.max?.toInt() ?: 0,
                sro.start?.toInt() ?: 0,
                sro.stop?.toInt() ?: 0,
                sro.fitbitLogId,
                sro.createdAt,
                sro.updatedAt,
                sro.bottleSerialNumber,
                sro.hydrationImpact?.toFloat() ?: 1f,
                sro.timeZone,
            )
        } else null
    }

    /**
     * Produces a constraint of the form {"user":<pointer>, "updatedAt":{"$gt":<date>}}, with the
     * date taken from the stored refresh time for the given type.
     */
    private fun getConstraints(type: String): String {
        // user's objects updated since the last refresh of this type
        val moshi = Moshi.Builder().build()
        val userPointerAdapter = moshi.adapter(UserPointerObject::class.java)
        val parseDateObjectAdapter = moshi.adapter(ParseDateObject::class.java)
        // Prefers the Parse current user and falls back to the injected provider. If both are null
        // the pointer is built with a null id.
        val userId = User.getCurrentUser()?.userId ?: user.get()?.userId
        val userPointer = userPointerAdapter.toJson(UserPointerObject(userId))
        val previousRefresh = SharedPreferencesUtil.getLastRefresh(applicationContext, type)
        val parseDate = parseDateObjectAdapter.toJson(ParseDateObject(previousRefresh, "Date"))
        // The escaped dollar sign keeps "$gt" literal in the Kotlin string, so the server receives
        // the operator rather than a template.
        return "{\"user\":$userPointer, \"updatedAt\":{\"\$gt\":$parseDate}}"
    }

    /**
     * Produces a createdAt range for the month: the first day at 00:00 UTC inclusive, up to the
     * first day of the next month at 00:00 UTC exclusive.
     */
    private fun getConstraintsForMonth(monthYear: YearMonth): String {
        val moshi = Moshi.Builder().build()
        val userPointerAdapter = moshi.adapter(UserPointerObject::class.java)
        val parseDateObjectAdapter = moshi.adapter(ParseDateObject::class.java)
        val userId = User.getCurrentUser()?.userId ?: user.get()?.userId
        val userPointer = userPointerAdapter.toJson(UserPointerObject(userId))
        val beginningOfMonth = monthYear.atDay(1).atStartOfDay(ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT)
        // plusMonths rolls December over to January of the next year, so the upper bound stays
        // correct at year end.
        val beginningOfNextMonth =monthYear.plusMonths(1).atDay(1).atStartOfDay(ZoneOffset.UTC).format(
            DateTimeFormatter.ISO_INSTANT)
        // The ${'$'} template writes literal "$gte" and "$lt" inside the raw string.
        return """{"user":$userPointer, "createdAt": { "${'$'}gte":${parseDateObjectAdapter.toJson(ParseDateObject(beginningOfMonth, "Date"))},"${'$'}lt":${parseDateObjectAdapter.toJson(ParseDateObject(
            beginningOfNextMonth, "Date"))} }}""".trimIndent()
    }

    /**
     * The type argument is not used; the constraint is always just the user pointer.
     */
    private fun getUserConstraint(type: String): String {
        val moshi = Moshi.Builder().build()
        val userPointerAdapter = moshi.adapter(UserPointerObject::class.java)
        val userId = User.getCurrentUser()?.userId ?: user.get()?.userId
        val userPointer = userPointerAdapter.toJson(UserPointerObject(userId))
        return "{\"user\":$userPointer}"
    }

    /**
     * True only when the given days form a run with no missing dates. An empty list returns false,
     * which forces a full download, and a single day returns true.
     */
    private fun checkHasAllDays(days: List<TellarixDay>): Boolean {
        // Dates are sorted as strings. For the yyyy-MM-dd text that LocalDate.parse reads, that
        // order is chronological.
        val daysSorted = days.sortedBy { it.date }
        if (daysSorted.isNotEmpty()) {
            for (i in 0 until (daysSorted.size - 1)) {
                // Compares each neighbour pair. For days d, d+1, d+3 the pair (d+1, d+3) fails and
                // the method returns false.
                if (!isNextDate(daysSorted[i].date!!, daysSorted[i + 1].date!!)) {
                    return false
                }
            }
        } else {
            return false
        }
        return true
    }

    private fun isNextDate(current: String, next: String): Boolean {
        val testCurrent = LocalDate.parse(current)
        val testNext = LocalDate.parse(next)
        // Accepts the same date as well as the next day, so duplicate day rows do not count as a
        // gap.
        return (testCurrent.plusDays(1) == testNext) || (testCurrent.plusDays(0) == testNext)
    }

}
