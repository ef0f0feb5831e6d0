/*
 * Renders the full goal-history screen from a GoalHistoryState: a themed Scaffold shows a spinner
 * while loading, an error message on failure, or the history list. The list is either flat or
 * split into sections with one header per calendar date, depending on the state's
 * currentlySelectedDayOrMonth. Both layouts render their rows through goalHistoryItems, show an
 * empty-result row when the history is empty, and end with a 24dp spacer. Date headers are worked
 * out when each header item composes, by comparing against the clock-based today and yesterday.
 */
package velnora.com.tellarix.hidrateandroid.history.goal.detail

import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryEmptyResultRowItem
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.exhaustive

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewitem
import velnora.com.tellarix.hidrateandroid.history.goal.state.GoalHistoryState
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.models.GoalHistoryItem
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun GoalHistoryViewAllScreen(viewState: GoalHistoryState) {
    TellarixTheme {
        Surface(color = MaterialTheme.colors.background) {
            // Reading .exhaustive off the when makes it an expression, so the compiler rejects it
            // if a GoalHistoryState case has no branch; the Scaffold padding is handed to every
            // state.
            Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
                when (viewState) {
                    is GoalHistoryState.Content -> ContentScreen(viewState, paddingValues)
                    GoalHistoryState.Error -> ErrorState(paddingValues)
                    GoalHistoryState.Loading -> LoadingState(paddingValues)
                }.exhaustive
            }
        }
    }
}

/**
 * Picks the layout only from the selected range; both branches receive the whole goalHistory list,
 * and only the Month branch groups it by date.
 */
@Composable
fun ContentScreen(viewState: GoalHistoryState.Content, paddingValues: PaddingValues) {
    Column(modifier = Modifier.fillMaxSize()) {
        when (viewState.currentlySelectedDayOrMonth) {
            is DayOrMonth.Day -> GoalHistoryDayList(viewState, paddingValues)
            is DayOrMonth.Month -> GoalHistoryMonthList(viewState, paddingValues)
        }
    }
}

/**
 * Flat list in goalHistory order with no headers; the trailing spacer is added whether or not the
 * history is empty.
 */
@Composable
private fun GoalHistoryDayList(viewState: GoalHistoryState.Content, paddingValues: PaddingValues) {
    LazyColumn(contentPadding = paddingValues) {
        if (viewState.goalHistory.isEmpty()) {
            item { GoalHistoryEmptyResultRowItem() }
        } else {
            goalHistoryItems(
                goalHistoryItemList = viewState.goalHistory,
                viewState = viewState
            )
        }
        item { Spacer(Modifier.fillMaxWidth().height(24.dp)) }
    }
}

/**
 * Splits goalHistory into runs of adjacent items on the same calendar date and emits a header item
 * followed by that run's rows. Dates [Mar 3, Mar 3, Mar 2] give a Mar 3 header with two rows, then
 * a Mar 2 header with one; a list not ordered by date would give one date several headers.
 */
