/*
 * Renders the history month page in Compose, showing a spinner, an error message or a scrolling
 * list depending on the page state passed in. The top-level screen wraps everything in the app
 * theme, a Surface and a Scaffold, then switches on the state, and only the Content state builds
 * the list. HistoryMonthItem draws each list row by picking a composable for the item's type. It
 * hands the action handler to the score calendar and breakdown rows so they can report user
 * actions. The month's hydration and volume totals appear in the overview row through an embedded
 * Android view.
 */
package velnora.com.tellarix.hidrateandroid.history.month

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.views.HydrationVolumeView
import velnora.com.tellarix.hidrateandroid.history.overview.MonthOverview
import velnora.com.tellarix.hidrateandroid.history.chart.MonthlyChart
import velnora.com.tellarix.hidrateandroid.history.calendar.HydrationScoreMonthlyCalendarView
import velnora.com.tellarix.hidrateandroid.history.calendar.AnimatedMonthlyCalendarView
import velnora.com.tellarix.hidrateandroid.history.breakdown.MonthBreakdown

@Composable
fun HomeHistoryMonthComposeScreen(
    viewState: HistoryMonthPageState,
    actionHandler: (HistoryMonthPageAction) -> Unit,
    activity: MainActivity,
    genericConfigCheck: GenericConfigCheck
) {
    TellarixTheme {
        // The list state is remembered here, above the switch on viewState, so it stays in
        // composition while the page moves through Loading and back to Content, and the scroll
        // position is kept.
        val state = rememberLazyListState()
        Surface(color = MaterialTheme.colors.background) {
            // The top bar is empty. The padding the Scaffold supplies goes to each state
            // composable, and any state that is neither Content nor Loading falls through to the
            // error view.
            Scaffold(modifier = Modifier.fillMaxSize(),
                topBar = {},
                content = { paddingValues ->
                    when (viewState) {
                        is HistoryMonthPageState.Content -> ContentState(
                            viewState,
                            paddingValues,
                            actionHandler,
                            activity,
                            genericConfigCheck,
                            state
                        )
                        is HistoryMonthPageState.Loading -> LoadingState(paddingValues)
                        else -> ErrorState(paddingValues)
                    }
                })
        }
    }
}

@Composable
private fun ErrorState(values: PaddingValues) {
    // The error text is read from string resources through the current context rather than being
    // hardcoded.
    val context = LocalContext.current
    // The message is centred in the area left inside the Scaffold padding.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = context.getString(R.string.generic_error))
    }
}

@Composable
private fun LoadingState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(R.color.water),
            strokeWidth = 3.dp
        )
    }
}

@Composable
private fun ContentState(
    content: HistoryMonthPageState.Content,
    values: PaddingValues,
    actionHandler: (HistoryMonthPageAction) -> Unit,
    activity: MainActivity,
    check: GenericConfigCheck,
    state: LazyListState
) {

    // The list scrolls with the hoisted state from the screen. Its top and bottom padding comes
    // from dimension resources rather than from the Scaffold padding values.
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight(),
        state = state,
        contentPadding = PaddingValues(
            top = dimensionResource(R.dimen.standard_top_margin),
            bottom = dimensionResource(R.dimen.standard_bottom_margin),
        )
    ) {
        // Each entry of content.content becomes one row, in list order. The whole Content object
        // is passed along as well because the overview row reads the month totals from it, not
        // from the item.
        items(content.content) { item ->
            HistoryMonthItem(item, check, content, activity, actionHandler)
        }
    }
}

/**
 * Embeds the view-based HydrationVolumeView in Compose. isMetric is forwarded to the view so it
 * can choose its units, and the activity is passed through on every call.
 */
@Composable
fun HydrationVolumeWidget(
    activity: MainActivity,
    hydration: Float,
    volume: Float,
    isMetric: Boolean
) {
    Box(modifier = Modifier.padding(top = 8.dp)) {
        // The factory runs only when the view is first created. The update block applies the
        // hydration, volume and unit values again on each recomposition with new values.
        AndroidView(
            factory = {
                val view = HydrationVolumeView(it)
                if (isMetric) {
                    view.setHydrationAndVolume(
                        activity,
                        hydration,
                        volume,
                        true
                    )
                } else {
                    view.setHydrationAndVolume(
                        activity,
                        hydration,
                        volume,
                        false
                    )
                }
                view
            },
            update = { view ->
                view.setHydrationAndVolume(
                    activity,
                    hydration,
                    volume,
                    isMetric
                )
            }
        )
    }
}

/**
 * One row of the home month page. The overview row also shows the month's hydration and volume
 * totals above it.
 */
@Composable
private fun HistoryMonthItem(
    item: HistoryMonthPageItem,
    check: GenericConfigCheck,
    content: HistoryMonthPageState.Content,
    activity: MainActivity,
    actionHandler: (HistoryMonthPageAction) -> Unit
) {
    // Every row gets 8dp of top padding. The overview row's widget adds its own 8dp Box padding,
    // so the widget sits 16dp below the previous row.
    Box(modifier = Modifier.padding(top = 8.dp)) {
        // Only the hydration score calendar and breakdown rows receive actionHandler. The
        // overview, chart and plain calendar rows get just their item.
        when (item) {
            is HistoryMonthPageItem.Overview -> Column {
                // The totals and the metric flag come from the page's Content state, so the widget
                // shows month-wide values next to the overview item.
                HydrationVolumeWidget(activity, content.totalHydrationForMonth, content.totalVolumeForMonth, content.isMetric)
                MonthOverview(historyMonthPageItem = item)
            }
            is HistoryMonthPageItem.DayGraph -> MonthlyChart(historyDayPageItem = item)
            is HistoryMonthPageItem.Calendar -> AnimatedMonthlyCalendarView(item)
            is HistoryMonthPageItem.HydrationScoreCalendar -> HydrationScoreMonthlyCalendarView(actionHandler, item)
            is HistoryMonthPageItem.Breakdown -> MonthBreakdown(historyMonthPageItem = item, actionHandler = actionHandler)
        }
    }
}
