/*
 * Builds the add/adjust liquid screen: a scaffold whose body shows a loading spinner, an error
 * message or the editing content, depending on AddLiquidState. The content keeps three pieces of
 * local Compose state: the amount in millilitres, the selected liquid and the count-towards-goal
 * flag. These are created per screen state and handed to every section, so a tap in one section
 * (quick add, drink carousel, size selector) is seen at once by the others without a round trip
 * through the view model. User decisions leave the screen as AddLiquidAction values sent to the
 * view model's setAction. The carousel at the bottom scales its drinks by distance from the center
 * and scrolls to whichever liquid becomes selected.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalDensity

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation

import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

import velnora.com.design.components.TellarixToolbar
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.addLiquidCardBackgroundColor
import velnora.com.design.theme.addLiquidCardDisabledBackgroundColor
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.faintTextColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonOutline
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd
import velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector.AddLiquidSizeSelector
import velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector.Header

import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * Carousel item size in dp away from the center; items grow from this to maxLiquidSize as they
 * near the middle.
 */
private const val minLiquidSize = 50
/**
 * Carousel item size in dp at the exact center. It is also the size of the selection ring, and
 * half of it sets the carousel's side padding.
 */
private const val maxLiquidSize = 64
/**
 * Top padding in dp for off-center carousel items. It shrinks to zero at the center, so a centered
 * item (64 + 0) stands 8dp taller than an edge item (50 + 6).
 */
private const val maxLiquidPaddingTop = 6

/**
 * Entry point for the screen; the caller supplies both the state to render and the view model that
 * receives the toolbar, form and footer actions.
 */
@Composable
fun AddLiquidScreen(
    state: AddLiquidState,
    viewModel: AddLiquidViewModel,
    isAdjust: Boolean
) {
    TellarixTheme {
        // Each remember below is keyed on the matching default from the state. The local value
        // therefore survives recompositions, and new state objects that carry the same default,
        // but is reset when a different default arrives. Unsaved user edits are lost only when
        // that default changes.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { Toolbar(isAdjust, viewModel::setAction) },
            content = { innerPadding ->
                when (state) {
                    is AddLiquidState.Content -> ContentState(
                        innerPadding,
                        state,
                        remember(state.defaultLiquidAmount) { mutableStateOf(state.defaultLiquidAmount) },
                        remember(state.defaultSelectedLiquid) { mutableStateOf(state.defaultSelectedLiquid) },
                        remember(state.countTowardsGoal) { mutableStateOf(state.countTowardsGoal) },
                        state.isMetric,
                        viewModel::setAction,
                        viewModel
                    )

                    // Error and Loading carry no data; they only need the scaffold padding so they
                    // are not drawn under the toolbar.
                    AddLiquidState.Error -> ErrorState(innerPadding)
                    AddLiquidState.Loading -> LoadingState(innerPadding)
                }
            }
        )
    }
}

/**
 * Top bar shared by both modes; only the title and the trailing icon depend on isAdjust.
 */
@Composable
private fun Toolbar(
    isAdjust: Boolean,
    actionHandler: (AddLiquidAction) -> Unit
) {
    val title = when {
        isAdjust -> R.string.nav_bar_title_adjust_liquid
        else -> R.string.nav_bar_title_add_liquid
    }
    // The second argument is the navigation callback and sends BackPressed in either mode.
    TellarixToolbar(
        stringResource(title),
        { actionHandler(AddLiquidAction.BackPressed) },
        {
            // In adjust mode the trailing slot is the delete icon and sends DeleteClicked; the
            // adjustment itself is saved by the save button. Otherwise the close icon sends
            // BackPressed, the same action as the toolbar's back callback.
            when {
                isAdjust -> IconButton(onClick = { actionHandler(AddLiquidAction.DeleteClicked) }) {
                    AddLiquidDeleteIcon()
                }
                else -> IconButton(onClick = { actionHandler(AddLiquidAction.BackPressed) }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        },
        true
    )
}

/**
 * Shown while the state is Loading; the spinner uses the app's water color and sits in the area
 * left after the scaffold padding.
 */
@Composable
private fun LoadingState(paddingValues: PaddingValues) {
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            CircularProgressIndicator(
                color = colorResource(id = R.color.water),
                strokeWidth = 3.dp
            )
        }
    )
}

