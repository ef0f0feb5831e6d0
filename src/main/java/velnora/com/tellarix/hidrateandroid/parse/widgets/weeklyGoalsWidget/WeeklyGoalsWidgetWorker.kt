/*
 * Refreshes every placed weekly-goals widget in the background. It loads today's day record for
 * the signed-in user and fetches the last week of days from the repository. It keeps only the days
 * dated before tomorrow, in reversed order, and passes them to WeeklyGoalsWidget to find the
 * current week and build its views. If no widget is placed, or there is no user, day or current
 * week, the work succeeds without drawing anything. Any other exception fails the work.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.SizeF
import android.widget.RemoteViews

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.tellarix.persistence.DayRepository

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService

import kotlinx.coroutines.rx2.await

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class WeeklyGoalsWidgetWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val dayRepository: DayRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Only instances of this provider's widgets are returned, so other widgets from the app
        // are never redrawn here.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, WeeklyGoalsWidget::class.java))
        // Returning early skips the network and database calls when nothing is on the home screen.
        if (ids.isEmpty()) {
            return Result.success()
        }

        try {
            var currentDay: TellarixDay? = null
            val currentUser = User.getCurrentUser()
            if (currentUser != null) {
                // A failed day lookup leaves the widget untouched instead of failing the work
                try {
                    currentDay = DataService.getTodaySingle(context, currentUser).await()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This is reached with null both when no user is signed in and when the lookup above
            // threw.
            if (currentDay == null) return Result.success()
            val lastWeekDays = dayRepository.getLastWeek(currentDay).await()
            // The cutoff is local midnight at the start of tomorrow. For example, if today is the
            // 10th, the cutoff is 00:00 on the 11th, so the 10th is kept and any later-dated
            // entries are dropped.
            val tomorrowDateTime = LocalDate().plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.getDefault()).toLocalDateTime()
            val sortedDays = lastWeekDays.filter { it.dateTime.isBefore(tomorrowDateTime) }.reversed()

            val widget = WeeklyGoalsWidget()
            // A null week ends the work as a success, leaving existing widget views as they were.
            val currentWeek = widget.getCurrentWeek(currentDay, sortedDays) ?: return Result.success()
            for (id in ids) {

                // Keys are widget sizes in dp. The 256x64 entry uses the normal layout, and the
                // 340x64 entry uses the large one.
                val viewMapping: Map<SizeF, RemoteViews> = mapOf(
                    SizeF(256f, 64f) to widget.createRemoteView(context, RemoteViews(context.packageName, R.layout.week_view_app_widget), currentWeek, 1),
                    SizeF(340f, 64f) to widget.createRemoteView(context, RemoteViews(context.packageName, R.layout.week_view_app_widget_large), currentWeek, 2))

                val smallWidgetView =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The size-mapped RemoteViews constructor exists only from API 31, which
                        // is why the version check is needed.
                        RemoteViews(viewMapping)
                    } else {
                        widget.createRemoteView(context, RemoteViews(context.packageName, R.layout.week_view_app_widget_large), currentWeek, 2)
                    }
                appWidgetManager.updateAppWidget(id, smallWidgetView)
            }
            return Result.success()
        }catch (e: Exception){
            e.printStackTrace()
            // Returning failure rather than retry means WorkManager will not rerun this request on
            // its own.
            return Result.failure()
        }
    }
}
