/*
 * Draws the home screen widget that shows today's water total against the daily goal. An update
 * fetches the current user's day asynchronously, then builds RemoteViews for each widget ID.
 * createRemoteView fills the total and goal text and renders a circular progress bitmap. It also
 * wires a tap to open MainActivity. On API 31+ three layouts are given and the launcher picks one
 * by widget size; older devices always get the normal layout.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SizeF
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.tellarix.persistence.TellarixDatabase
import com.parse.ParseException
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.parse.DataCallback
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.roundToInt

@AndroidEntryPoint(AppWidgetProvider::class)
class DailyGoalWidget : Hilt_DailyGoalWidget() {

    /**
     * Both fields are set by the Hilt base class before the provider callbacks run.
     */
    @Inject lateinit var tellarixDatabase: TellarixDatabase
    @Inject lateinit var trophyAnalyticsManager: TrophyAnalyticsManager

    /**
     * super.onReceive must stay, because the Hilt base class injects the fields there and
     * AppWidgetProvider dispatches to onUpdate and onEnabled from it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }


    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        // Collects every widget ID this provider owns, then refreshes only those the system asked
        // for in appWidgetIds. IDs belonging to other providers are never touched.
        val thisAppWidgetComponentNames: List<ComponentName> = listOf(
                ComponentName(context, DailyGoalWidget::class.java))
        val allAppWidgetIds: IntArray = thisAppWidgetComponentNames.fold(IntArray(0),{ids,componentName ->
            ids + appWidgetManager.getAppWidgetIds(componentName)
        } )
        allAppWidgetIds.forEach {appWidgetId ->
            if (appWidgetIds.contains(appWidgetId))
                update(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * The system calls onEnabled only when the first instance of this widget is placed, so later
     * copies are not tracked again.
     */
    override fun onEnabled(context: Context) {
        trophyAnalyticsManager.trackWidgetAddEvent()
    }

    /**
     * Fills the given layout with the total, the goal and the progress ring for one widget size,
     * and returns the same RemoteViews it was given.
     */
    fun createRemoteView(context: Context, views: RemoteViews, today: TellarixDay, isFluidMetric: Boolean, size: Int): RemoteViews {
        val progressbar = CircleProgressbar(context)
        val bitmapWidth: Int
        val bitmapHeight: Int
        // Size codes 1, 2 and 3 match the small, normal and large layouts used by update. The
        // width is converted from dp to pixels, for example 142dp at density 2.0 becomes 284px.
        // The second bitmap argument is passed to getWidgetBitmap as a raw value, and any other
        // size code gives 0 for both.
        when (size) {
            1 -> {
                bitmapWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    96f,
                    context.resources.displayMetrics
                ).toInt()
                bitmapHeight = 4
            }
            2 -> {
                bitmapWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    142f,
                    context.resources.displayMetrics
                ).toInt()
                bitmapHeight = 8
            }
            3 -> {
                bitmapWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    184f,
                    context.resources.displayMetrics
                ).toInt()
                bitmapHeight = 12
            }
            else -> {
                bitmapWidth = 0
                bitmapHeight = 0
            }
        }
        // Metric users see the stored amount as it is, while others see it converted to ounces and
        // rounded to a whole number.
        val total: String =
            Strings.toString(if (isFluidMetric) today.totalAmount else UnitConversionUtils.toOunces(today.totalAmount.toFloat()).roundToInt())
        views.setTextViewText(R.id.total, total)
        // If there is no goal, the goal text keeps whatever the layout shows. For example, a goal
        // of 2000 in metric is shown as "2000ml".
        if (today.goal != null) {
            views.setTextViewText(
                R.id.goal_total_text, String.format(
                    "%d%s",
                    if (isFluidMetric) Math.round(today.goal!!) else UnitConversionUtils.toOunces(
                        today.goal!!
                    ).roundToInt(),
                    if (isFluidMetric) "ml" else "oz"
                )
            )
        }
        var percentage = 0f
        if (today.goal != null) {
            // The percentage is capped at 100 and truncated to a whole number. For example, 1500
            // of a 2000 goal gives 75, and 2600 of 2000 gives 100.
            percentage = min(100f, (today.totalAmount.toFloat()) / today.goal!! * 100f).toInt()
                .toFloat()
            progressbar.progress = percentage
        }
        // The bar switches from the water color to the goal color once the percentage reaches 100.
        // With no goal the percentage stays 0, so the water color is used.
        if (percentage >= 100) {
            progressbar.setForegroundProgressColor(
                ContextCompat.getColor(
                    context,
                    R.color.goal
                )
            )
        } else {
            progressbar.setForegroundProgressColor(
                ContextCompat.getColor(
                    context,
                    R.color.water
                )
            )
        }
        progressbar.setBackgroundProgressColor(
            ContextCompat.getColor(
                context,
                R.color.white_10
            )
        )
        progressbar.setRoundedCorner(true)
        views.setImageViewBitmap(R.id.circle,
            progressbar.getWidgetBitmap(bitmapWidth, bitmapHeight, true))
        // Tapping the widget background opens MainActivity. FLAG_IMMUTABLE is required for
        // PendingIntents on newer Android versions.
        views.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        ))
        return views

    }

    /**
     * The update runs asynchronously after getToday answers. A null day or a failure leaves the
     * widget showing its previous content.
     */
    private fun update(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        DataService.getToday(context, User.getCurrentUser(), object : DataCallback<TellarixDay?>() {
            // success
            override fun onSuccess(today: TellarixDay?) {
                if (today != null) {

                    val views: RemoteViews
                    // On API 31+, the map gives the launcher a layout for each size breakpoint in
                    // dp, and it shows the one that fits the widget's current size. Without a
                    // signed-in user, units default to metric.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        views = RemoteViews(
                            mapOf(
                                SizeF(100f,100f) to createRemoteView(context, RemoteViews(context.packageName, R.layout.daily_goal_widget_small), today, User.getCurrentUser()?.isFluidInMetric() ?: true, 1),
                                SizeF(150f,150f) to createRemoteView(context, RemoteViews(context.packageName, R.layout.daily_goal_widget_normal), today, User.getCurrentUser()?.isFluidInMetric() ?: true, 2),
                                SizeF(200f,200f) to createRemoteView(context, RemoteViews(context.packageName, R.layout.daily_goal_widget_large), today, User.getCurrentUser()?.isFluidInMetric() ?: true, 3)
                            )
                        )
                    } else {
                        // Before API 31, a single RemoteViews is used, so the widget always shows
                        // the normal layout whatever its size.
                        views = createRemoteView(context, RemoteViews(context.packageName, R.layout.daily_goal_widget_normal), today, User.getCurrentUser()?.isFluidInMetric() ?: true, 2)
                    }

                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }

            // failure
            override fun onFailure(e: ParseException) {}
        })
    }
}