/**
 * Lays out the form top to bottom: the date/time row, the count-towards-goal row, a flexible
 * middle area, then the drink carousel and action button. The middle area holds the amount header,
 * the size selector and the quick adds. The three MutableState parameters are owned by
 * AddLiquidScreen and written by several children. content supplies read-only data such as the
 * dates, quick adds and liquid list.
 */
@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    content: AddLiquidState.Content,
    mutableAmount: MutableState<Float>,
    mutableSelectedLiquid: MutableState<TellarixLiquid>,
    mutableCountTowardsGoal: MutableState<Boolean>,
    isMetric: Boolean,
    actionHandler: (AddLiquidAction) -> Unit,
    viewModel: AddLiquidViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(8.dp))
        DateTimeRow(content, actionHandler)
        // Receives the selected liquid so the switch can be disabled for an alcoholic drink chosen
        // anywhere else on the screen.
        CountTowardsGoalRow(mutableSelectedLiquid, mutableCountTowardsGoal, actionHandler)
        // weight(1f) gives this area all the height left between the rows above and the footer
        // below. BoxWithConstraints exposes the area's maxWidth for the width math inside it.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
            content = {
                val liquidSelectorWidth =
                    dimensionResource(id = R.dimen.liquid_selector_width)
                val quickAddsEndPadding = (maxWidth - liquidSelectorWidth) / 4f - 24.dp
                val amountSelectorWidth = (maxWidth - liquidSelectorWidth) / 4f - 45.dp

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // Both derived widths take a quarter of the horizontal room outside the size
                    // selector and subtract a fixed offset. With maxWidth 400dp and a 200dp
                    // selector, each quarter is 50dp, giving 26dp end padding for the quick adds
                    // and 5dp for amountSelectorWidth. Header and the size selector get the same
                    // width and the same amount state.
                    Header(
                        modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
                        mutableAmount,
                        isMetric,
                        amountSelectorWidth,
                        mutableSelectedLiquid,
                        actionHandler
                    )
                    // The size selector and the quick adds share one full-size Box. QuickAdds is
                    // declared second, so it is drawn above the selector, pinned to the end edge
                    // and vertically centered.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        content = {
                            AddLiquidSizeSelector(
                                this,
                                mutableAmount,
                                mutableSelectedLiquid.value,
                                isMetric,
                                amountSelectorWidth,
                                actionHandler
                            )
                            QuickAdds(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = quickAddsEndPadding)
                                    .padding(top = 0.dp),
                                content,
                                isMetric,
                                mutableAmount,
                                mutableSelectedLiquid
                            )
                        }
                    )
                }
            }
        )

        // The footer reads the same amount and liquid states, so Save carries whatever the header,
        // selector, quick adds or carousel last set.
        LiquidListFooter(
            content,
            mutableAmount,
            mutableSelectedLiquid,
            actionHandler,
            viewModel
        )
    }
}

/**
 * Shows the entry's date and time as tappable chips, with a divider underneath. Tapping a chip
 * only sends the matching picker action; the chips display content.dateString and
 * content.timeString as given.
 */
