/*
 * Renders the add-bottle screen from a state value supplied by the caller, showing a spinner, a
 * grouped list of bottle choices, or an error message. AddBottleScreen draws a Scaffold with a
 * centered title and hands the Scaffold's inner padding to one of three state views, depending on
 * which kind of state it receives. ContentState builds a lazy list of up to three sections (pro,
 * tap, legacy), followed by a footer that is always present. Each row is drawn by AddBottleItem,
 * which reports taps back through actionHandler as BottleClicked carrying its configuration. The
 * screen keeps no state of its own: the caller owns the state and decides what a click does.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel.AddBottleAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel.AddBottleAction.BottleClicked
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel.AddBottleState
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration

import com.tellarix.exhaustive

/**
 * Stateless entry point; redrawing with a new state value is the only way the screen changes.
 */
@Composable
fun AddBottleScreen(
    state: AddBottleState,
    actionHandler: (AddBottleAction) -> Unit
) {
    // The Surface paints the theme background behind the whole Scaffold, matching the flat top bar
    // that has zero elevation.
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    elevation = 0.dp,
                    backgroundColor = MaterialTheme.colors.background
                ) {
                    // fillMaxWidth plus TextAlign.Center centers the title horizontally across the
                    // bar, and align(CenterVertically) centers it within the bar's row.
                    Text(
                        text = stringResource(R.string.tellarix_bottles_add_bottles),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        ) { paddingValues: PaddingValues ->
            when (state) {
                is AddBottleState.Loading -> LoadingState(paddingValues)
                is AddBottleState.Content -> ContentState(paddingValues, state, actionHandler)
                is AddBottleState.Error -> ErrorState(paddingValues)
            }.exhaustive
        }
    }
}

/**
 * Each section header is one list item and each bottle is a separate item, so rows are composed
 * lazily as they scroll in; the bottom content padding is zero.
 */
