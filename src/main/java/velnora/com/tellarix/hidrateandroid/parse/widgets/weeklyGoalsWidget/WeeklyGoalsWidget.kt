/*
 * Draws a home-screen widget that shows one week of daily water progress as seven rings with
 * narrow day labels. When the system asks for an update, onUpdate calls update for each matching
 * widget id. update loads today through DataService, then the last week's days from dayRepository,
 * picks the week holding today with getCurrentWeek, and builds the views with createRemoteView.
 * createRemoteView writes the day labels through setupWeekView, then renders one ring bitmap per
 * day through loadWeeksIntoViews; both put day index i into the slot that getDayOfWeek(i) returns.
 * Loading is asynchronous, so the widget changes only when both lookups succeed and a week holding
 * today is found.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SizeF
import android.util.TypedValue
import android.widget.RemoteViews

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat

import com.tellarix.persistence.DayRepository
import com.parse.ParseException
import com.parse.ParseUser

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.fragments.home.TellarixWeek
import velnora.com.tellarix.hidrateandroid.history.calendar.week.rotateRight
import velnora.com.tellarix.hidrateandroid.parse.DataCallback
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Implementation of App Widget functionality.
 */
@AndroidEntryPoint(android.appwidget.AppWidgetProvider::class)
class WeeklyGoalsWidget : Hilt_WeeklyGoalsWidget() {

    /**
     * Calling super is required: it lets the Hilt base inject the fields below, and it lets
     * AppWidgetProvider send the broadcast on to onUpdate or onEnabled.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    /**
     * Lateinit and injected, so it must be set before onUpdate reads it and passes it to update.
     */
    @Inject
    lateinit var dayRepository: DayRepository