@Composable
private fun DateTimeRow(
    content: AddLiquidState.Content,
    actionHandler: (AddLiquidAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(R.string.add_liquid_date),
                style = TellarixTypography.normal,
                textAlign = TextAlign.Start
            )

            // The date chip keeps its own interaction source so its indication can be switched per
            // canEditDate.
            val interactionSourceDate = remember { MutableInteractionSource() }
            val indication: Indication?
            val originalTextColor: Color
            val originalBackgroundColor: Color
            // Picks the indication from canEditDate; when it is false the indication is null, so a
            // tap gives no visual feedback.
            when {
                content.canEditDate -> {
                    indication = LocalIndication.current
                    originalTextColor = textColor
                    originalBackgroundColor = addLiquidCardBackgroundColor
                }
                else -> {
                    indication = null
                    originalTextColor = faintTextColor
                    originalBackgroundColor = addLiquidCardDisabledBackgroundColor
                }
            }
            // The chip stays clickable even when the date cannot be edited. The canEditDate check
            // inside onClick is what stops DatePickerClicked from being sent, and alpha 0.5 dims
            // the chip.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(cardBackgroundColor)
                    .clickable(interactionSource = interactionSourceDate,
                        indication = indication,
                        onClick = {
                            if (content.canEditDate)
                                actionHandler(AddLiquidAction.DatePickerClicked)
                        })
                    .alpha(
                        when (content.canEditDate) {
                            true -> 1f
                            else -> .5f
                        }
                    ),
                content = {
                    Text(
                        modifier = Modifier.padding(
                            start = 12.dp,
                            top = 8.dp,
                            end = 12.dp,
                            bottom = 8.dp
                        ),
                        text = content.dateString,
                        style = TellarixTypography.normal,
                        textAlign = TextAlign.Center,
                    )
                }
            )

            // The time chip has no guard: it is always clickable with the default indication and
            // always sends TimePickerClicked, even when the date is locked.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(cardBackgroundColor)
                    .clickable(onClick = { actionHandler(AddLiquidAction.TimePickerClicked) }),
                content = {
                    Text(
                        modifier = Modifier.padding(
                            start = 12.dp,
                            top = 8.dp,
                            end = 12.dp,
                            bottom = 8.dp
                        ),
                        text = content.timeString,
                        color = textColor,
                        style = TellarixTypography.normal,
                        textAlign = TextAlign.Center,
                    )
                }
            )
        }
        // Divider under the date row, 8dp below the chips.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = colorResource(R.color.divider),
            thickness = 1.5.dp
        )
    }
}

/**
 * Shows the count-towards-goal switch. Whether it is live depends on the selected liquid's alcohol
 * value, so picking a different drink anywhere on the screen enables or disables it on the next
 * recomposition.
 */
@Composable
private fun CountTowardsGoalRow(
    mutableSelectedLiquid: MutableState<TellarixLiquid>,
    mutableCountTowardsGoal: MutableState<Boolean>,
    actionHandler: (AddLiquidAction) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Any alcohol value above zero dims the label to half opacity, matching the disabled
            // switch below.
            Text(
                modifier = if (mutableSelectedLiquid.value.alcohol <= 0f) {
                    Modifier.weight(1f)
                } else {
                    Modifier.weight(1f).alpha(.5f)
                },
                text = stringResource(R.string.count_towards_goal),
                style = TellarixTypography.normal,
                textAlign = TextAlign.Start
            )
            when (mutableSelectedLiquid.value.alcohol <= 0f) {
                // Sends the toggle to the view model first, then updates the local state so the
                // switch redraws in its new position; the switch shows the local value.
                true -> Switch(
                    checked = mutableCountTowardsGoal.value,
                    onCheckedChange = {
                        actionHandler(AddLiquidAction.ToggleCountTowardsGoal(it))
                        mutableCountTowardsGoal.value = it
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = colorResource(R.color.water),
                        checkedTrackAlpha = 1f,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = Color.Black,
                        uncheckedTrackAlpha = .6f,
                    )
                )
                // The stored flag is left untouched here, so switching back to a non-alcoholic
                // drink shows the earlier choice again. The dimmer unchecked track alpha (.2
                // versus .6) marks this switch as inactive.
                false -> {
                    // Alcoholic drinks never count towards the goal, so the switch stays off
                    Switch(
                        checked = false,
                        onCheckedChange = {},
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = colorResource(R.color.water),
                            checkedTrackAlpha = 1f,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = Color.Black,
                            uncheckedTrackAlpha = .2f,
                        )
                    )
                }
            }
        }
        // Divider under the switch row; unlike the date row's divider it has no top padding.
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(R.color.divider),
            thickness = 1.5.dp
        )
    }
}

/**
 * Lists the state's quick adds in a column spaced 16dp apart; each button can overwrite both the
 * amount and the selected liquid. An empty quickAdds list renders nothing.
 */
@Composable
private fun QuickAdds(
    modifier: Modifier,
    content: AddLiquidState.Content,
    isMetric: Boolean,
    mutableAmount: MutableState<Float>,
    mutableSelectedLiquid: MutableState<TellarixLiquid>,
) {
    val quickAdds = content.quickAdds
    LazyColumn(
        modifier = modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            items(quickAdds) { quickAdd ->
                QuickAddButton(
                    Modifier,
                    isMetric,
                    quickAdd,
                    mutableAmount,
                    mutableSelectedLiquid
                )
            }
        }
    )
}

