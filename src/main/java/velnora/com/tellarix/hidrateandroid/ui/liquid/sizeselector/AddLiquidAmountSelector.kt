/*
 * Builds a drink-amount picker in Compose around one MutableState<Float> that always holds
 * millilitres. The picker has two parts: a vertical drag surface drawn by Content, and a Header
 * with an editable number and an oz/ml toggle. Both parts write the same amountStateMl.
 * processValueChange stores typed text, while Content turns accumulated drag pixels into a fill
 * level and writes it back on each recomposition, so the wave height and the shown number follow
 * each other. The toggle does not convert anything itself; it only reports the chosen unit through
 * actionHandler as AddLiquidAction.ToggleUnits.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.calendar.GradientSegmentControl
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getSelectorValueStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.jvm_extensions.ozToMl
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidAction
import velnora.com.tellarix.hidrateandroid.utils.Constants
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

const val DEFAULT_ML = 355f

/**
 * Draws only the drag surface; the text field and unit toggle come from the separate Header
 * composable.
 */
@Composable
fun AddLiquidSizeSelector(
    columnScope: BoxScope,
    amountStateMl: MutableState<Float>,
    liquid: TellarixLiquid,
    isMetric: Boolean,
    togglePadding: Dp,
    actionHandler: (AddLiquidAction) -> Unit,
) {
    Content(
        columnScope,
        amountStateMl,
        liquid,
        isMetric
    )
}

/**
 * Shows a dash instead of the editable amount when the selected liquid is "ALL_DRINKS". Both rows
 * take the caller's modifier, each with its own alignment inside the full-width Box.
 */
@Composable
fun Header(
    modifier: Modifier,
    amountStateMl: MutableState<Float>,
    isMetric: Boolean,
    togglePadding: Dp,
    selectedLiquidState: MutableState<TellarixLiquid>,
    actionHandler: (AddLiquidAction) -> Unit
) {
    val amountText = if (isMetric) stringResource(R.string.add_liquid_ml) else stringResource(R.string.add_liquid_oz)
    val focusManager = LocalFocusManager.current
    // The comparison is >= because processValueChange clamps to exactly this maximum, so a clamped
    // entry is shown in the warning colour.
    val warningColor = colorResource(id = if (amountStateMl.value >= Constants.MAXIMUM_INPUT_ML) R.color.alert_yellow else R.color.text_color)

    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
        Row(
            modifier = modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            if (selectedLiquidState.value.objectId != "ALL_DRINKS") {
                // The field shows the stored amount formatted again, not the raw keystrokes, so
                // each edit is parsed to ml, stored, and redisplayed through
                // getSelectorValueStringFromAmountMl.
                BasicTextField(
                    modifier = Modifier
                        .alignByBaseline()
                        .width(IntrinsicSize.Min)
                        .clearFocusOnKeyboardDismiss(),
                    value = amountStateMl.value.getSelectorValueStringFromAmountMl(isMetric),
                    onValueChange = { newInput: String -> processValueChange(newInput, amountStateMl, isMetric) },
                    textStyle = TellarixTypography.liquidTitle.copy(color = warningColor),
                    readOnly = false,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    singleLine = true,
                    maxLines = 1,
                    cursorBrush = SolidColor(colorResource(id = R.color.water)),
                )
                Text(
                    modifier = Modifier
                        .alignByBaseline()
                        .padding(start = 4.dp),
                    text = amountText,
                    maxLines = 1,
                    style = TellarixTypography.liquidSubtitle.copy(color = warningColor)
                )
            } else {
                Text(
                    text = "-",
                    modifier = Modifier
                        .alignByBaseline()
                        .padding(start = 4.dp),
                    maxLines = 1,
                    style = TellarixTypography.liquidTitle
                )
            }
        }

        // The toggle row sits at the end of the same Box, inset by togglePadding, so it overlaps
        // the centred amount row only if space is tight.
        Row(
            modifier = modifier.align(Alignment.CenterEnd).padding(horizontal = togglePadding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            UnitToggle(isMetric, actionHandler)
        }
    }
}

/**
 * A two-segment oz/ml control whose highlighted segment is local state seeded from isMetric.
 */
