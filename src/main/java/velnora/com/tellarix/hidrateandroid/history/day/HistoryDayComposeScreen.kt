/*
 * Draws the daily hydration history screen as a stateless composable that renders the
 * HistoryDayPageState it receives. Every user action goes back out through actionHandler as a
 * HistoryDayPageAction. HistoryDayComposeScreen wraps a Scaffold in the app theme. That Scaffold's
 * top bar is Toolbar, and its body is picked by the state variant: ContentState, ErrorState or
 * LoadingState. Each body gets the Scaffold's padding values so it is not drawn under the top bar.
 * ContentState builds a lazy list with a fixed date header, followed by one row per page item, and
 * hands drinkLogViewModel through only to the drink log row.
 */
package velnora.com.tellarix.hidrateandroid.history.day

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import velnora.com.tellarix.hidrateandroid.history.HistoryMenuIcon
import velnora.com.tellarix.hidrateandroid.history.breakdown.DayBreakdown
import velnora.com.tellarix.hidrateandroid.history.chart.DailyChart
import velnora.com.tellarix.hidrateandroid.history.chart.LoadingChart
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLog
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.history.overview.DayOverview
import velnora.com.tellarix.hidrateandroid.history.shared.DateVolumeHeader
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth

@Composable
fun HistoryDayComposeScreen(
    viewState: HistoryDayPageState,
    actionHandler: (HistoryDayPageAction) -> Unit,
    drinkLogViewModel: DrinkLogViewModel,
) {
    // The theme wraps the Surface so that MaterialTheme.colors.background resolves to the
    // TellarixTheme palette rather than the default one.
    TellarixTheme {
        Surface(color = MaterialTheme.colors.background) {
            // Scaffold works out the inner padding from the top bar and passes it to the content
            // lambda. Each state branch below must apply it, or its content will overlap the
            // toolbar.
            Scaffold(
                modifier = Modifier
                    .fillMaxSize(),
                topBar = {
                    Toolbar(actionHandler)
                },
                content = { paddingValues ->
                    when (viewState) {
                        is HistoryDayPageState.Content -> ContentState(
                            viewState,
                            paddingValues,
                            drinkLogViewModel,
                            actionHandler,
                        )
                        // Error and Loading are matched by identity without is, so they are
                        // singleton states that carry no data. Only Content holds the day's
                        // values.
                        HistoryDayPageState.Error -> ErrorState(paddingValues)
                        HistoryDayPageState.Loading -> LoadingState(paddingValues)
                    }.exhaustive
                })
        }
    }
}

/**
 * Fills the padded area and centres a single generic error message both ways. No retry or other
 * action is offered.
 */
@Composable
fun ErrorState(paddingValues: PaddingValues) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(context.getString(R.string.generic_error))
    }
}

/**
 * Shows the loading placeholder, which is laid out like the content page. It has an hourly goals
 * section and a drink log section, each a header above a LoadingChart placeholder, stacked and
 * centred vertically.
 */
@Composable
fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.padding(top = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // hideAction is true here and the click lambda is empty, so the hourly goals
                // header shows no usable action while loading.
                GenericHeader(
                    stringResource(R.string.hourly_goals_header),
                    hideAction = true,
                ) { /* Ignore */ }
                LoadingChart()
            }
        }
        Box(
            modifier = Modifier.padding(top = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                // This header leaves hideAction at its default. Its click lambda does nothing, so
                // any tap during loading has no effect.
                GenericHeader(
                    stringResource(R.string.history_drink_log),
                ) { /* Disabled */ }
                LoadingChart()
            }
        }
    }
}

/**
 * Renders the loaded day as one LazyColumn. The Scaffold padding goes in as contentPadding rather
 * than a modifier, so rows scroll under the padding instead of being clipped by it.
 */
@Composable
private fun ContentState(
    content: HistoryDayPageState.Content,
    paddingValues: PaddingValues,
    drinkLogViewModel: DrinkLogViewModel,
    actionHandler: (HistoryDayPageAction) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxHeight(),
        contentPadding = paddingValues
    ) {
        // The date header is always the first row, whatever content.content holds. Tapping it
        // sends LaunchCalendarBottomSheet so the user can choose another date.
        item {
            DateVolumeHeader(
                DayOrMonth.Day(content.currentDate),
                content.totalHydrationForDay,
                content.totalVolumeForDay,
                content.isMetric,
            ) { actionHandler(HistoryDayPageAction.LaunchCalendarBottomSheet) }
        }
        // Adds one lazy row per page item, in list order, so the list's order is the screen's
        // order. If the list is empty, only the date header is shown.
        content.content.forEach { item ->
            item {
                // DayGraph, Overview, DrinkLog and Breakdown each map to their own composable. Any
                // other item type falls to the else branch and draws nothing.
                when (item) {
                    is HistoryDayPageItem.DayGraph ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Only the day graph gets its title here, with a 16 dp start inset, 20
                            // sp semi-bold text, the app font family and the text_color resource.
                            // The other sections draw their own headers.
                            Text(
                                text = stringResource(R.string.hourly_goals_header),
                                modifier = Modifier.padding(start = 16.dp),
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(
                                    color = colorResource(R.color.text_color),
                                    fontSize = 20.sp,
                                    fontFamily = appFontFamily
                                )
                            )
                            DailyChart(historyDayPageItem = item)
                        }
                    is HistoryDayPageItem.Overview -> DayOverview(historyDayPageItem = item)
                    is HistoryDayPageItem.DrinkLog -> DrinkLog(
                        historyDayPageItem = item,
                        drinkLogViewModel = drinkLogViewModel,
                        actionHandler = actionHandler,
                    )
                    is HistoryDayPageItem.Breakdown -> DayBreakdown(historyDayPageItem = item, actionHandler = actionHandler)
                    else -> {
                        // Ignore
                    }
                }.exhaustive
            }
        }
    }
}

/**
 * Shows a top bar with an empty title and no elevation, whose only content is one action icon. Its
 * background is the card colour, so it blends with the cards below.
 */
@Composable
private fun Toolbar(actionHandler: (HistoryDayPageAction) -> Unit) {
    val context = LocalContext.current

    TopAppBar(
        title = { },
        actions = {
            // Opens the manual add screen
            IconButton(onClick = { actionHandler(HistoryDayPageAction.LaunchManualAddFragment) }) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it. The
                // label resource supplies the accessibility description.
                Icon(
                    painter = painterResource(HistoryMenuIcon.ManualAdd.icon()),
                    contentDescription = context.getString(HistoryMenuIcon.ManualAdd.label),
                    tint = Color.Unspecified,
                )
            }
        },
        backgroundColor = cardBackgroundColor,
        elevation = 0.dp,
    )
}
