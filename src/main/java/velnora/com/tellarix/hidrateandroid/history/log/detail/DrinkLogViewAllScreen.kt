/*
 * Builds the drink-log history screen. It has a themed wrapper, a content area showing either a
 * day list or a month list grouped by day, and shared toolbar, error and loading states.
 * ContentScreen picks the list from viewState.currentlySelectedDayOrMonth. In edit mode it slides
 * in a header that counts the checked sips and offers bulk liquid change and delete. Both lists
 * pass their rows to the LazyListScope extension drinkLogItems, which renders each DrinkLogItem
 * through DrinkLogViewItem and wires its clicks and checkbox changes to the view model or
 * actionHandler. Selection lives in DrinkLogState.Content, and this code only reads it.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogEmptyResultRowItem
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.calendar.util.isSameDay2
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toLocalDate
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewItem
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonCritical
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonOutline
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * Ready-made lazy-item lambdas: 16 dp and 24 dp full-width spacers and the empty-result row, each
 * defined twice in this group.
 */
internal val drinkLogViewAllLambda1: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.fillMaxWidth().height(16.dp)) }

internal val drinkLogViewAllLambda2: @Composable LazyItemScope.() -> Unit = { DrinkLogEmptyResultRowItem() }

internal val drinkLogViewAllLambda3: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.fillMaxWidth().height(24.dp)) }

internal val drinkLogViewAllLambda4: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.fillMaxWidth().height(16.dp)) }

internal val drinkLogViewAllLambda5: @Composable LazyItemScope.() -> Unit = { DrinkLogEmptyResultRowItem() }

internal val drinkLogViewAllLambda6: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.fillMaxWidth().height(24.dp)) }

/**
 * Read fresh on each access, so it follows the current date.
 */
internal val today: LocalDate get() = LocalDate.now()
/**
 * The pattern gives the full weekday name, the full month name and a two-digit day of month, using
 * the default locale.
 */