/**
 * Interactive quick add: a round drink image with an amount label underneath. Tapping the image
 * writes the preset amount and its liquid into the shared states in one click. That updates the
 * header, size selector and footer, and makes the carousel scroll to the liquid.
 */
@Composable
fun QuickAddButton(
    modifier: Modifier,
    isMetric: Boolean,
    quickAdd: QuickAdd,
    amountStateMl: MutableState<Float>,
    selectedLiquidState: MutableState<TellarixLiquid>,
) {
    // The amount is stored in millilitres; the extension turns it into the number shown in the
    // user's unit, and the string resource adds the ml or oz label.
    val displayString = quickAdd.amountMl.getDisplayStringFromAmountMl(isMetric)
    val label = when {
        isMetric -> stringResource(R.string.preset_label_ml, displayString)
        else -> stringResource(R.string.preset_label_oz, displayString)
    }

    val interactionSource = remember { MutableInteractionSource() }
    val rippleColor = colorResource(id = R.color.text_color)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil crops the image to a circle and clip bounds the image and its 50dp-radius ripple to
        // CircleShape.
        Image(
            painter = rememberImagePainter(
                data = quickAdd.liquid.imageUrl,
                imageLoader = LocalImageLoader.current,
                builder = {
                    transformations(CircleCropTransformation())
                }
            ),
            contentDescription = quickAdd.liquid.name,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        radius = 50.dp,
                        color = rippleColor
                    ),
                    onClick = {
                        amountStateMl.value = quickAdd.amountMl
                        selectedLiquidState.value = quickAdd.liquid
                    }
                )
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = label,
            style = TellarixTypography.toggleText
        )
    }
}

/**
 * Display-only overload with no click handling. It shows the same image and amount label plus the
 * liquid's name, each text held to one line with an ellipsis, and applies the passed modifier to
 * its column.
 */
@Composable
fun QuickAddButton(
    modifier: Modifier,
    isMetric: Boolean,
    quickAdd: QuickAdd,
) {
    val displayString = quickAdd.amountMl.getDisplayStringFromAmountMl(isMetric)
    val label = when {
        isMetric -> stringResource(R.string.preset_label_ml, displayString)
        else -> stringResource(R.string.preset_label_oz, displayString)
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = rememberImagePainter(
                data = quickAdd.liquid.imageUrl,
                imageLoader = LocalImageLoader.current,
                builder = {
                    transformations(CircleCropTransformation())
                }
            ),
            contentDescription = quickAdd.liquid.name,
            modifier = Modifier.size(50.dp)
        )
        // Together with the label's own 4dp top padding, this leaves 8dp between the image and the
        // amount.
        Spacer(Modifier.height(4.dp))
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = label,
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                letterSpacing = (-0.39f).sp
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
        // Smaller name text under the amount, in the same font family and color.
        Text(
            modifier = Modifier,
            text = quickAdd.liquid.name,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                letterSpacing = (-0.29f).sp
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows the drink carousel and one action button below it, 45% of the width. The button is chosen
 * from the selected liquid on each recomposition, in this order: the all-drinks entry, then a
 * premium liquid without premium access, then the normal save.
 */
@Composable
private fun LiquidListFooter(
    content: AddLiquidState.Content,
    mutableAmount: MutableState<Float>,
    mutableSelectedLiquid: MutableState<TellarixLiquid>,
    actionHandler: (AddLiquidAction) -> Unit,
    viewModel: AddLiquidViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val elements = content.elements
        LiquidList(elements, mutableSelectedLiquid, viewModel)
        Box(
            modifier = Modifier
                .fillMaxWidth(.45f),
            contentAlignment = Alignment.TopStart, content = {
                when {
                    // The click lambda reads the selection again at tap time. If it is still the
                    // all-drinks entry it sends AllDrinksClicked; otherwise it saves the current
                    // amount and liquid.
                    mutableSelectedLiquid.value.objectId == "ALL_DRINKS" -> ButtonOutline(
                        text = stringResource(R.string.drink_list),
                        enabled = true,
                        function = {
                            when (mutableSelectedLiquid.value.objectId) {
                                "ALL_DRINKS" -> actionHandler(AddLiquidAction.AllDrinksClicked)
                                else -> {
                                    val amountMl = mutableAmount.value
                                    val currentLiquid = mutableSelectedLiquid.value
                                    actionHandler(
                                        AddLiquidAction.SaveClicked(
                                            amountMl,
                                            currentLiquid
                                        )
                                    )
                                }
                            }
                        }
                    )
                    // The all-drinks check runs first, so that entry shows the drink-list button
                    // even if the copied liquid is premium. A premium liquid without premium
                    // access gets the unlock label instead of save, so this button never sends
                    // SaveClicked for it. Every other liquid gets the solid save button, which
                    // sends SaveClicked with the amount and liquid read at tap time.
                    mutableSelectedLiquid.value.premium && !viewModel.hasPremium -> ButtonOutline(
                        text = stringResource(R.string.unlock),
                        enabled = true,
                        function = {}
                    )
                    else -> ButtonSolid(
                        text = stringResource(R.string.settings_save),
                        enabled = true,
                        function = {
                            val amountMl = mutableAmount.value
                            val currentLiquid = mutableSelectedLiquid.value
                            actionHandler(
                                AddLiquidAction.SaveClicked(
                                    amountMl,
                                    currentLiquid
                                )
                            )
                        }
                    )
                }
            }
        )
    }
}

/**
 * Shown when the state is Error: a single generic message centered in the padded area.
 */
@Composable
private fun ErrorState(paddingValues: PaddingValues) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            Text(
                context.getString(R.string.generic_error),
            )
        })
}

