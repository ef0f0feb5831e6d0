/*
 * Sets the current user's daily goal either to a per-day recommended value or to a manually
 * entered number, and keeps the server, the saved user, today's day record and the local day rows
 * in step. Each save path sets dailyGoalValue on the user, with 0.0 meaning recommended, and
 * pushes it to the server with the device time zone. It then saves the user, fetches today's day
 * and rewrites its goal, and updateFutureGoalsLocally applies the same rule to today's and later
 * rows in the local database. The dialog helpers only collect a number and pass it to the caller's
 * action handler without saving anything. All async work is added to the caller's
 * CompositeDisposable, so disposing it drops pending writes and their callbacks.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.TellarixDatabase
import com.parse.ParseException
import com.parse.ParseUser

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.bus.events.TodayGoalUpdatedEvent
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.parse.DataCallback
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

import java.util.Calendar
import java.util.Date

object GoalUtils {

    /**
     * Sends only the goal and the time zone to the server; every other parameter is passed as
     * null. No caller waits for the result, so the local saves go ahead even when this request
     * fails, and a failure is only logged.
     */
    private fun updateUserParameters(compositeDisposable: CompositeDisposable,
                                     tellarixServiceManager: TellarixServiceManager, goal: Double) {
        // Time zone ID of the device's default calendar, such as "Europe/Berlin", sent together
        // with the goal.
        val timeZone = Calendar.getInstance().timeZone.id
        val single = tellarixServiceManager.updateUserParameters(null, null, null, goal,
                null, null, null, timeZone, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The success handler is empty; registering the subscription in the caller's disposable
        // lets the caller cancel the request when it disposes.
        compositeDisposable.add(single.subscribe({ }, { Timber.e(it) }))
    }

    /**
     * Does nothing when isChecked is false or no user is logged in. Storing 0.0 as dailyGoalValue
     * is what marks the recommended mode; the manual save paths skip their day writes for any
     * value not above zero.
     */
    fun onRecommended(activity: Activity, dayRepository: DayRepository,
                      tellarixServiceManager: TellarixServiceManager,
                      compositeDisposable: CompositeDisposable, isChecked: Boolean,
                      actionHandler: (profileAction: ProfileViewModel.ProfileAction) -> Unit) {
        if (isChecked) {
            User.getCurrentUser()?.let { loggedInUser ->
                loggedInUser.dailyGoalValue = 0.0
                updateUserParameters(compositeDisposable, tellarixServiceManager, 0.0)
                DataService.saveUser(activity.applicationContext, loggedInUser)
                // Today's day is fetched for the Parse current user, not through loggedInUser;
                // everything after this call happens in the callback.
                DataService.getToday(activity, ParseUser.getCurrentUser(),
                        object : DataCallback<TellarixDay>() {
                            override fun onSuccess(result: TellarixDay?) {
                                // A null day ends the flow silently: no rows are written and the
                                // action handler is never called.
                                result?.let { tellarixDay ->
                                    tellarixDay.goal = tellarixDay.recommendedGoal
                                    // Today's row may be written twice, once from the repository
                                    // list and once from tellarixDay below; both carry
                                    // recommendedGoal.
                                    updateFutureGoalsLocally(activity, compositeDisposable,
                                            dayRepository, tellarixDay, true)
                                    // RecommendedSet is reported only after today's row has been
                                    // written locally. Dirty data is saved and
                                    // TodayGoalUpdatedEvent is posted in that same success step,
                                    // so listeners see the stored goal.
                                    val single = TellarixDatabase.getAppDatabase(activity)
                                            .dayDao().updateDayAsync(tellarixDay)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                    compositeDisposable.add(single.subscribe({
                                        DataService.saveDirtyData(activity.applicationContext)
                                        EventBus.getDefault().post(TodayGoalUpdatedEvent())
                                        actionHandler.invoke(ProfileViewModel
                                                .ProfileAction.RecommendedSet)
                                    }, { Timber.e(it) }))
                                }
                            }

                            override fun onFailure(e: ParseException) {
                                // On a fetch failure the user and server goal are already changed,
                                // but no day row is rewritten and no action is sent.
                                ParseErrorHandler.handleParseError(activity, e)
                            }
                        })
            }
        }
    }

    /**
     * Rewrites the goal on today's row and on rows dated after comparisonDay, choosing each row's
     * own recommendedGoal in recommended mode or the user's dailyGoalValue otherwise. It returns
     * before any row is written, because both the query and the writes run asynchronously.
     */
    @Suppress("DEPRECATION")
    internal fun updateFutureGoalsLocally(activity: Activity,
                                          compositeDisposable: CompositeDisposable,
                                          dayRepository: DayRepository,
                                          comparisonDay: TellarixDay, isRecommended: Boolean) {
        try {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an Int. One day is subtracted
            // from now, and the query then asks for rows dated after that day's yyyyMMdd string.
            val yesterday = Date(System.currentTimeMillis() - (24 * 60 * 60 * 1000))
            val yesterdayString = DateTimeUtils.getYYYYMMDDStringFromDate(yesterday)
            // Returns without work if the repository gives no observable or nobody is logged in.
            val list = dayRepository.getDaysAfterYesterday(yesterdayString) ?: return
            User.getCurrentUser() ?: return
            // The query runs on the io scheduler and the loop below runs on the main thread, where
            // each matching row is changed before its own write is scheduled.
            list.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).let { observable ->
                        compositeDisposable.add(observable.subscribe({ daysList ->
                            for (day in daysList) {
                                // Rows from the query are filtered again. For example, with today
                                // as comparisonDay, a row for tomorrow passes through isAfterDay
                                // and today's row passes through isToday.
                                if (day.isAfterDay(comparisonDay) || day.isToday) {
                                    if (isRecommended) {
                                        day.goal = day.recommendedGoal
                                    } else {
                                        // The user is read again when the rows arrive. If they
                                        // have logged out by then, the row gets a goal of 0.0f.
                                        day.goal = User.getCurrentUser()?.dailyGoalValue?.toFloat() ?: 0.0f
                                    }
                                    val single = TellarixDatabase.getAppDatabase(activity)
                                            .dayDao().updateDayAsync(day)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                    // Each row gets its own write subscription, so one failed
                                    // write is logged without stopping the others.
                                    compositeDisposable.add(single.subscribe({}, { Timber.e(it) }))
                                }
                            }
                        }, { Timber.e(it) }))
                    }
        } catch (e: Exception) {
            // Only errors raised while building the chain land here; errors from the query and the
            // writes are logged by the subscribe error handlers.
            Timber.e(e)
        }
    }

    /**
     * Stores the entered goal, such as 2.5f, which becomes 2.5 on the user and the server and 2.5f
     * again on the day rows. It also tracks the SET_MANUAL_GOAL analytics event. Unlike
     * onRecommended, RecommendedSet is sent before today's row is written.
     */
    fun saveManualGoal(context: Activity, compositeDisposable: CompositeDisposable,
                       tellarixServiceManager: TellarixServiceManager,
                       dayRepository: DayRepository,
                       goal: Float,
                       actionHandler: (action: ProfileViewModel.ProfileAction) -> Unit) {
        User.getCurrentUser()?.let { loggedInUser ->
            try {
                val goalDouble = goal.toDouble()
                loggedInUser.dailyGoalValue = goalDouble
                AnalyticsUtils.trackEvent(AnalyticsEvent.SET_MANUAL_GOAL)
                updateUserParameters(compositeDisposable, tellarixServiceManager, goalDouble)
            } catch (e: java.text.ParseException) {
                Timber.e(e)
            }
            // The user is saved locally before today's day is fetched, so the saved user already
            // holds the new goal when the day callback runs.
            DataService.saveUser(context.applicationContext, loggedInUser)
            DataService.getToday(context, ParseUser.getCurrentUser(),
                    object : DataCallback<TellarixDay>() {
                        override fun onSuccess(result: TellarixDay?) {
                            if (result != null) {
                                if (User.getCurrentUser() != null) {
                                    // The check reads the user's goal at callback time, not the
                                    // goal argument. A goal of 0 or below leaves every day row
                                    // untouched and sends no action.
                                    if (User.getCurrentUser()!!.dailyGoalValue > 0) {
                                        result.goal = User.getCurrentUser()!!
                                                .dailyGoalValue.toFloat()
                                        // Passing today's day as the comparison makes the local
                                        // update cover today and all later rows, each set to the
                                        // manual value.
                                        updateFutureGoalsLocally(context, compositeDisposable, dayRepository, result, false)
                                        // tell viewmodel it was changed
                                        actionHandler.invoke(ProfileViewModel.ProfileAction.RecommendedSet)
                                        // Today's row is written separately from the loop in
                                        // updateFutureGoalsLocally; dirty data is saved and the
                                        // event posted only once this write succeeds.
                                        val single = TellarixDatabase.getAppDatabase(context)
                                                .dayDao()
                                                .updateDayAsync(result)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                        compositeDisposable.add(single.subscribe({
                                            DataService.saveDirtyData(context.applicationContext)
                                            EventBus.getDefault().post(TodayGoalUpdatedEvent())
                                        }, { Timber.e(it) }))
                                    }
                                }
                            }
                        }

                        override fun onFailure(e: ParseException) {
                            // A failed fetch leaves the day rows at their old goals while the user
                            // already holds the new one.
                            ParseErrorHandler.handleParseError(context, e)
                        }
                    })
        }
    }

    /**
     * Follows the same steps as saveManualGoal but sends no analytics event and reports ManualDone
     * to the onboarding view model.
     */
    fun saveManualGoalForOnboarding(context: Activity, compositeDisposable: CompositeDisposable,
                                    tellarixServiceManager: TellarixServiceManager,
                                    dayRepository: DayRepository,
                                    goal: Float,
                                    actionHandler: (action:
                                                    OnboardGoalViewModel.OnboardGoalAction) ->
                                    Unit) {
        User.getCurrentUser()?.let { loggedInUser ->
            try {
                val goalDouble = goal.toDouble()
                loggedInUser.dailyGoalValue = goalDouble
                updateUserParameters(compositeDisposable, tellarixServiceManager, goalDouble)
            } catch (e: java.text.ParseException) {
                Timber.e(e)
            }
            DataService.saveUser(context.applicationContext, loggedInUser)
            DataService.getToday(context, ParseUser.getCurrentUser(),
                    object : DataCallback<TellarixDay>() {
                        override fun onSuccess(result: TellarixDay?) {
                            if (result != null) {
                                if (User.getCurrentUser() != null) {
                                    // As in saveManualGoal, a goal that is not above zero stops
                                    // here with no day writes and no ManualDone.
                                    if (User.getCurrentUser()!!.dailyGoalValue > 0) {
                                        result.goal = User.getCurrentUser()!!
                                                .dailyGoalValue.toFloat()
                                        updateFutureGoalsLocally(context, compositeDisposable, dayRepository, result, false)
                                        // tell viewmodel it was changed
                                        actionHandler.invoke(OnboardGoalViewModel.OnboardGoalAction.ManualDone)
                                        // ManualDone has already been sent, so the view model may
                                        // act before this row is stored.
                                        val single = TellarixDatabase.getAppDatabase(context)
                                                .dayDao()
                                                .updateDayAsync(result)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                        compositeDisposable.add(single.subscribe({
                                            DataService.saveDirtyData(context.applicationContext)
                                            EventBus.getDefault().post(TodayGoalUpdatedEvent())
                                        }, { Timber.e(it) }))
                                    }
                                }
                            }
                        }

                        override fun onFailure(e: ParseException) {
                            ParseErrorHandler.handleParseError(context, e)
                        }
                    })
        }
    }

    /**
     * Onboarding counterpart of onRecommended. It reports the recommended value as ManualSet, so
     * the onboarding screen receives a number rather than a plain confirmation.
     */
    fun onRecommendedForOnboarding(activity: Activity, dayRepository: DayRepository,
                                   tellarixServiceManager: TellarixServiceManager,
                                   compositeDisposable: CompositeDisposable, isChecked: Boolean,
                                   actionHandler: (action:
                                                   OnboardGoalViewModel.OnboardGoalAction) ->
                                   Unit) {
        if (isChecked) {
            User.getCurrentUser()?.let { loggedInUser ->
                loggedInUser.dailyGoalValue = 0.0
                // Zero sent to the server matches the 0.0 stored on the user, the value that marks
                // the recommended mode.
                updateUserParameters(compositeDisposable, tellarixServiceManager, 0.0)
                DataService.saveUser(activity.applicationContext, loggedInUser)
                DataService.getToday(activity, ParseUser.getCurrentUser(),
                        object : DataCallback<TellarixDay>() {
                            override fun onSuccess(result: TellarixDay?) {
                                result?.let { tellarixDay ->
                                    tellarixDay.goal = tellarixDay.recommendedGoal
                                    updateFutureGoalsLocally(activity, compositeDisposable,
                                            dayRepository, tellarixDay, true)
                                    // recommendedGoal must be set on today's day; the !! throws
                                    // inside the callback otherwise. This action is sent before
                                    // the row write below completes.
                                    actionHandler.invoke(OnboardGoalViewModel
                                            .OnboardGoalAction.ManualSet(tellarixDay
                                            .recommendedGoal!!))
                                    val single = TellarixDatabase.getAppDatabase(activity)
                                            .dayDao().updateDayAsync(tellarixDay)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                    // Dirty data is saved and the event is posted only after
                                    // today's row is stored; failures are logged.
                                    compositeDisposable.add(single.subscribe({
                                        DataService.saveDirtyData(activity.applicationContext)
                                        EventBus.getDefault().post(TodayGoalUpdatedEvent())
                                    }, { Timber.e(it) }))
                                }
                            }

                            override fun onFailure(e: ParseException) {
                                ParseErrorHandler.handleParseError(activity, e)
                            }
                        })
            }
        }
    }

    /**
     * Shows a dialog with one decimal number field. A value that parses is reported as ManualSet;
     * this method does not save the goal.
     */
    fun showNumberInputDialog(context: Activity,
                              actionHandler: (profileAction: ProfileViewModel.ProfileAction) -> Unit) {
        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setTitle("Enter a goal")

        // The EditText is wrapped in a FrameLayout so its FrameLayout.LayoutParams margins have a
        // parent that applies them.
        val container = FrameLayout(context)
        val editText = EditText(context)
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = context.resources.getDimensionPixelSize(R.dimen.fab_margin)
        params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.fab_margin)
        editText.layoutParams = params
        // The decimal flag permits one point, but the signed flag is not set, so the field is
        // meant for non-negative numbers.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        container.addView(editText)
        alertBuilder.setView(container)

        alertBuilder.setPositiveButton("Save") { dialog, which ->
            // parse number and save
            try {
                // Kotlin's toFloat ignores the locale. "2.5" gives 2.5f, while "2,5", "." or an
                // empty field throw NumberFormatException and lead to the toast, with no action
                // sent.
                val value = editText.text.toString().toFloat()
                actionHandler.invoke(ProfileViewModel.ProfileAction.ManualSet(value))
            } catch (e: NumberFormatException) {
                Toast.makeText(context,
                        "Could not parse number. Please try again", Toast.LENGTH_SHORT).show()
                Timber.e(e)
            }
        }
        // Only the Cancel button reports ManualCanceled; closing the dialog another way calls
        // neither handler.
        alertBuilder.setNegativeButton("Cancel") { dialog, _ ->
            actionHandler.invoke(ProfileViewModel.ProfileAction.ManualCanceled)
            dialog.cancel()
        }

        // display the dialog
        alertBuilder.show()
    }

    /**
     * Same dialog as showNumberInputDialog with a different title, reporting ManualSet or
     * ManualCanceled to the onboarding view model instead.
     */
    fun showNumberInputDialogForOnboarding(context: Activity,
                                           actionHandler: (action: OnboardGoalViewModel.OnboardGoalAction) -> Unit) {
        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setTitle("Enter a manual goal")
        val container = FrameLayout(context)
        val editText = EditText(context)
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = context.resources.getDimensionPixelSize(R.dimen.fab_margin)
        params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.fab_margin)
        editText.layoutParams = params
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        container.addView(editText)
        alertBuilder.setView(container)
        alertBuilder.setPositiveButton("Save") { _, _ ->
            // parse number and save
            try {
                // Parsing follows the same rules as the profile dialog: "3" gives 3.0f, and text
                // that does not parse shows the toast instead of sending ManualSet.
                val value = editText.text.toString().toFloat()
                actionHandler.invoke(OnboardGoalViewModel.OnboardGoalAction.ManualSet(value))
            } catch (e: NumberFormatException) {
                Toast.makeText(context, "Could not parse number. Please try again",
                        Toast.LENGTH_SHORT).show()
                Timber.e(e)
            }
        }
        // As in the profile dialog, dismissing without this button sends no ManualCanceled.
        alertBuilder.setNegativeButton("Cancel") { dialog, _ ->
            actionHandler.invoke(OnboardGoalViewModel.OnboardGoalAction.ManualCanceled)
            dialog.cancel()
        }
        alertBuilder.show()
    }

}
