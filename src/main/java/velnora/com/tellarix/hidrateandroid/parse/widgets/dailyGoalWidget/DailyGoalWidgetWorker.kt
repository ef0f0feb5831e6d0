/*
 * Redraws every placed daily-goal widget from the current user's hydration record for today,
 * running as a coroutine WorkManager task. It finds the widget IDs, loads today's TellarixDay by
 * awaiting an Rx Single from DataService, then passes it with the unit preference to
 * DailyGoalWidget.createRemoteView for each layout. No widget is touched unless today's record
 * loads.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.SizeF
import android.widget.RemoteViews

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService

import kotlinx.coroutines.rx2.await

class DailyGoalWidgetWorker @AssistedInject  constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {

        val ids = AppWidgetManager.getInstance(applicationContext).getAppWidgetIds(
           ComponentName(applicationContext,DailyGoalWidget::class.java)
        )

        // With no widgets placed there is nothing to draw, so no user or data is loaded.
        if(ids.isEmpty()){
            return Result.success()
        }

        try {
            val currentUser = User.getCurrentUser()
            // Without a user, fall back to metric units
            val isFluidMetric = currentUser?.isFluidInMetric() ?: true
            var todayTellarixDay: TellarixDay? = null
            if (currentUser != null) {
                // A failed fetch is only logged: the day stays null, no widget is redrawn and the
                // work still reports success.
                try {
                    todayTellarixDay =
                        DataService.getTodaySingle(applicationContext, currentUser).await()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Without a user or a loaded record, widgets keep whatever views they last showed.
            if (todayTellarixDay != null) {
                // Every widget ID gets the same views; only the size the launcher picks changes
                // which layout shows.
                ids.forEach { widgetID ->
                    AppWidgetManager.getInstance(applicationContext).updateAppWidget(
                        widgetID,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Size-dependent layouts, picked by the launcher
                            val rv = mapOf(
                                SizeF(100f, 100f) to DailyGoalWidget().createRemoteView(
                                    applicationContext,
                                    RemoteViews(
                                        applicationContext.packageName,
                                        R.layout.daily_goal_widget_small
                                    ),
                                    todayTellarixDay,
                                    isFluidMetric,
                                    1
                                ),
                                SizeF(150f, 150f) to DailyGoalWidget().createRemoteView(
                                    applicationContext,
                                    RemoteViews(
                                        applicationContext.packageName,
                                        R.layout.daily_goal_widget_normal
                                    ),
                                    todayTellarixDay,
                                    isFluidMetric,
                                    2
                                ),
                                SizeF(200f, 200f) to DailyGoalWidget().createRemoteView(
                                    applicationContext,
                                    RemoteViews(
                                        applicationContext.packageName,
                                        R.layout.daily_goal_widget_large
                                    ),
                                    todayTellarixDay,
                                    isFluidMetric,
                                    3
                                )
                            )
                            // The size-map constructor exists only from Build.VERSION_CODES.S on,
                            // hence the SDK check. Each entry pairs a layout with its own size
                            // code: 1 for small, 2 for normal and 3 for large.
                            RemoteViews(rv)
                        } else {
                            // Older releases cannot switch layouts by size, so every widget gets
                            // the normal layout with size code 2.
                            DailyGoalWidget().createRemoteView(
                                applicationContext,
                                RemoteViews(
                                    applicationContext.packageName,
                                    R.layout.daily_goal_widget_normal
                                ),
                                todayTellarixDay,
                                isFluidMetric,
                                2
                            )
                        }
                    )
                }


            }


            // This line is also reached when no record was loaded, so a missing user or day does
            // not count as a failure.
            return Result.success()
        }
        catch (e: Exception){
            e.printStackTrace()
            // Errors outside the fetch, such as from reading the user or building views, end the
            // run as failed, which WorkManager does not retry.
            return Result.failure()
        }
    }

}