/**
 * Horizontal carousel of the liquids plus an extra all-drinks entry, with a fixed ring at the top
 * center marking the middle slot. Items are sized by their live distance from the center. A
 * selection made anywhere on the screen scrolls the matching item into place, but scrolling or
 * flinging alone never changes the selection; only tapping an item does.
 */
@OptIn(ExperimentalSnapperApi::class)
@Composable
private fun LiquidList(
    liquids: List<TellarixLiquid>,
    mutableSelectedLiquid: MutableState<TellarixLiquid>,
    viewModel: AddLiquidViewModel
) {
    // The scroll animation is launched in this remembered scope rather than in the
    // LaunchedEffect's own scope.
    val coroutineScope = rememberCoroutineScope()

    // Side content padding of half the width minus 32dp (half of maxLiquidSize) lets the first and
    // last items reach the center; on a 360dp-wide list each side gets 148dp. The same value is
    // passed to the snapper fling behavior as endContentPadding.
    BoxWithConstraints(
        modifier = Modifier.padding(bottom = 0.dp),
        contentAlignment = Alignment.TopCenter,
        content = {
            val listState = rememberLazyListState()
            val screenHalfPaddingModifier = maxWidth / 2 - 32.dp
            val screenHalfPadding = PaddingValues(
                start = screenHalfPaddingModifier,
                end = screenHalfPaddingModifier
            )
            val snapperFlingBehavior = rememberSnapperFlingBehavior(lazyListState = listState, endContentPadding = screenHalfPaddingModifier)

            with(LocalDensity.current) {
                // Pixel values are needed because visibleItemsInfo reports offsets and sizes in
                // pixels.
                val maxWidthPx = maxWidth.roundToPx()
                // The list's horizontal center in pixels, the point that distances are measured
                // from.
                val centerPx = maxWidthPx / 2
                // maxLiquidSize in pixels, used as the falloff distance and as the default
                // distance for items not laid out; at density 2 this is 128px.
                val sizePx = maxLiquidSize.dp.roundToPx()
                // Null for an empty list; then no all-drinks entry is added and the row stays
                // empty.
                val allDrinksElement = liquids.firstOrNull()
                // The list ends with an extra "all drinks" entry that opens the full drink list
                val allLiquids = allDrinksElement?.run {
                    // The all-drinks entry is a copy of the first liquid with only id, name and
                    // image replaced. Its other fields, such as alcohol or premium, come from that
                    // first liquid. The footer and the carousel recognise it by the ALL_DRINKS id.
                    liquids.plus(
                        copy(
                            objectId = "ALL_DRINKS",
                            name = stringResource(R.string.all_drinks),
                            imageUrl = "ALL_DRINKS"
                        )
                    )
                } ?: liquids

                // Keyed on the selected liquid, so it runs on first composition and again whenever
                // any section sets a different liquid.
                LaunchedEffect(mutableSelectedLiquid.value) {
                    // Matches by objectId, so a liquid set by a quick add is found even if it is a
                    // different object from the carousel's entry.
                    val selectedIndex = allLiquids.indexOfFirst {
                        it.objectId == mutableSelectedLiquid.value.objectId
                    }
                    // indexOfFirst returns -1 when the liquid is not in the carousel; the list
                    // then keeps its current position.
                    if (selectedIndex >= 0) {
                        // Scrolling to the item puts it at the start content padding, which is the
                        // slot under the center ring.
                        coroutineScope.launch { listState.animateScrollToItem(selectedIndex) }
                    }
                }

                // Items are 4dp apart, and flings use the snapper behavior built above.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    state = listState,
                    contentPadding = screenHalfPadding,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                    flingBehavior = snapperFlingBehavior,
                    userScrollEnabled = true,
                    content = {
                        items(allLiquids.size) { index ->
                            val liquid = allLiquids[index]
                            // Reading layoutInfo during composition makes items recompose as the
                            // list scrolls, which keeps their sizes following the drag.
                            val itemInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
                            // Distance in pixels between the item's center and the list's center;
                            // items not laid out count as sizePx away, which gives the minimum
                            // size. For example, a 120px item at offset 300 on a 720px list is
                            // |300 + 60 − 360| = 0px away, so it is drawn at full size.
                            val distanceFromCenterPx = itemInfo?.let {
                                abs(it.offset + it.size / 2 - centerPx)
                            } ?: sizePx
                            // Padding and size come from the same distance, so a shrinking item
                            // also drops lower as its top padding grows. Tapping any item,
                            // including the all-drinks entry, makes it the selected liquid.
                            Image(
                                painter = rememberImagePainter(
                                    data = liquid.imageUrl,
                                    builder = {
                                        transformations(CircleCropTransformation())
                                    }
                                ),
                                contentDescription = liquid.name,
                                modifier = Modifier
                                    .padding(top = calculatePaddingTop(distanceFromCenterPx, sizePx))
                                    .size(calculateSize(distanceFromCenterPx, sizePx))
                                    .clickable { mutableSelectedLiquid.value = liquid }
                            )
                        }
                    }
                )
                // Declared after the row with a high zIndex, so the 64dp ring is drawn over the
                // items at the top center. That is where a centered item sits at full size with
                // zero top padding.
                Box(
                    modifier = Modifier
                        .size(maxLiquidSize.dp)
                        .border(
                            BorderStroke(
                                color = textColor,
                                width = 4.dp
                            ),
                            CircleShape
                        )
                        .zIndex(100f)
                )
            }
        }
    )
}