private val monthDayFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd")

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun DrinkLogViewAllScreen(
  viewState: DrinkLogState,
  actionHandler: (DrinkLogAction) -> Unit,
  viewModel: DrinkLogViewModel,
  bottomSheetScaffoldState: BottomSheetScaffoldState
) {
  // Theme and background surface wrap the content composable, which receives the same four inputs
  // in a different order.
  TellarixTheme {
    Surface(
      color = MaterialTheme.colors.background
    ) {
      // DrinkLogViewAllScreenContent takes the scaffold state and view model ahead of
      // actionHandler, unlike this function's own parameter order.
      DrinkLogViewAllScreenContent(viewState, bottomSheetScaffoldState, viewModel, actionHandler)
    }
  }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun ContentScreen(
  viewState: DrinkLogState.Content,
  paddingValues: PaddingValues,
  viewModel: DrinkLogViewModel,
  actionHandler: (DrinkLogAction) -> Unit
) {
  Column(
    modifier = Modifier.fillMaxSize()
  ) {
    // The header animates in and out with edit mode and pushes the list down while it is visible.
    AnimatedVisibility(visible = viewState.inEditMode) {
      // The count and the checked list both come from checkedSips, so the header text and the
      // button enablement always agree.
      DrinkLogEditableHeader(
        amountChecked = viewState.checkedSips.size,
        sumOfSips = viewState.sumOfSelectedSips,
        viewModel = viewModel,
        checkedSips = viewState.checkedSips,
        isMetric = viewState.isMetric
      )
    }
    Box(
      modifier = Modifier.padding(horizontal = 16.dp)
    ) {
      // The is-branches smart-cast the selection, which lets the Month branch read its YearMonth
      // value.
      when (viewState.currentlySelectedDayOrMonth) {
        is DayOrMonth.Day -> {
          // list of all drink logs of the selected day
          DrinkLogDayList(viewState, paddingValues, viewModel, actionHandler)
        }
        is DayOrMonth.Month -> {
          DrinkLogMonthList(
            viewState,
            paddingValues,
            viewModel,
            actionHandler,
            viewState.currentlySelectedDayOrMonth.value
          )
        }
      }
    }
  }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun DrinkLogDayList(
  viewState: DrinkLogState.Content,
  paddingValues: PaddingValues,
  viewModel: DrinkLogViewModel,
  actionHandler: (DrinkLogAction) -> Unit
) {
  // Shows every entry of allSipItems in the order given, under a fixed "Today" title; this
  // function does not filter by day.
  LazyColumn(contentPadding = paddingValues) {
    // add header
    item {
      Row(
        Modifier
          .fillMaxWidth()
          .padding(bottom = 8.dp)
      ) {
        Text(
          text = "Today",
          style = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
          )
        )
      }
    }
    // if there are no items, display a generic message on this tab
    if (viewState.allSipItems.isEmpty()) {
      item {
        Row(
          modifier = Modifier.padding(vertical = 16.dp)
        ) {
          Text(
            text = "You haven't logged anything yet. Come back here when you do, too see your hydration history",
            style = TellarixTypography.body,
            color = colorResource(id = R.color.text_color)
          )
        }
      }
    } else {
      // All rows go in one call, so only the first and last sips of the whole list skip top and
      // bottom padding.
      drinkLogItems(viewState.allSipItems, viewState, viewModel, actionHandler)
    }
    // add spacer to bottom of lazy column items list
    item {
      Spacer(modifier = Modifier.height(24.dp))
    }
  }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun DrinkLogMonthList(
  viewState: DrinkLogState.Content,
  paddingValues: PaddingValues,
  viewModel: DrinkLogViewModel,
  actionHandler: (DrinkLogAction) -> Unit,
  yearMonth: YearMonth
) {
  LazyColumn(contentPadding = paddingValues) {
    // The empty state adds the message plus an empty full-width row, so two items come before the
    // bottom spacer.
    if (viewState.allSipItems.isEmpty()) {
      item {
        Row(
          modifier = Modifier.padding(vertical = 16.dp)
        ) {
          Text(
            text = "You haven't logged anything yet. Come back here when you do, to see your hydration history",
            style = TellarixTypography.body,
            color = colorResource(id = R.color.text_color)
          )
        }
      }
      item {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {

        }
      }
    } else {
      // sips of the selected month, newest first, grouped below by day
      val itemsOfThisMonth =
        viewState.allSipItems.filter { sip ->
          sip.sip.time.toLocalDate().month == yearMonth.month
        }.sortedByDescending {
          it.sip.time
        }.toMutableList()
      // The filter above keeps sips whose month field equals yearMonth.month, without comparing
      // years. The descending sort makes each day's sips a contiguous prefix, so takeWhile on the
      // first sip's day takes the whole day. Example: sips at 21:00 and 08:00 on one day and 12:00
      // on an earlier day first give a header plus two rows. The second pass gives a header plus
      // one row, and the loop stops once the list is empty.
      while (itemsOfThisMonth.isNotEmpty()) {
        val itemsOnSameTime = itemsOfThisMonth.first().sip.time
        val itemsOnSameDay = itemsOfThisMonth.takeWhile {
          isSameDay2(itemsOnSameTime, it.sip.time)
        }
        // header
        item {
          // The group's first sip time is passed both as a LocalDate and as a long-style date
          // string formatted in the default locale.
          DrinkLogMonthHeader(itemsOnSameTime.toLocalDate(), SimpleDateFormat.getDateInstance(DateFormat.LONG).format(itemsOnSameTime.time))
        }
        // items
        drinkLogItems(itemsOnSameDay, viewState, viewModel, actionHandler)
        // removeAll drops every element equal to one in the group, wherever it sits in the list.
        itemsOfThisMonth.removeAll(itemsOnSameDay)
      }
    }
    // add spacer to bottom of lazy column items list
    item {
      Spacer(modifier = Modifier.height(24.dp))
    }
  }
}

/**
 * Adds one lazy row per sip. The day list calls it once, and the month list calls it once per day
 * group within the same LazyColumn. Keys use objectId, or the time plus the index within this call
 * when objectId is null. Outside edit mode, three rows get top padding false, true, true and
 * bottom padding true, true, false. A single row gets neither. Checked state is a membership test
 * of the sip in viewState.checkedSips.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalUnitApi::class)
fun LazyListScope.drinkLogItems(
  sipItems: List<DrinkLogItem>,
  viewState: DrinkLogState.Content,
  viewModel: DrinkLogViewModel,
  actionHandler: (DrinkLogAction) -> Unit
) {
  // the top item gets the top round corners, every item but the last one draws a divider
  itemsIndexed(
    sipItems,
    key = { index, item -> item.sip.objectId ?: "${item.sip.time}-$index" }
  ) { index, item ->
    if (viewState.inEditMode) {
      // In edit mode, the padding flags are not passed, so DrinkLogViewItem's
      // defaults apply. Selection goes through DrinkLogItemSelection rather than the toggle used
      // outside edit mode.
      DrinkLogViewItem(
        item.sip,
        item.bottle,
        item.liquid,
        viewState.isMetric,
        inEditState = viewState.inEditMode,
        onCheckChanged = DrinkLogItemSelectionChanged(viewModel, item),
        isChecked = item.sip in viewState.checkedSips,
        onItemClick = DrinkLogItemClick(viewState, item, viewModel, actionHandler)
      )
    } else DrinkLogViewItem(
      item.sip,
      item.bottle,
      item.liquid,
      viewState.isMetric,
      shouldAddBottomPadding = index != sipItems.size - 1,
      shouldAddTopPadding = index != 0,
      inEditState = viewState.inEditMode,
      onCheckChanged = DrinkLogItemCheckChanged(viewModel, item),
      isChecked = item.sip in viewState.checkedSips,
      onItemClick = DrinkLogItemSipClicked(actionHandler)
    )
  }
}

/**
 * Bottom-rounded panel showing the selection count and summed amount, with two equal-width buttons
 * below, 8 dp apart.
 */
@Composable
private fun DrinkLogEditableHeader(
  amountChecked: Int,
  sumOfSips: Float,
  viewModel: DrinkLogViewModel,
  checkedSips: List<TellarixSip>,
  isMetric: Boolean
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .background(cardBackgroundColor, shape = RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp))
  ) {
    Row {
      Text(
        text = "$amountChecked Selected",
        modifier = Modifier.padding(start = 16.dp, top = 28.dp),
        style = TextStyle(
          color = colorResource(id = R.color.text_color),
          fontSize = 22.sp,
          fontWeight = FontWeight.SemiBold,
          fontFamily = appFontFamily
        )
      )
      // The unit label follows isMetric, and so does the formatting of sumOfSips by
      // getDisplayStringFromAmountMl.
      val ozOrMlString = if (isMetric) stringResource(id = R.string.add_liquid_ml) else stringResource(id = R.string.add_liquid_oz)
      Text(
        text = " (${sumOfSips.getDisplayStringFromAmountMl(isMetric)} $ozOrMlString)",
        modifier = Modifier.padding(top = 28.dp),
        style = TextStyle(
          color = colorResource(id = R.color.text_color),
          fontSize = 22.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = appFontFamily
        )
      )
    }
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
      Box(
        modifier = Modifier.weight(1f)
      ) {
        // Both buttons stay disabled while checkedSips is empty. Change Liquid only asks the view
        // model to expand the bottom sheet.
        ButtonOutline("Change Liquid", enabled = checkedSips.isNotEmpty(), function = { viewModel.expandBottomSheet() })
      }
      Spacer(Modifier.width(8.dp))
      Box(
        modifier = Modifier.weight(1f)
      ) {
        // Passes the whole checked list to bulkDeleteSips in one call.
        ButtonCritical("Delete", enabled = checkedSips.isNotEmpty(), function = { viewModel.bulkDeleteSips(checkedSips) })
      }
    }
  }
}