@Composable
fun RowScope.UnitToggle(
    isMetric: Boolean,
    actionHandler: (AddLiquidAction) -> Unit
) {
    Box(modifier = Modifier
        .width(90.dp)
        .height(36.dp)
        .alignByBaseline()) {

        val oz = stringResource(R.string.add_liquid_oz)
        val ml = stringResource(R.string.add_liquid_ml)
        // remember has no keys here, so the items and the selection are set on first composition
        // only; a later isMetric change does not move the highlight.
        val items = remember { listOf(oz, ml) }
        val selectedItem = remember { mutableStateOf(if (isMetric) items.last() else items.first()) }

        GradientSegmentControl(
            segments = items,
            selectedSegment = selectedItem.value,
            onSegmentSelected = {
                if (selectedItem.value != it) {
                    selectedItem.value = it
                    actionHandler.invoke(
                        AddLiquidAction.ToggleUnits(
                            it == ml
                        )
                    )
                }
            }, content = { item ->
                Text(
                    text = item,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TellarixTypography.toggleText
                        .copy(
                            color = if (item == selectedItem.value) colorResource(R.color.frost) else textColor,
                            fontWeight = if (item == selectedItem.value) FontWeight.W600 else FontWeight.W400
                        )
                )
            })
    }
}

/**
 * Focus is tracked through onFocusEvent, and keyboard visibility is watched only while focused.
 * keyboardAppearedSinceLastFocused makes sure focus is cleared only after the keyboard has been
 * seen open since focus was gained. Without it, a field focused before the keyboard slides in
 * would read "closed" and drop focus at once.
 */
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {

    var isFocused by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }

    if (isFocused) {
        // Because this call sits inside the if, the layout listener exists only while focused and
        // is disposed when focus is lost.
        val isKeyboardOpen by rememberIsKeyboardOpen()

        val focusManager = LocalFocusManager.current
        // Keyed on isKeyboardOpen, so it reruns on each open or close transition.
        LaunchedEffect(isKeyboardOpen) {
            if (isKeyboardOpen) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }

    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                // Reset on every new focus gain so an earlier keyboard session does not count.
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}