@Composable
private fun GoalHistoryMonthList(viewState: GoalHistoryState.Content, paddingValues: PaddingValues) {
    LazyColumn(contentPadding = paddingValues) {
        // No logs state or empty state.
        if (viewState.goalHistory.isEmpty()) {
            item { GoalHistoryEmptyResultRowItem() }
        } else {
            // Mutable copy, so each pass can drop the run it grouped without touching the state's
            // list.
            val historyListForHeaders = viewState.goalHistory.toMutableList()

            // Each pass takes at least the first item, since it always matches its own date, so
            // the loop ends once every item is grouped.
            while (historyListForHeaders.isNotEmpty()) {
                val startingItem = historyListForHeaders.first()
                // item.time is parsed with DateTimeUtils.PARSE_DATE_FORMAT; a string that does not
                // match throws DateTimeParseException during composition.
                val startingItemDate =
                    LocalDate.parse(
                        startingItem.time,
                        DateTimeFormatter.ofPattern(DateTimeUtils.PARSE_DATE_FORMAT)
                    )

                val sublist = mutableListOf<GoalHistoryItem>()
                // Walks from the front and stops at the first item with a different date.
                for (item in historyListForHeaders) {
                    val currentItemDate = LocalDate.parse(
                        item.time,
                        DateTimeFormatter.ofPattern(DateTimeUtils.PARSE_DATE_FORMAT)
                    )

                    // dayOfYear together with year identifies one calendar date; dayOfYear alone
                    // would merge the same day from different years.
                    if (startingItemDate.dayOfYear == currentItemDate.dayOfYear &&
                        startingItemDate.year == currentItemDate.year
                    ) {
                        sublist.add(item)
                    } else {
                        break
                    }
                }

                // Removing the run makes the next pass start at the first item of the next date.
                historyListForHeaders.removeAll(sublist)

                // The title is resolved inside the item lambda, so today and yesterday are read
                // when the header composes, not when the list is built.
                item {
                    // Today is checked first, then yesterday; any other date shows the full
                    // weekday, month and two-digit day, such as "Monday, March 03".
                    val dateTitle = when {
                        startingItemDate.year == today.year && startingItemDate.month == today.month
                                && startingItemDate.dayOfYear == today.dayOfYear -> {
                            stringResource(R.string.history_today)
                        }

                        startingItemDate.year == yesterday.year && startingItemDate.month == yesterday.month
                                && startingItemDate.dayOfYear == yesterday.dayOfYear -> {
                            stringResource(R.string.history_yesterday)
                        }

                        else -> {
                            startingItemDate.format(monthDayFormatter)
                        }
                    }

                    Text(
                        text = dateTitle,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 16.dp, top = 20.dp, end = 0.dp, bottom = 8.dp),
                        style = TextStyle(
                            color = textColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight(600),
                            fontFamily = appFontFamily
                        )
                    )
                }
                // Rows for this date only, so the padding flags restart per run: the run's first
                // row has no top padding and its last row no bottom padding.
                goalHistoryItems(
                    goalHistoryItemList = sublist,
                    viewState = viewState,
                )
            }
        }

        item { Spacer(Modifier.fillMaxWidth().height(24.dp)) }
    }
}

@Composable
internal fun ErrorState(paddingValues: PaddingValues) {
    // The error text comes from the current context's string resources and is centred in the
    // padded area.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(context.getString(R.string.generic_error))
    }
}

@Composable
internal fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Centred spinner in the app's water colour, laid out the same way as the error message.
        CircularProgressIndicator(
            color = colorResource(R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * today and yesterday are read from the clock on each access, so they follow the current date.
 */
private val today: LocalDate get() = LocalDate.now()
private val yesterday: LocalDate get() = LocalDate.now().minusDays(1)
/**
 * The pattern uses the default locale, so weekday and month names follow the device language.
 */
private val monthDayFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd")

/**
 * Adds one log row per history entry, showing the entry's time in the locale's short time style.
 */
fun LazyListScope.goalHistoryItems(
    goalHistoryItemList: List<GoalHistoryItem>,
    viewState: GoalHistoryState.Content
) {
    itemsIndexed(
        items = goalHistoryItemList
    ) { index, item ->
        val activityDate = DateTimeUtils.parseParseDateString(item.time)
        // getTimeInstance(SHORT) uses the default locale, so the same entry can read 14:05 or 2:05
        // PM.
        val formattedTime =
            SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(activityDate)
        val description = item.activityDescription
        val change = item.goalChange

        // The padding flags remove the outer spacing at the list's ends: with three rows, index 0
        // gets bottom padding only, index 1 gets both and index 2 gets top only, while a single
        // row gets neither.
        GoalHistoryLogViewitem(
            activityDescription = description,
            time = formattedTime,
            goalChange = change,
            isMetric = viewState.isMetric,
            shouldAddBottomPadding = index != goalHistoryItemList.size - 1,
            shouldAddTopPadding = index != 0,
            onItemClick = {}
        )
    }
}
