/*
 * Applies goal updates to a locally stored day and reports whether it was rewritten. updateGoal
 * loads the day by id and writes it back only when the goal or hourly goals differ.
 * updateSleepWakeTime sends new wake and sleep times, passes the server's GoalUpdate to updateGoal
 * and posts DayGoalUpdatedEvent on the main thread.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.content.Context
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.parse.GoalUpdate
import com.tellarix.networking.models.parse.UserTime
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.TellarixDatabase
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.api.models.toJsonString
import velnora.com.tellarix.hidrateandroid.bus.events.DayGoalUpdatedEvent
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateGoalUseCase @Inject constructor(@ApplicationContext internal val applicationContext: Context, private val dayRepository: DayRepository) {

    fun updateGoal(response: GoalUpdate): Single<Pair<TellarixDay?, Boolean>> {

        // Without a dayId, nothing is looked up and the result is (null, false).
        return response.dayId?.run {
            dayRepository.getDayById(this).flatMap { day ->
                // Goals are compared as whole numbers; a missing goal in the response counts as a change
                val goalChanged = response.goal?.run {
                    // For example, stored 64.7 and incoming 64.2 both become 64, so the goal
                    // counts as unchanged.
                    return@run (day.goal.toInt() != this.toInt())
                } ?: run {
                    return@run true
                }
                // The stored hourlyGoals string is parsed before its goals are compared. goalLog
                // plays no part in this check.
                val goalLogChanged = (day.getHourlyGoalsObject(day.hourlyGoals)?.goals != response.hourlyGoals?.goals)
                if (!goalChanged && !goalLogChanged) {
                    return@flatMap Single.just(Pair(day, false))
                }
                val moshi = Moshi.Builder().build()
                // Only fields present in the response overwrite the day, and the two goal
                // structures are stored as JSON strings.
                response.goal?.run {
                    day.goal = this
                }
                response.hourlyGoals?.run {
                    day.hourlyGoals = this.toJsonString(moshi)
                }
                response.goalLog?.run {
                    day.goalLog = this.toJsonString(moshi)
                }
                // The write goes through the DAO, not DayRepository, and the pair is emitted only
                // after updateDayAsync succeeds.
                return@flatMap TellarixDatabase.getAppDatabase(applicationContext).dayDao().updateDayAsync(day).map {
                    return@map Pair(day, true)
                }
            }
        } ?: run {
            return@run Single.just(Pair(null, false))
        }
    }

    fun updateSleepWakeTime(compositeDisposable: CompositeDisposable, tellarixServiceManager: TellarixServiceManager, wake: UserTime?, sleep: UserTime?) {
        val timeZoneID = Calendar.getInstance().timeZone.id
        // Only the device time zone ID and the wake and sleep times are sent, and every other
        // parameter is null. Disposing the caller's CompositeDisposable cancels the request.
        compositeDisposable.add(tellarixServiceManager.updateUserParameters(null, null, null, null,
                null, null, null, timeZoneID, null, wake, sleep).flatMap {
            return@flatMap when (it) {
                is Either.Success -> {
                    updateGoal(it.success.results)
                }
                is Either.Failure -> {
                    Single.just(Pair<TellarixDay?, Boolean>(null, false))
                }
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it?.run {
                        // The event fires only when a change was written, and errors are only
                        // logged.
                        if (this.second) {
                            EventBus.getDefault().post(DayGoalUpdatedEvent(this.first))
                        }
                    }
                }, {
                    Timber.e(it)
                }))
    }
}