    /**
     * Nullable, but onEnabled dereferences it with !!, so that call relies on injection having
     * already happened.
     */
    @Inject
    @JvmField
    var trophyAnalyticsManager: TrophyAnalyticsManager? = null


    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // Perform this loop procedure for each widget that belongs to this
        // provider.
        val componentNames = listOf(
            ComponentName(
                context,
                WeeklyGoalsWidget::class.java
            )
        )
        // Collects every id the manager holds for this provider (the list has one component) and
        // keeps only those also named in appWidgetIds. Ids that are passed in but not registered
        // are skipped.
        componentNames.flatMap { componentName ->
            appWidgetManager.getAppWidgetIds(componentName).toList()
        }.forEach { appWidgetId ->
            if (appWidgetIds.contains(appWidgetId)) {
                // Each kept id starts its own asynchronous load, so two placed widgets trigger two
                // separate fetches.
                update(context, dayRepository, appWidgetManager, appWidgetId)
            }
        }

    }

    /**
     * Records an analytics event when the system enables this provider, which AppWidgetProvider
     * does when the first instance is added.
     */
    override fun onEnabled(context: Context) {
        trophyAnalyticsManager!!.trackWidgetAddEvent()
    }

    /**
     * Fills the given RemoteViews in place with labels and day rings, then returns that same
     * object. A size of 1 selects the small ring dimensions and 2 the large ones; any other value
     * falls back to the small ones.
     */
    fun createRemoteView(
        context: Context,
        views: RemoteViews,
        week: TellarixWeek,
        size: Int
    ): RemoteViews {
        setupWeekView(views)
        return loadWeeksIntoViews(context, views, week, size)
    }

    private fun setupWeekView(views: RemoteViews) {
        // Shifts Monday-to-Sunday by 7 minus the ordinal of the locale's first day. In a
        // Sunday-first locale SUNDAY has ordinal 6, which gives a shift of 1; in a Monday-first
        // locale the shift is 7, a full turn.
        val dayNamesShort = DayOfWeek.values().rotateRight(
            7 - WeekFields.of(Locale.getDefault()).firstDayOfWeek.ordinal
        ).withIndex().map {
            it.value.getDisplayName(TextStyle.NARROW, Locale.getDefault())
        }.withIndex()

        // Index i of the shifted names goes to label slot i. getDayOfWeek returns null past 6, but
        // seven names only reach index 6.
        for ((index, dayNameShort) in dayNamesShort) {
            val dayViews = getDayOfWeek(index)

            dayViews?.let { remoteDayView ->
                views.setTextViewText(remoteDayView.text, dayNameShort)
            }
        }

    }

    private fun loadWeeksIntoViews(
        context: Context,
        views: RemoteViews,
        tellarixWeek: TellarixWeek,
        size: Int
    ): RemoteViews {
        val days = tellarixWeek.days

        // Days are matched to slots by list position alone, not by weekday, so the order of
        // tellarixWeek.days decides which ring each day lands in.
        for ((index, day) in days.withIndex()) {
            // calculate size
            var width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                64f,
                context.resources.displayMetrics
            ).toInt()
            // These defaults equal the small case, so a size other than 1 or 2 keeps 64dp and
            // padding 3.
            var padding = 3


            when (size) {
                1 -> {
                    // small widget
                    width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        64f,
                        context.resources.displayMetrics
                    ).toInt()
                    padding = 3
                }
                2 -> {
                    // large-sized widget
                    width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        88f,
                        context.resources.displayMetrics
                    ).toInt()

                    padding = 5
                }
            }


            val dayViews = getDayOfWeek(index)

            dayViews?.let { remoteDayView ->

                var progress = 0f

                // Progress stays 0 when the day has no date or no goal, which draws an empty ring.
                day.date?.let {
                    if (day.goal != null) {
                        // The percentage is truncated to a whole number: 1500 of a 2000 goal gives
                        // 75f. Above the goal the value can exceed 100.
                        progress =
                            ((day.totalAmount / day.goal!!.toFloat()) * 100).toInt()
                                .toFloat()
                    }
                }

                val circleProgressbar = CircleProgressbar(context)
                // At 100 or more the ring switches to the goal colour instead of the water colour.
                if (progress >= 100f) {
                    circleProgressbar.setForegroundProgressColor(
                        ContextCompat.getColor(context, R.color.goal)
                    )
                } else {
                    circleProgressbar.setForegroundProgressColor(
                        ContextCompat.getColor(context, R.color.water)
                    )
                }

                circleProgressbar.setBackgroundProgressColor(
                    ContextCompat.getColor(context, R.color.white_10)
                )

                circleProgressbar.setRoundedCorner(true)
                circleProgressbar.progress = progress

                // RemoteViews cannot host a custom view, so the ring is rendered to a bitmap using
                // the pixel width and padding chosen above.
                val widgetBitmap = circleProgressbar.getWidgetBitmap(
                    width,
                    padding,
                    true
                )

                views.setImageViewBitmap(remoteDayView.progress, widgetBitmap)
            }
        }

        return views
    }

    /**
     * Groups the days into weeks and finds the first week that contains today's date. That week is
     * rebuilt with today as the second argument. Returns null when no week contains today, and
     * update then leaves the widget untouched.
     */
    fun getCurrentWeek(today: TellarixDay, days: List<TellarixDay>): TellarixWeek? {
        val weeks = TellarixWeek.weeksFromDayList(days)
        var currentWeek: TellarixWeek? = null

        for ((index, week) in weeks.withIndex()) {
            if (week.containsDay(today.date)) {
                currentWeek = TellarixWeek(week.days, today.date)
                // The rebuilt week replaces the original inside the weeks list, so
                // weeksFromDayList must return a mutable list.
                weeks[index] = currentWeek
                break
            }
        }

        currentWeek?.let {
            // selectedDate is set to today again after the week has been constructed.
            it.selectedDate = today.date
        }
        return currentWeek
    }

    private fun update(
        context: Context,
        dayRepository: DayRepository,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Runs asynchronously. onFailure is empty and a null today is skipped, so in both cases
        // the widget keeps its previous content.
        DataService.getToday(
            context,
            User.getCurrentUser() as ParseUser?,
            object : DataCallback<TellarixDay>() {
                override fun onSuccess(today: TellarixDay?) {
                    today?.let {

                        // The subscription is kept in DataService.compositeDisposable. Its error
                        // handler is empty, so a failed load also leaves the widget as it was.
                        DataService.compositeDisposable.add(
                            dayRepository.getLastWeek(it).subscribe({ days ->
                                val localDate =
                                    LocalDate().plusDays(1).toDateTimeAtStartOfDay(
                                        DateTimeZone.getDefault()
                                    ).toLocalDateTime()

                                // The cutoff is the start of tomorrow in the device zone, so any
                                // time today passes while a day stamped at tomorrow's midnight or
                                // later is dropped. The kept list is then reversed before
                                // grouping.
                                val filteredDays =
                                    days.filter { day -> day.dateTime.isBefore(localDate) }.reversed()
                                val currentWeek = getCurrentWeek(it, filteredDays)

                                currentWeek?.let {

                                    // Maps dp sizes to layouts: 256×64 goes to the small layout
                                    // with size 1, and 340×64 to the large layout with size 2.
                                    val mapper = mapOf(
                                        SizeF(256f, 64f) to
                                                createRemoteView(
                                                    context,
                                                    RemoteViews(
                                                        context.packageName,
                                                        R.layout.week_view_app_widget
                                                    ),
                                                    currentWeek,
                                                    1
                                                ),
                                        SizeF(340f, 64f) to createRemoteView(
                                            context,
                                            RemoteViews(
                                                context.packageName,
                                                R.layout.week_view_app_widget_large
                                            ),
                                            currentWeek,
                                            2
                                        )
                                    )

                                    val remoteViews: RemoteViews? =
                                        if (Build.VERSION.SDK_INT >= 31) {
                                            // From API 31 the size-mapped RemoteViews constructor
                                            // lets the host choose the layout that fits the
                                            // widget's current size. Older versions always receive
                                            // the large layout.
                                            RemoteViews(mapper)
                                        } else {
                                            createRemoteView(
                                                context,
                                                RemoteViews(
                                                    context.packageName,
                                                    R.layout.week_view_app_widget_large
                                                ),
                                                currentWeek,
                                                2
                                            )
                                        }

                                    // Instruct the widget manager to update the widget
                                    remoteViews?.let { views ->
                                        appWidgetManager.updateAppWidget(appWidgetId, views)
                                    }
                                }
                            }, { })
                        )
                    }
                }

                override fun onFailure(e: ParseException) {}
            }
        )
    }

    /**
     * Maps positions 0 to 6 onto the ring and label ids of the seven day slots. Any other position
     * yields null, which callers skip.
     */
    private fun getDayOfWeek(position: Int): RemoteDayView? {
        return when (position) {
            0 -> RemoteDayView(
                R.id.circle_1,
                R.id.day_circle_text_1
            )
            1 -> RemoteDayView(
                R.id.circle_2,
                R.id.day_circle_text_2
            )
            2 -> RemoteDayView(
                R.id.circle_3,
                R.id.day_circle_text_3
            )
            3 -> RemoteDayView(
                R.id.circle_4,
                R.id.day_circle_text_4
            )
            4 -> RemoteDayView(
                R.id.circle_5,
                R.id.day_circle_text_5
            )
            5 -> RemoteDayView(
                R.id.circle_6,
                R.id.day_circle_text_6
            )
            6 -> RemoteDayView(
                R.id.circle_7,
                R.id.day_circle_text_7
            )
            else -> null
        }
    }

    /**
     * Pairs the image view id that receives a ring bitmap (progress) with the text view id that
     * receives the day label (text).
     */
    data class RemoteDayView(
        @IdRes var progress: Int,
        @IdRes var text: Int
    )

}
