/*
 * Renders the quick-add editing screen, a list of saved quick-add rows in which each row shows a
 * liquid and an amount. Tapping a row's liquid opens a bottom sheet to swap the liquid, and
 * tapping its amount edits the amount inline. QuickAddScreen shows a loading, content or error
 * view depending on DrinkListState. It holds one shared selection, a quick-add paired with its
 * list index, which the cells write and the sheet's update callback reads to build a
 * DrinkListAction.UpdateQuickAdd. Amount text is checked by isValidForQuickAdd on every keystroke,
 * and again on submit together with a range check, before any update is sent through
 * actionHandler.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import android.text.TextUtils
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import velnora.com.design.components.TellarixToolbar
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.tellarix.iap.BillingRepository
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundNoAlpha
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.jvm_extensions.ozToMl
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListEffect
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListState
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.LiquidListBottomSheetScaffold
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd
import velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector.clearFocusOnKeyboardDismiss
import kotlinx.coroutines.launch

/**
 * Hosts the screen. actionHandler receives edits to quick-adds, and effectHandler receives only
 * the back navigation from the toolbar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuickAddScreen(
    dimBackground: Boolean,
    state: DrinkListState,
    billingRepository: BillingRepository,
    actionHandler: (DrinkListAction) -> Unit,
    effectHandler: (DrinkListEffect) -> Unit
) {
    // When dimBackground is set, the card colour is drawn at half opacity instead of the theme
    // background.
    val backgroundColor = if (dimBackground) cardBackgroundNoAlpha.copy(alpha = 0.5f) else MaterialTheme.colors.background
    val bottomSheetState = rememberBottomSheetScaffoldState()

    // Null while no row is being edited. Otherwise it holds the row's quick-add and its position
    // in the list, so an update can replace exactly that slot.
    val selectedQuickAddIndexPairState = remember { mutableStateOf<Pair<QuickAdd, Int>?>(null) }
    // The liquids offered in the bottom sheet are kept separately from state, so they survive a
    // later Loading or Error state with their last value.
    val liquidsState = remember { mutableStateOf<List<TellarixLiquid>>(emptyList()) }

    // The key is the Content value, or null for any other state, so the filter runs again only
    // when a new Content arrives. Users without premium see only liquids whose premium flag is
    // false.
    LaunchedEffect(state as? DrinkListState.Content) {
        if (state is DrinkListState.Content) {
            liquidsState.value = if (billingRepository.ifUserHasPremium) {
                state.liquids
            } else {
                state.liquids.filter { !it.premium }
            }
        }
    }

    Surface(color = backgroundColor) {
        // The update callback is remembered per selection holder and handler. When a liquid is
        // picked in the sheet, it sends the selected quick-add with the new liquid and the stored
        // index. When nothing is selected, it sends nothing.
        LiquidListBottomSheetScaffold(
            content = { paddingValues ->
                when (state) {
                    is DrinkListState.Content -> ContentState(
                        paddingValues,
                        state,
                        selectedQuickAddIndexPairState,
                        bottomSheetState,
                        actionHandler
                    )
                    is DrinkListState.Loading -> LoadingState(paddingValues)
                    else -> ErrorState(paddingValues)
                }
            },
            topBar = { TellarixToolbar(stringResource(R.string.quick_add), { effectHandler(DrinkListEffect.GoBack) }) },
            bottomSheetState = bottomSheetState,
            liquid = selectedQuickAddIndexPairState.value?.first?.liquid,
            liquids = liquidsState.value,
            updateCallback = remember(selectedQuickAddIndexPairState, actionHandler) {
                { liquid: TellarixLiquid ->
                    selectedQuickAddIndexPairState.value?.let { (quickAdd, index) ->
                        actionHandler(DrinkListAction.UpdateQuickAdd(quickAdd.copy(liquid = liquid), index))
                    }
                }
            }
        )
    }
}

@Composable
private fun LoadingState(values: PaddingValues) {
    // Shows a centred spinner inside the scaffold's padding.
    Column(
        modifier = Modifier
            .padding(values)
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

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ContentState(
    values: PaddingValues,
    content: DrinkListState.Content,
    selectedQuickAddIndexPairState: MutableState<Pair<QuickAdd, Int>?>,
    bottomSheetState: BottomSheetScaffoldState,
    actionHandler: (DrinkListAction) -> Unit
) {
    // Lays out the header followed by one cell per quick-add.
    Box(
        modifier = Modifier
            .padding(values),
        contentAlignment = Alignment.Center
    ) {
        // The 48 dp bottom padding adds empty space after the last row.
        LazyColumn(contentPadding = PaddingValues(bottom = 48.dp)) {
            item { quickAddHeader() }
            // The index is the row's position in content.quickAdds. Cells pass it back in
            // UpdateQuickAdd and compare it against the shared selection.
            itemsIndexed(content.quickAdds) { index, quickAdd ->
                QuickAddCell(
                    quickAdd,
                    index,
                    content.isMetric,
                    selectedQuickAddIndexPairState,
                    bottomSheetState,
                    actionHandler
                )
            }
        }
    }
}

/**
 * The title above the quick-add rows.
 */
