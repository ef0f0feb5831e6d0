/*
 * Renders the history breakdown detail screen with Jetpack Compose, showing a list of sip items,
 * an error message or a loading spinner depending on the view state. The top-level composable owns
 * the selected row index as remembered state and passes it down, with a setter, to the list header
 * and to every row. User actions such as going back leave through the single actionHandler
 * callback. Rows appear in the reverse order of allSipItems, and selection is tracked by position
 * in that reversed list rather than by item identity.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.breakdown.SipBreakdownItem
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getShortDisplayStringFromAmountMl

/**
 * Any view state other than Content or Error falls into the else branch and shows the loading
 * spinner, and the toolbar stays visible in every state.
 */
@Composable
fun HistoryBreakdownDetailScreen(
    viewState: HistoryBreakdownDetailState,
    actionHandler: (action: HistoryBreakdownAction) -> Unit
) {
    TellarixTheme {
        Surface(color = MaterialTheme.colors.background) {
            Scaffold(topBar = { Toolbar(actionHandler) }) { paddingValues ->
                when (viewState) {
                    is HistoryBreakdownDetailState.Content -> {
                        // The index lives only inside the Content branch, so it starts at 0 and
                        // resets whenever the state leaves Content and comes back. It has no
                        // remember keys, so a new Content with a shorter list can keep an index
                        // that matches no row, and then no row is highlighted.
                        var selectedIndex by remember { mutableStateOf(0) }
                        ContentState(
                            viewState,
                            paddingValues,
                            selectedIndex,
                            { selectedIndex = it },
                            actionHandler
                        )
                    }
                    is HistoryBreakdownDetailState.Error -> ErrorState(paddingValues)
                    else -> LoadingState(paddingValues)
                }
            }
        }
    }
}

/**
 * Provides the only way out of this screen: tapping the back arrow sends PopBackStack through
 * actionHandler.
 */
@Composable
private fun Toolbar(
    actionHandler: (action: HistoryBreakdownAction) -> Unit
) {
    TopAppBar(
        backgroundColor = cardBackgroundColor,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because clickable comes before padding, the 8dp and 16dp paddings are part of the
            // tap target, which makes the small arrow easier to hit.
            Icon(
                Icons.Filled.ArrowBack, "Back",
                modifier = Modifier
                    .clickable { actionHandler(HistoryBreakdownAction.PopBackStack) }
                    .padding(start = 8.dp, end = 16.dp)
            )
            Text(
                text = stringResource(R.string.history_breakdown),
                fontWeight = FontWeight.Bold,
                style = TellarixTypography.h3
            )
        }
    }
}

/**
 * Places the header and the rows in one LazyColumn so they scroll together. The list state and
 * coroutine scope are created here but handed only to ContentHeader; the rows don't use them.
 */
@Composable
private fun ContentState(
    content: HistoryBreakdownDetailState.Content,
    paddingValues: PaddingValues,
    selectedIndex: Int,
    onIndexChange: (newIndex: Int) -> Unit,
    actionHandler: (action: HistoryBreakdownAction) -> Unit
) {
    val configuration = LocalConfiguration.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.padding(paddingValues)
    ) {
        LazyColumn(state = listState) {
            item {
                ContentHeader(
                    configuration,
                    content,
                    selectedIndex,
                    onIndexChange,
                    coroutineScope,
                    listState
                )
            }

            // Each row's index is its position after reversing. For allSipItems [a, b, c], row 0
            // is c, so the initial selectedIndex of 0 highlights the last item of the data.
            content.data.allSipItems.reversed().forEachIndexed { index: Int, sipItem: SipBreakdownItem ->
                item {
                    BreakdownViewItem(
                        sipItem,
                        index == selectedIndex,
                        onIndexChange,
                        index,
                        content.data.isMetric
                    )
                }
            }

            // Leaves a 16dp gap below the last row.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Draws one rounded card. Tapping it reports its own index, and the parent decides whether the
 * card is shown as selected.
 */
@Composable
private fun BreakdownViewItem(
    item: SipBreakdownItem,
    selected: Boolean,
    onIndexSelected: (Int) -> Unit,
    currentIndex: Int,
    isMetric: Boolean
) {

    val context = LocalContext.current

    // Clip comes before background and clickable, so the card color and the press ripple both
    // follow the 20dp rounded corners.
    var heightModifier =
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
            .defaultMinSize(minHeight = 64.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(cardBackgroundColor)
            .clickable { onIndexSelected(currentIndex) }

    // The border is added last, so it is drawn around the already clipped card with the same 20dp
    // shape. Unselected cards have no border at all.
    if (selected) {
        heightModifier = heightModifier.border(2.dp, colorResource(id = R.color.water), RoundedCornerShape(20.dp))
    }

    Box(modifier = heightModifier) {

        // With matchParentSize the row takes the Box's size instead of setting it. The card height
        // therefore comes from the 64dp minimum, and content taller than that is not given extra
        // room.
        Row(modifier = Modifier.matchParentSize(), verticalAlignment = Alignment.CenterVertically) {
            // Fixed weight ratios keep the columns aligned across rows.
            Image(
                painter = item.imageUrlOrRes.getImagePainter { crossfade(true) },
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(40.dp)
                    .weight(1.4f, true)
            )

            // Holds the largest share of width, 3 of 8.7 total weight, about 34%. A long name is
            // cut to one line with an ellipsis, so it never pushes the amount and percentage
            // columns.
            Text(
                text = item.displayName.getText(context),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(3f, true),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    letterSpacing = (-0.39).sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The nested Row with Arrangement.End right-aligns the amount inside its weighted
            // slot. The amounts then line up at the right edge from card to card, whatever their
            // text length.
            Row(
                modifier = Modifier
                    .padding(end = 18.dp)
                    .weight(2.5f, true),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The extension formats the amount in units chosen by isMetric, which comes from
                // the screen data and not from this row.
                Text(
                    text = item.absoluteAmount.getShortDisplayStringFromAmountMl(isMetric),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        letterSpacing = (-0.39).sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Row(
                modifier = Modifier
                    .padding(end = 18.dp)
                    .weight(1.8f, true),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The percentage is shown exactly as displayPercentage gives it, with a literal
                // percent sign appended. No rounding or clamping happens here.
                Text(
                    text = "${item.displayPercentage}%",
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        letterSpacing = (-0.39).sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Centers the spinner in the area below the toolbar, because the Scaffold padding is applied
 * before filling the size.
 */
@Composable
private fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Shows a fixed generic error text with no retry action. The only way forward from here is the
 * toolbar's back arrow.
 */
@Composable
private fun ErrorState(paddingValues: PaddingValues) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The string is resolved through the context rather than stringResource, so it is read
        // from resources whenever this composable recomposes.
        Text(context.getString(R.string.generic_error))
    }
}
