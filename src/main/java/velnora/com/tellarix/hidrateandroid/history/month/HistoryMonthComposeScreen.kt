/*
 * Renders the monthly hydration history screen from a HistoryMonthPageState and reports user input
 * upward through a single action callback. The entry composable wraps everything in the theme and
 * a Scaffold with a fixed top bar. It then picks one of three bodies by state: a centered spinner,
 * a centered error text, or a lazy list. The list opens with a date and volume header, whose date
 * tap sends LaunchCalendarBottomSheet, followed by one row per page item in list order. Each body
 * receives the Scaffold's inner padding so it is laid out below the top bar.
 */
package velnora.com.tellarix.hidrateandroid.history.month

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellarix.exhaustive
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.breakdown.MonthBreakdown
import velnora.com.tellarix.hidrateandroid.history.calendar.AnimatedMonthlyCalendarView
import velnora.com.tellarix.hidrateandroid.history.chart.MonthlyChart
import velnora.com.tellarix.hidrateandroid.history.overview.MonthOverview
import velnora.com.tellarix.hidrateandroid.history.shared.DateVolumeHeader
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth

/**
 * Holds no state of its own and redraws whenever the caller passes a new viewState; events leave
 * only through actionHandler, which is handed down to the toolbar and the content list.
 */
@Composable
fun HistoryMonthComposeScreen(
    viewState: HistoryMonthPageState,
    actionHandler: (HistoryMonthPageAction) -> Unit,
) {
    // Wrapping in TellarixTheme makes MaterialTheme.colors below, including the Surface background,
    // resolve to this theme.
    TellarixTheme {
        Surface(color = MaterialTheme.colors.background) {
            // The content lambda's parameter it is the inner padding that keeps each body clear of
            // the top bar, and every state branch forwards it.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { Toolbar(actionHandler) }
            ) {
                // Content is matched by type because it carries data, while Error and Loading are
                // matched as plain values.
                when (viewState) {
                    is HistoryMonthPageState.Content -> ContentState(viewState, it, actionHandler)
                    HistoryMonthPageState.Error -> ErrorState(it)
                    HistoryMonthPageState.Loading -> LoadingState(it)
                }.exhaustive
            }
        }
    }
}

/**
 * Title and icon colours come from resources, while the bar uses the card background with zero
 * elevation, so it sits flat without a shadow.
 */
@Composable
private fun Toolbar(actionHandler: (HistoryMonthPageAction) -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.monthly_history),
                style = TextStyle(
                    color = colorResource(R.color.text_color),
                    fontSize = 18.sp
                )
            )
        },
        actions = {
            Icon(
                painter = painterResource(id = R.drawable.ic_calendar_icon),
                contentDescription = stringResource(R.string.calendar_content_description),
                tint = colorResource(R.color.water)
            )
        },
        backgroundColor = cardBackgroundColor,
        elevation = 0.dp
    )
}

@Composable
private fun ContentState(
    content: HistoryMonthPageState.Content,
    values: PaddingValues,
    actionHandler: (HistoryMonthPageAction) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxHeight(),
        contentPadding = values,
    ) {
        // The header is always the first row, ahead of every page item; isMetric is passed through
        // so the header can format both totals for the user's unit system.
        item {
            DateVolumeHeader(
                selectedDayOrMonth = DayOrMonth.Month(content.currentMonth),
                totalHydrationAmount = content.totalHydrationForMonth,
                totalVolumeAmount = content.totalVolumeForMonth,
                isMetric = content.isMetric,
                onDateClicked = { actionHandler.invoke(HistoryMonthPageAction.LaunchCalendarBottomSheet) }
            )
        }
        // Rows are built lazily by index, so only visible ones compose; for example, four page
        // items give five rows once the header is counted.
        items(content.content.size) {
            // Item types not listed below fall into the empty else branch, which takes up a row
            // slot without drawing anything.
            when (val item = content.content[it]) {
                is HistoryMonthPageItem.Overview -> {
                    MonthOverview(historyMonthPageItem = item)
                }
                is HistoryMonthPageItem.DayGraph -> {
                    // The daily goals heading shares a row with the chart, so the two scroll as
                    // one unit, with the heading indented 16dp.
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            text = stringResource(R.string.daily_goals_header),
                            modifier = Modifier.padding(start = 16.dp),
                            fontWeight = FontWeight.SemiBold,
                            style = TextStyle(colorResource(R.color.text_color), 20.sp, fontFamily = appFontFamily)
                        )
                        MonthlyChart(historyDayPageItem = item)
                    }
                }
                is HistoryMonthPageItem.Calendar -> {
                    AnimatedMonthlyCalendarView(item)
                }
                is HistoryMonthPageItem.Breakdown -> {
                    MonthBreakdown(historyMonthPageItem = item, actionHandler = actionHandler)
                }
                else -> {}
            }.exhaustive
        }
    }
}

@Composable
private fun LoadingState(values: PaddingValues) {
    // Padding is applied before the size fill, so the spinner is centered in the area below the
    // top bar rather than in the whole screen.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = colorResource(R.color.water), strokeWidth = 3.dp)
    }
}

@Composable
private fun ErrorState(values: PaddingValues) {
    val context = LocalContext.current
    // Uses the same padding-then-fill layout as LoadingState, so the message sits centered below
    // the top bar.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only a generic message is shown, because the Error state carries no detail to display.
        Text(text = context.getString(R.string.generic_error))
    }
}