// Grows an item from the minimum to the maximum size as it approaches the center.
private fun calculateSize(distanceFromCenterPx: Int, itemWidthPx: Int): Dp {

    // Distances of sizePx or more take the else branch, so the result always stays between 50dp
    // and 64dp.
    return if (distanceFromCenterPx < itemWidthPx) {
        // Linear in closeness. With sizePx 128 and a distance of 32px, closeness is 96/128 = 0.75,
        // giving 50 + 0.75 × 14 = 60.5dp; at distance 0 the size is 64dp.
        minLiquidSize.dp + ((itemWidthPx - distanceFromCenterPx).toFloat() / itemWidthPx.toFloat() * (maxLiquidSize - minLiquidSize )).dp
    } else {
        minLiquidSize.dp
    }
}

// Shrinks the top padding to zero as an item approaches the center.
private fun calculatePaddingTop(distanceFromCenterPx: Int, itemWidthPx: Int): Dp {
    // Uses the same falloff as calculateSize, so size and padding change together.
    return if (distanceFromCenterPx < itemWidthPx) {
        // With sizePx 128 and distance 32px the padding is 6 − 0.75 × 6 = 1.5dp. Added to the
        // 60.5dp size, the item's bottom sits at 62dp, against 64dp for a centered item and 56dp
        // for an edge item.
        maxLiquidPaddingTop.dp - ((itemWidthPx - distanceFromCenterPx).toFloat() / itemWidthPx.toFloat() * maxLiquidPaddingTop).dp
    } else {
        maxLiquidPaddingTop.dp
    }
}