@Composable
private fun rememberIsKeyboardOpen(): State<Boolean> {
    val view = LocalView.current
    // Seeded with the current measurement and updated on every global layout pass; awaitDispose
    // removes the listener when this leaves composition.
    return produceState(initialValue = view.isKeyboardOpen()) {
        val viewTreeObserver = view.viewTreeObserver
        val listener = ViewTreeObserver.OnGlobalLayoutListener { value = view.isKeyboardOpen() }

        viewTreeObserver.addOnGlobalLayoutListener(listener)

        awaitDispose { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
}

// The keyboard counts as open when it covers more than 15% of the root view's height
private fun View.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    getWindowVisibleDisplayFrame(visibleBounds)
    // Example: a root of 2000 px with visible bottom 1200 gives a difference of 800, which is more
    // than 300, so the keyboard counts as open. A visible bottom of 1950 gives 50, so it counts as
    // closed.
    val heightDiff = rootView.height - visibleBounds.bottom
    val marginOfError = rootView.height * 0.15
    return heightDiff > marginOfError
}

/**
 * Keeps the first occurrence of char, drops later ones and leaves other characters unchanged, e.g.
 * "1.2.5" with '.' gives "1.25".
 */
fun String.removeAllButFirst(char: Char): String {
    var found = false
    // found is captured by the lambda, so a single pass decides each character.
    return mapNotNull { c ->
        if (c == char) {
            if (found) {
                null
            } else {
                found = true
                c
            }
        } else {
            c
        }
    }.joinToString("")
}

// Parses typed text (ml or oz) into millilitres, capped at 3785 ml
private fun processValueChange(newInput: String, amountStateMl: MutableState<Float>, isMetric: Boolean) {
    try {
        // Empty text stores 0 rather than trying to parse.
        if (newInput != "") {
            // Every character except digits and dots is removed, so "12.5 oz" becomes "12.5", ".5"
            // becomes "0.5", and a comma separator disappears ("1,5" becomes "15").
            val inputAmountStr = "[^\\d.]".toRegex().replace(newInput, "")
                .let { str -> if (str.startsWith(".")) "0$str" else str }
                .removeAllButFirst('.')

            // If nothing numeric remains, for example with "abc", toFloat throws and the catch
            // stores 0.
            val newInputAsMl = if (isMetric) inputAmountStr.toFloat() else inputAmountStr.toFloat().ozToMl()
            amountStateMl.value = if (newInputAsMl > Constants.MAXIMUM_INPUT_ML) Constants.MAXIMUM_INPUT_ML else newInputAsMl
        } else {
            amountStateMl.value = 0f
        }
    } catch (e: Exception) {
        // Any parse failure resets the amount to 0 and logs through Timber instead of keeping the
        // previous value.
        amountStateMl.value = 0f
        Timber.e(e)
    }
}

@Composable
private fun Content(
    scope: BoxScope,
    amountStateMl: MutableState<Float>,
    liquid: TellarixLiquid,
    isMetric: Boolean
) {
    // offsetY holds drag pixels not yet applied; lastUpdated is the time of the latest drag,
    // passed to WavesOnCanvas.
    val offsetY = remember { mutableStateOf(0f) }
    val lastUpdated = remember { mutableStateOf(System.currentTimeMillis()) }

    Box(
        with(scope) {
            Modifier
                .width(dimensionResource(R.dimen.liquid_selector_width))
                .fillMaxHeight()
                .align(Alignment.Center)
        }
        .clip(RoundedCornerShape(60.dp))
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .draggable(
                    orientation = Orientation.Vertical,
                    state = rememberDraggableState { delta ->
                        offsetY.value += delta
                        lastUpdated.value = System.currentTimeMillis()
                    }
                )
                .background(color = cardBackgroundColor)
        ) {
            val density = LocalDensity.current
            var contentWidth = density.run { maxWidth.roundToPx() }
            var contentHeight = density.run { maxHeight.roundToPx() }

            // Fall back to the min constraint, then to a fixed size, when the max constraint is zero
            if (contentWidth == 0) contentWidth = density.run { (if (minWidth.roundToPx() != 0) minWidth else 102.dp).roundToPx() }
            if (contentHeight == 0) contentHeight = density.run { (if (minHeight.roundToPx() != 0) minHeight else 295.dp).roundToPx() }

            // Example: with a height of 1000 px and a drag of -100 px (upward), the change is
            // -0.1. An amount of 473.5 ml is percent 0.5, which becomes 0.6 and then 0.6*945+1 =
            // 568 ml.
            val offsetChangePercent = offsetY.value / contentHeight
            // Clamped to the 0..1 range so the level cannot leave the surface.
            val percent = max(0f, min(1f, getPercentFromAmount(amountStateMl.value) - offsetChangePercent))
            val newAmount = getAmountFromPercent(percent).let { newAmount ->
                if (!isMetric && newAmount <= 2.96f) 2.96f else newAmount
            }
            // A typed amount above the slider maximum maps to percent 1. Writing the result back
            // would replace it with getAmountFromPercent(1), so it is kept unless a downward drag
            // moves the level below full.
            if (amountStateMl.value > Constants.MAXIMUM_SLIDER_ML) {
                if (percent < 1f) {
                    amountStateMl.value = newAmount
                }
            } else {
                // This runs on every recomposition, not only on drags, so a typed amount is sent
                // through percent and back: for example 0 ml becomes percent 0 and then 1 ml.
                amountStateMl.value = newAmount
            }
            // Cleared after use so each drag delta is applied exactly once.
            offsetY.value = 0f

            // colorOne is expected as hex without '#'; parseColor throws on malformed text. Both
            // colours come from colorOne.
            val baseColor = Color(android.graphics.Color.parseColor("#${liquid.colorOne}"))
            val clipColor = Color(android.graphics.Color.parseColor("#${liquid.colorOne}"))
            // For "ALL_DRINKS" no waves are drawn, leaving only the card background.
            if (liquid.objectId != "ALL_DRINKS") {
                WavesOnCanvas(
                    percent,
                    lastUpdated.value,
                    baseColor,
                    clipColor,
                    contentWidth,
                    contentHeight
                )
            }
        }
    }
}

// Maps a fill level between 0 and 1 to an amount between 1 and 946 ml
private fun getAmountFromPercent(percent: Float): Float = (percent * 945f) + 1f

/**
 * The inverse of getAmountFromPercent up to the slider maximum, which pins at 1 above it. Amounts
 * under 1 ml give a negative value that Content clamps to 0.
 */
private fun getPercentFromAmount(amount: Float): Float =
    if (amount > Constants.MAXIMUM_SLIDER_ML) 1f else ((amount - 1f) / 945f)