@Composable
private fun quickAddHeader() {
    Text(
        text = stringResource(R.string.quick_adds),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        style = TellarixTypography.title.copy(color = textColor)
    )
}

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
private fun QuickAddCell(
    add: QuickAdd,
    index: Int,
    isMetric: Boolean,
    selectedQuickAddIndexPairState: MutableState<Pair<QuickAdd, Int>?>,
    bottomSheetState: BottomSheetScaffoldState,
    actionHandler: (DrinkListAction) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current
    // Cleared once an amount is submitted so losing focus keeps the new value
    val resetValueOnFocusRemoved = remember { mutableStateOf(true) }

    // Only the index part of the selection is read here. The remembered isSelected is recomputed
    // only when that index changes, and it turns the row's border to the water colour.
    val selectedIndex = selectedQuickAddIndexPairState.value?.second
    val isSelected = remember(selectedIndex) {
        selectedQuickAddIndexPairState.value?.second == index
    }

    // Remembered once per cell with no keys, so later changes to add.amountMl do not rewrite the
    // text on their own. The text is rebuilt only by updateQuickAdd on invalid input and by the
    // focus-loss handler. The cursor starts at the end of the text.
    val amountDisplayState = remember {
        val displayString = add.amountMl.getDisplayStringFromAmountMl(isMetric)
        mutableStateOf(
            TextFieldValue(
                displayString,
                TextRange(displayString.length)
            )
        )
    }

    // Sets the selection before expanding the sheet, and clears focus only after expand() has
    // returned. By then the sheet is no longer collapsed, so the focus-loss handler below leaves
    // the selection in place.
    fun openLiquidBottomSheet() {
        coroutineScope.launch {
            selectedQuickAddIndexPairState.value =
                add.copy(amountMl = add.amountMl) to index
            bottomSheetState.bottomSheetState.expand()
            focusManager.clearFocus(true)
        }
    }

    // Submits the typed amount. Example: metric "250" passes every check and is sent as 250 ml.
    // Imperial "8.5" passes the regex and the range, then is converted with ozToMl. Empty text,
    // "0" or any value above 946 fails, and the field is reset to the stored amount. The 0–946
    // range is checked on the typed number before any unit conversion.
    fun updateQuickAdd() {
        val amount = amountDisplayState.value.text
        if (amount.isNotBlank() && isValidForQuickAdd(amount, isMetric) && amount.toFloat() > 0 && amount.toFloat() <= 946) {
            // Disarms the reset, so the focus loss that follows submission keeps the new text
            // instead of restoring the old amount.
            resetValueOnFocusRemoved.value = false

            coroutineScope.launch {
                // Metric input is already in millilitres. Imperial input is treated as ounces and
                // converted.
                val amountMl = if (isMetric) amount.toFloat() else amount.toFloat().ozToMl()
                actionHandler(DrinkListAction.UpdateQuickAdd(add.copy(amountMl = amountMl), index))
            }
        } else {
            val displayString = add.amountMl.getDisplayStringFromAmountMl(isMetric)
            amountDisplayState.value = TextFieldValue(
                displayString,
                TextRange(displayString.length)
            )
        }
    }

    // The card row: the liquid side on the left, the amount side on the right, and a border drawn
    // only while this row is selected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(start = 16.dp, end = 16.dp, bottom = 6.dp)
            .background(
                color = colorResource(id = R.color.card_background),
                shape = RoundedCornerShape(16.dp)
            )
            .border(
                2.dp,
                color = if (isSelected) colorResource(id = R.color.water) else Color.Transparent,
                shape = RoundedCornerShape(16.dp)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes weight 3 against 1.4 for the amount side. A tap anywhere on it opens the liquid
        // sheet for this row.
        Row(
            modifier = Modifier
                .padding(10.dp)
                .weight(3f)
                .clickable {
                    openLiquidBottomSheet()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = rememberImagePainter(
                    data = add.liquid.imageUrl,
                    builder = {
                        transformations(CircleCropTransformation())
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(50.dp)
            )
            Text(
                text = add.liquid.name,
                style = TextStyle(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    letterSpacing = (-0.39).sp
                ),
                modifier = Modifier.padding(start = 12.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                textAlign = TextAlign.Start
            )
        }
        // A tap anywhere in the amount area moves focus to the text field, which triggers the
        // focus handler below.
        Row(
            modifier = Modifier
                .weight(1.4f)
                .padding(
                    top = 10.dp,
                    bottom = 10.dp,
                    end = 16.dp
                )
                .clickable { focusRequester.requestFocus() },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While the quick-add reports isLoading, a small spinner appears before the amount.
            if (add.isLoading) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = textColor,
                        strokeWidth = 3.dp
                    )
                    Spacer(Modifier.width(8.dp))
                }
            }

            val textStyle = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                letterSpacing = (-0.39).sp,
                textAlign = TextAlign.End
            )

            // The unit label follows the same isMetric flag used to format and parse the amount.
            val unit = if (isMetric)
                stringResource(R.string.add_liquid_ml)
            else
                stringResource(R.string.add_liquid_oz)

            // onValueChange drops any edit that fails isValidForQuickAdd, so a rejected keystroke
            // leaves the previous text unchanged. The unit label is drawn outside the editable
            // text.
            BasicTextField(
                value = amountDisplayState.value,
                onValueChange = {
                    if (isValidForQuickAdd(it.text, isMetric)) {
                        amountDisplayState.value = it
                    }
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .clearFocusOnKeyboardDismiss()
                    .onFocusChanged {
                        // Losing focus without a successful submit puts the stored amount back and
                        // moves the cursor to the start.
                        if (!it.isFocused && resetValueOnFocusRemoved.value) {
                            amountDisplayState.value = TextFieldValue(
                                add.amountMl.getDisplayStringFromAmountMl(isMetric),
                                TextRange.Zero
                            )
                        }

                        // Gaining focus re-arms the reset, marks this row as selected and
                        // collapses the sheet, so only one editor is active at a time.
                        if (it.isFocused) {
                            resetValueOnFocusRemoved.value = true
                            coroutineScope.launch {
                                selectedQuickAddIndexPairState.value = add to index
                                bottomSheetState.bottomSheetState.collapse()
                            }
                        } else {
                            // A focus loss while the sheet is collapsed ends the selection. A
                            // focus loss caused by openLiquidBottomSheet happens after expansion,
                            // so that selection is kept.
                            if (bottomSheetState.bottomSheetState.isCollapsed) {
                                selectedQuickAddIndexPairState.value = null
                            }
                        }
                    },
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        coroutineScope.launch {
                            // updateQuickAdd runs before clearFocus, so the reset flag is already
                            // cleared when the focus-loss handler checks it.
                            updateQuickAdd()
                            focusManager.clearFocus(true)
                        }
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The inner field takes the remaining width and aligns right, so the
                        // digits sit directly against the unit label.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            innerTextField()
                        }
                        Text(
                            " $unit",
                            style = textStyle
                        )
                    }
                }
            )
        }
    }
}

// Metric amounts accept digits only; imperial amounts allow at most one decimal place.
private fun isValidForQuickAdd(text: String, isMetric: Boolean): Boolean =
    if (isMetric) {
        // Any character other than a digit, including a decimal point, makes metric input invalid.
        TextUtils.isDigitsOnly(text)
    } else {
        // The outer optional group lets empty text match. Examples: "12", "12." and "12.5" match,
        // while "12.55", ".5" and "1.2.3" do not.
        val decimalRegex = "([0-9]+\\.?[0-9]?)?".toRegex()
        text.matches(decimalRegex)
    }

@Composable
private fun ErrorState(values: PaddingValues) {
    // Shows a generic error message centred inside the scaffold's padding. It is used for any
    // state that is neither Content nor Loading.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.generic_error))
    }
}

@Preview
@Composable
private fun QuickAddScreenPreview() {
}
