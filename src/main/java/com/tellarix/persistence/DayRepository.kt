/*
 * Reads and writes the injected user's day records through the Room day DAO, returning RxJava
 * Singles and Completables, a Flow, or blocking results. Most queries pass the injected User's id,
 * so callers supply only dates, months or day ids. The by-id lookups and getCount pass no user id,
 * and getDayForUserWithId takes one from the caller.
 */
package com.tellarix.persistence

import androidx.room.EmptyResultSetException
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.TellarixServiceManager
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import io.reactivex.Completable
import io.reactivex.Single
import java.time.YearMonth
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@Singleton
class DayRepository @Inject constructor(
    private val tellarixDatabase: TellarixDatabase,
    private val tellarixServiceManager: TellarixServiceManager,
    private val user: User
) {
    /**
     * doOnError only logs, so the error still reaches the subscriber. EmptyResultSetException,
     * which Room raises when a Single query finds no row, is logged at debug level so a missing
     * day is not reported as an error.
     */
    fun getDayForUser(date: String): Single<TellarixDay> {
        return tellarixDatabase.dayDao().getDayForDateForUser(user.userId, date)
            .doOnError { throwable ->
                if (throwable is EmptyResultSetException) {
                    Timber.d(throwable)
                } else {
                    Timber.e(throwable)
                }
            }
    }

    /**
     * Gives the DAO the month as two-digit text, with the year as its own string: month 3 becomes
     * "03" and month 11 stays "11".
     */
    fun getDaysForUserForMonth(month: YearMonth): Single<List<TellarixDay>> {
        val paddedHour =
            if (month.monthValue < 10) "0" + month.monthValue else month.monthValue.toString()
        return tellarixDatabase.dayDao()
            .getAllForUserForMonth(user.userId, month.year.toString(), paddedHour)
    }

    fun getDaysAfterYesterday(date: String): Single<List<TellarixDay>> {
        return tellarixDatabase.dayDao()
            .getAfterYesterdayForUser(user.userId, date)
    }

    fun getEarliestDateForUser(): Single<TellarixDay> {
        return tellarixDatabase.dayDao().getEarliestDateForUser(user.userId)
    }

    fun getAllDaysForUserId(): Single<List<TellarixDay>> {
        return tellarixDatabase.dayDao().getAllForUser(user.userId)
    }

    fun getLast14Days(): Single<List<TellarixDay>> {
        return tellarixDatabase.dayDao().getLast14Days(user.userId)
    }

    /**
     * Runs synchronously on the calling thread and passes no user id.
     */
    fun getCount(): Int {
        return tellarixDatabase.dayDao().getDayCount()
    }

    /**
     * Uses the same query as getLast7Days, but with the date one day past the given day, so the
     * window's bound moves forward by a day.
     */
    fun getLastWeek(day: TellarixDay): Single<List<TellarixDay>> {
        // The offset is one day, so a day on the 3rd yields the 4th as a yyyy-MM-dd string.
        val nextDay = Date(day.dateTime.toDate().time + TimeUnit.DAYS.toMillis(1))
        val nextDayString = DateTimeUtils.getYYYYMMDDStringFromDate(nextDay)
        return tellarixDatabase.dayDao()
            .getWeekForUser(user.userId, nextDayString)
    }

    fun getDayById(id: String): Single<TellarixDay> {
        return tellarixDatabase.dayDao()
            .getDayByIdAsync(id)
    }

    fun getDayByIdFlow(id: String): Flow<TellarixDay> {
        return tellarixDatabase.dayDao().getDayByIdFlow(id)
    }

    fun insertDaysLocally(days: List<TellarixDay>): Single<Array<Long>> {
        return tellarixDatabase.dayDao().insertDays(days)
    }

    /**
     * Any row count of zero or more, including 0 when nothing was updated, becomes Success holding
     * the count, and a negative count becomes Failure. Errors are logged and then turned into
     * Failure as well, so the returned Single never errors.
     */
    fun updateDayLocally(tellarixDay: TellarixDay): Single<Either<Any, NetworkingError>> {
        return tellarixDatabase.dayDao().updateDayAsync(tellarixDay)
            .flatMap<Either<Any, NetworkingError>> {
                if (it >= 0) {
                    Single.just(Either.Success(it))
                } else {
                    Single.just(Either.Failure(NetworkingError.BlanketError))
                }
            }
            .doOnError { error ->
                Timber.e(error)
            }
            .onErrorReturn {
                Either.Failure(NetworkingError.BlanketError)
            }
    }

    /**
     * Scoped by the current user's id.
     */
    fun deleteTable(): Completable {
        return tellarixDatabase.dayDao().deleteTable(user.userId)
    }

    /**
     * Unlike updateDayLocally, the raw row count and any error reach the caller unchanged.
     */
    fun updateDay(day: TellarixDay): Single<Int> {
        return tellarixDatabase.dayDao().updateDayAsync(day)
    }

    /**
     * Blocks the calling thread until the days are written.
     */
    fun insertDaysLocallyNow(days: List<TellarixDay>): Array<Long> {
        return tellarixDatabase.dayDao().insertDays(days).blockingGet()
    }

    /**
     * Blocking form of getLast14Days: blockingGet waits on the calling thread and rethrows any
     * query error there.
     */
    fun getLast14DaysNow(): List<TellarixDay> {
        return tellarixDatabase.dayDao().getLast14Days(user.userId).blockingGet()
    }

    /**
     * The seven latest stored days up to the given yyyy-MM-dd date, newest first.
     */
    fun getLast7Days(date: String): Single<List<TellarixDay>> {
        return tellarixDatabase.dayDao().getWeekForUser(user.userId, date)
    }

    fun getAllDirtyDays(): Single<List<TellarixDay>> {
        return tellarixDatabase.dayDao().getAllDirtyForUser(user.userId)
    }

    /**
     * Same DAO query as getDayForUser, but with the caller's possibly null user id and without
     * error logging.
     */
    fun getDayForUserWithId(date: String, userId: String?): Single<TellarixDay> {
        return tellarixDatabase.dayDao().getDayForDateForUser(userId, date)
    }
}
