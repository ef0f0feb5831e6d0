/*
 * Logs the steps gained since the last logged count for today as an activity on the server, then
 * refreshes the day goal. logSteps works out that gain from the per-source steps cache and stops
 * early when it is not positive; logActivity sends it on an IO thread, stores the new total in the
 * cache only after the server succeeds, chains the goal update and handles the result on the main
 * thread. The subscription goes into the caller's CompositeDisposable, so the caller decides when
 * it is cancelled.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness

import android.content.Context

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager

import velnora.com.tellarix.hidrateandroid.bus.events.DayGoalUpdatedEvent
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.objects.ActivitySource
import velnora.com.tellarix.hidrateandroid.objects.ActivityType
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

import java.util.Calendar

object LogActivityUtils {

    private fun logActivity(
        context: Context?,
        activityType: ActivityType,
        activitySource: ActivitySource,
        sessionSteps: Int,
        totalSteps: Int,
        updateGoalUseCase: UpdateGoalUseCase,
        tellarixServiceManager: TellarixServiceManager,
        disposables: CompositeDisposable,
    ) {
        // One Calendar instant feeds both the date and the time strings, so the two always
        // describe the same moment.
        val calendar = Calendar.getInstance()
        val formattedTime = DateTimeUtils.formatParseDate(calendar.time)
        val formattedDate = DateTimeUtils.getYYYYMMDDStringFromDate(calendar.time)
        val disposable = tellarixServiceManager.logActivity(
            activityType.name,
            activitySource.name,
            sessionSteps,
            formattedDate,
            formattedTime,
        ).flatMap {
            when (it) {
                is Either.Success -> {
                    // The cache moves only on success, so after a failed call the same steps are
                    // counted again on the next logSteps.
                    SharedPreferencesUtil.setStepsCache(
                        context,
                        activitySource,
                        totalSteps,
                    )
                    // Both branches must yield the same Single type, so a server Failure becomes
                    // Pair(null, false), which posts no event and never reaches the error handler.
                    updateGoalUseCase.updateGoal(it.success.results)
                }
                is Either.Failure -> Single.just(Pair(null, false))
            }.exhaustive
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // An event is posted only when the goal update reports true as the pair's
                    // second value.
                    if (it?.second == true) {
                        EventBus.getDefault().post(DayGoalUpdatedEvent(it.first))
                    }
                },
                {
                    // Only thrown errors arrive here; Either.Failure results were already turned
                    // into a normal value above.
                    if (it != null) {
                        FirebaseCrashlytics.getInstance().recordException(it)
                        Timber.e(it)
                    }
                },
            )
        // Clearing or disposing the caller's composite cancels a request still in flight.
        disposables.add(
            disposable,
        )
    }

    fun logSteps(
        context: Context?,
        activityType: ActivityType?,
        activitySource: ActivitySource?,
        variable: Int,
        updateGoalUseCase: UpdateGoalUseCase?,
        tellarixServiceManager: TellarixServiceManager,
        compositeDisposable: CompositeDisposable,
    ) {
        val cache = SharedPreferencesUtil.getStepsCache(
            context,
            activitySource,
        )
        // Only the steps not yet logged today are sent
        val sessionSteps =
            if (cache == null || !cache.checkIfIsToday()) {
                // A missing cache or one from an earlier day sends the whole reading, e.g. 4000
                // steps today with yesterday's cache sends 4000.
                variable
            } else {
                cache.getAdditionalSteps(variable)
            }
        // Zero or a negative gain means nothing new to report, so no request is made and the cache
        // is left as is.
        if (sessionSteps <= 0) {
            return
        }
        // The nullable type, source and use case are forced non-null here, so callers must supply
        // them whenever there are steps to log.
        logActivity(
            context = context,
            activityType = activityType!!,
            activitySource = activitySource!!,
            sessionSteps = sessionSteps,
            totalSteps = variable,
            updateGoalUseCase = updateGoalUseCase!!,
            tellarixServiceManager = tellarixServiceManager,
            disposables = compositeDisposable,
        )
    }
}