@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    state: AddBottleState.Content,
    actionHandler: (AddBottleAction) -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(paddingValues),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(
            start = dimensionResource(id = R.dimen.standard_side_margin),
            top = dimensionResource(id = R.dimen.standard_top_margin),
            end = dimensionResource(id = R.dimen.standard_side_margin),
            bottom = 0.dp
        )
    ) {

        // An empty list skips the section entirely, header included, so no heading appears without
        // rows beneath it.
        if (state.proBottles.isNotEmpty()) {

            item {
                Text(
                    text = stringResource(id = R.string.tellarix_bottles_pro),
                    style = TellarixTypography.normal.copy(
                        color = textColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // Items are added without keys, so the list identifies rows by position within the
            // section.
            state.proBottles.forEach { bottle ->
                item {
                    AddBottleItem(
                        config = bottle,
                        isFluidInMetric = state.isFluidInMetric,
                        actionHandler = actionHandler
                    )
                    // The spacer sits inside the same item as the row, so every row carries its
                    // own 10dp gap below it, the last one included.
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }

        if (state.tapBottles.isNotEmpty()) {
            item {
                // The gap above the Tap header depends on what precedes it: 24dp when pro bottles
                // were shown, otherwise 16dp. With no pro bottles, for example, the header sits
                // 16dp below the list's top content padding.
                Spacer(modifier = Modifier.height(if (state.proBottles.isNotEmpty()) 24.dp else 16.dp))
                Text(
                    text = stringResource(id = R.string.hidratespark_tap),
                    style = TellarixTypography.normal.copy(
                        color = textColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Only the Tap header has its own trailing 10dp spacer; the pro and legacy headers
                // sit directly on their first row.
                Spacer(modifier = Modifier.height(10.dp))
            }

            state.tapBottles.forEach { bottle ->
                item {
                    AddBottleItem(
                        config = bottle,
                        isFluidInMetric = state.isFluidInMetric,
                        actionHandler = actionHandler
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }

        if (state.legacyBottles.isNotEmpty()) {
            item {
                // The legacy header always gets a fixed 16dp gap, whether or not any section
                // appears above it.
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.tellarix_bottles),
                    style = TellarixTypography.normal.copy(
                        color = textColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            state.legacyBottles.forEach { bottle ->
                item {
                    AddBottleItem(
                        config = bottle,
                        isFluidInMetric = state.isFluidInMetric,
                        actionHandler = actionHandler
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }

        // The footer is added unconditionally, so a Content state with all three lists empty still
        // shows this text.
        item {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.unhappy_with_official_bottle_appearance),
                style = TellarixTypography.small.copy(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = stringResource(id = R.string.use_vessel),
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 16.sp
                )
            )
        }
    }
}

/**
 * Public row composable; its label and the click event both come from the single config passed in.
 */
@Composable
fun AddBottleItem(
    config: BottleConfiguration,
    isFluidInMetric: Boolean,
    actionHandler: (AddBottleAction) -> Unit
) {
    // The name resource follows the unit setting: isFluidInMetric true picks defaultNameResMetric,
    // false picks defaultNameRes.
    val textId = if (isFluidInMetric) {
        config.defaultNameResMetric
    } else {
        config.defaultNameRes
    }
    val text = stringResource(id = textId)
    // This local name shadows the imported theme textColor, so the label and chevron in this row
    // use the R.color.text_color resource instead.
    val textColor = colorResource(id = R.color.text_color)

    // The background and clip use the same 20dp rounded shape, and clip comes before clickable, so
    // the press ripple stays inside the rounded card. The click lambda is remembered with
    // actionHandler and config as keys, so it is rebuilt only when one of them changes.
    Row(
        modifier = Modifier
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = remember(actionHandler, config) { { actionHandler(BottleClicked(config)) } })
            .padding(vertical = 8.dp)
            .padding(start = 0.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When realisticArtIconRes is null, the row falls back to ic_alert instead of failing to
        // load an image. The bottle name doubles as the content description.
        Image(
            painter = painterResource(
                id = config.realisticArtIconRes ?: R.drawable.ic_alert
            ),
            contentDescription = text,
            modifier = Modifier.size(70.dp)
        )
        // With zero start padding, this 4dp spacer is the only gap between the image and the
        // label.
        Spacer(modifier = Modifier.width(4.dp))
        // weight(1f) lets the label take all remaining width, which pushes the chevron to the
        // row's end edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = text,
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
        // The chevron is tinted with the same color as the label so the two stay visually matched.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = stringResource(id = R.string.chevron),
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(textColor)
        )
    }
}

/**
 * Fills the padded area and centers a spinner both vertically and horizontally.
 */
@Composable
private fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Shows only a generic centered message; nothing here sends an action, so leaving this state
 * depends on the caller.
 */
@Composable
private fun ErrorState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(id = R.string.generic_error))
    }
}

/**
 * The preview calls ContentState directly, so it skips the Scaffold and title bar. It fills all
 * three sections and uses non-metric names.
 */
@Preview
@Composable
fun PreviewAddBottleScreen() {
    ContentState(
        paddingValues = PaddingValues(0.dp),
        state = AddBottleState.Content(
            proBottles = listOf(
                BottleConfiguration.PRO_21,
                BottleConfiguration.PRO_32,
                BottleConfiguration.PRO_20_TUMBLER,
                BottleConfiguration.PRO_24,
                BottleConfiguration.PRO_17
            ),
            tapBottles = listOf(
                BottleConfiguration.TAP_20,
                BottleConfiguration.TAP_24,
                BottleConfiguration.TAP_32
            ),
            legacyBottles = listOf(
                BottleConfiguration.LEGACY_V3,
                BottleConfiguration.LEGACY_V2,
                BottleConfiguration.LEGACY_V1
            ),
            isFluidInMetric = false
        ),
        actionHandler = {}
    )
}