/**
 * Flat app bar with zero elevation. The back arrow, add button and edit button each build their
 * click handler from actionHandler.
 */
@Composable
internal fun Toolbar(
  actionHandler: (DrinkLogAction) -> Unit,
  backgroundColor: Color
) {
  val context = LocalContext.current
  TopAppBar(
    title = {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // A clickable icon rather than an IconButton. Because padding follows clickable, the
        // padding is part of the touch area.
        Icon(
          Icons.Filled.ArrowBack,
          "Back",
          modifier = Modifier
            .clickable(onClick = DrinkLogViewAllPopBackAction(actionHandler))
            .padding(start = 8.dp, end = 16.dp)
        )
        Text(
          text = stringResource(id = R.string.history_drink_log),
          fontWeight = FontWeight.Bold,
          style = TellarixTypography.h3
        )
      }
    },
    actions = {
      IconButton(
        onClick = DrinkLogViewAllManualAddAction(actionHandler)
      ) {
        // The icon composables receive the current Context read at the top of Toolbar.
        DrinkLogViewAllManualAddIcon(context)
      }
      IconButton(
        onClick = DrinkLogViewAllToggleEditAction(actionHandler)
      ) {
        DrinkLogViewAllEditIcon(context)
      }
    },
    backgroundColor = backgroundColor,
    elevation = 0.dp
  )
}

@Composable
internal fun ErrorState(paddingValues: PaddingValues) {
  val context = LocalContext.current
  Column(
    modifier = Modifier
      .padding(paddingValues)
      .fillMaxWidth()
      .fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(text = context.getString(R.string.generic_error))
  }
}

@Composable
internal fun LoadingState(paddingValues: PaddingValues) {
  // Same centered layout as ErrorState, but shows a 3 dp spinner in the water color.
  Column(
    modifier = Modifier
      .padding(paddingValues)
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
