/*
 * Shows a list of liquids in a bottom sheet, either inside a BottomSheetScaffold that also holds
 * the screen's top bar and content, or as a modal sheet. Both sheets keep a local selection that
 * starts as the passed liquid and is reset to it whenever that liquid changes. Tapping a row only
 * changes this local selection. The save button hands the selection to updateCallback and then
 * closes the sheet. Each time the passed liquid changes, the list scrolls to the row whose
 * objectId matches it, and the selected row shows a check mark.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.cardBackgroundNoAlpha
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import kotlinx.coroutines.launch

/**
 * Wraps the caller's topBar and content in a BottomSheetScaffold whose sheet is the liquid picker.
 * The sheet is opened and closed only through bottomSheetState, which the caller owns.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiquidListBottomSheetScaffold(
    content: @Composable (PaddingValues) -> Unit,
    topBar: @Composable () -> Unit,
    bottomSheetState: BottomSheetScaffoldState,
    liquid: TellarixLiquid?,
    liquids: List<TellarixLiquid>,
    updateCallback: (TellarixLiquid) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // remember keeps the first value across recompositions, so without the effect below a new
    // liquid passed in would not replace the selection.
    val selectedLiquidState: MutableState<TellarixLiquid?> = remember { mutableStateOf(liquid) }
    // Keyed on liquid, so it runs once after the first composition and again on every change of
    // liquid. Any unsaved choice the user made in the sheet is dropped at that point.
    LaunchedEffect(liquid) {
        selectedLiquidState.value = liquid
    }
    // sheetPeekHeight is 0.dp, so a collapsed sheet leaves no visible strip and the picker appears
    // only when the caller expands bottomSheetState.
    BottomSheetScaffold(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp)
                    .background(cardBackgroundNoAlpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is centred across the full width and the save button is pinned to the
                // right edge of the same Box, so the two overlap on one header row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    Text(
                        text = stringResource(R.string.history_change_liquid),
                        style = TextStyle(
                            color = colorResource(id = R.color.text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                        ),
                        modifier = Modifier
                            .wrapContentSize(Alignment.Center)
                            .align(Alignment.Center)
                    )
                    // Save: if nothing is selected (the passed liquid was null and no row was
                    // tapped), the callback is skipped, but the sheet still collapses.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(8.dp)
                            .height(32.dp)
                            .background(cardBackgroundColor, shape = RoundedCornerShape(13.dp))
                            .clip(RoundedCornerShape(13.dp))
                            .clickable(
                                onClick = {
                                    selectedLiquidState.value?.let {
                                        updateCallback(it)
                                    }
                                    scope.launch {
                                        // collapse() is a suspend call that runs the sheet
                                        // animation, so it must be launched in the composition's
                                        // coroutine scope rather than called from the click
                                        // handler directly.
                                        bottomSheetState.bottomSheetState.collapse()
                                    }
                                }
                            ),
                    ) {
                        Text(
                            text = stringResource(R.string.settings_save),
                            style = TextStyle(
                                color = colorResource(id = R.color.text_color),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = appFontFamily,
                            ),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .align(Alignment.Center),
                        )
                    }
                }
                // Created inside sheetContent, so the scroll position belongs to the sheet and
                // persists while it is collapsed.
                val listState = rememberLazyListState()
                // Scroll the list to the currently selected liquid
                LaunchedEffect(liquid) {
                    // The lookup matches on objectId, but indexOf then finds the position by
                    // equality. For example, with liquids [A, B, C] and a liquid whose objectId
                    // equals B's, the list scrolls to index 1. If no objectId matches, the list
                    // keeps its current position.
                    liquids.firstOrNull {
                        it.objectId == liquid?.objectId
                    }?.let { item ->
                        listState.scrollToItem(liquids.indexOf(item))
                    }
                }
                LazyColumn(
                    state = listState
                ) {
                    // Each liquid becomes its own item with no key, so rows are identified by
                    // their position in liquids.
                    for (liquidItem in liquids) {
                        item {
                            LiquidTypeRowItem(selectedLiquidState, liquidItem)
                        }
                    }
                }
            }
        },
        scaffoldState = bottomSheetState,
        topBar = topBar,
        sheetPeekHeight = 0.dp,
        content = content,
    )
}

/**
 * Hosts the same picker in a ModalBottomSheetLayout. Its main content is empty and its scrim is
 * transparent, so only the sheet itself is drawn over whatever lies behind this composable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetScaffold(
    liquid: TellarixLiquid?,
    liquids: List<TellarixLiquid>,
    updateCallback: (TellarixLiquid) -> Unit,
    sheetState: ModalBottomSheetState,
) {
    // The BackHandler is enabled only while the sheet is visible. Its empty action consumes back
    // presses instead of closing the sheet, so the sheet can be dismissed by saving or by other
    // means, but not by pressing Back.
    ModalBottomSheetLayout(
        sheetContent = {
            // Swallow back presses while the sheet is visible
            BackHandler(sheetState.isVisible) {}
            BottomSheetContent(liquid, liquids, updateCallback, sheetState)
        },
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Transparent),
        sheetState = sheetState,
        scrimColor = Color.Transparent,
        content = {},
    )
}

/**
 * The modal version of the picker. Its selection and scroll handling are the same as in
 * LiquidListBottomSheetScaffold, but saving hides a ModalBottomSheetState instead of collapsing a
 * scaffold sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetContent(
    liquid: TellarixLiquid?,
    liquids: List<TellarixLiquid>,
    updateCallback: (TellarixLiquid) -> Unit,
    sheetState: ModalBottomSheetState,
) {
    // The state starts from the first liquid seen and is overwritten only by the effect below or
    // by a row tap.
    val selectedLiquidState: MutableState<TellarixLiquid?> = remember { mutableStateOf(liquid) }
    val coroutineScope = rememberCoroutineScope()
    // Resyncs the selection whenever the caller supplies a different liquid, discarding any
    // pending choice.
    LaunchedEffect(liquid) {
        selectedLiquidState.value = liquid
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(320.dp)
            .background(cardBackgroundNoAlpha),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            androidx.compose.material.Text(
                text = stringResource(R.string.history_change_liquid),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                ),
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .align(Alignment.Center)
            )
            // Same save behaviour as the scaffold version: a null selection skips updateCallback,
            // but the sheet is still hidden.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(8.dp)
                    .height(32.dp)
                    .background(cardBackgroundColor, shape = RoundedCornerShape(13.dp))
                    .clip(RoundedCornerShape(13.dp))
                    .clickable(
                        onClick = {
                            selectedLiquidState.value?.let {
                                updateCallback(it)
                            }
                            coroutineScope.launch {
                                // hide() suspends until the animation ends, so it is run in
                                // coroutineScope. updateCallback has already been called
                                // synchronously before this point.
                                sheetState.hide()
                            }
                        }
                    ),
            ) {
                Text(
                    text = stringResource(R.string.settings_save),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Center),
                )
            }
        }
        // The list position is remembered by this composable, so it survives recompositions for as
        // long as BottomSheetContent stays in the composition.
        val listState = rememberLazyListState()
        // Scroll the list to the currently selected liquid
        LaunchedEffect(liquid) {
            // Scrolls straight to the first row whose objectId equals the passed liquid's, without
            // animating. The effect is keyed only on liquid, so a change to liquids alone does not
            // trigger a scroll.
            liquids.firstOrNull {
                it.objectId == liquid?.objectId
            }?.let { item ->
                listState.scrollToItem(liquids.indexOf(item))
            }
        }
        LazyColumn(
            state = listState
        ) {
            // One unkeyed item per liquid. Every row receives the same selectedLiquidState, so
            // tapping any row recomposes them all.
            for (liquidItem in liquids) {
                item {
                    LiquidTypeRowItem(selectedLiquidState, liquidItem)
                }
            }
        }
    }
}

/**
 * Draws one row and writes into the selection state it shares with the sheet. Tapping the row
 * updates only that state. Nothing is saved until the sheet's save button is pressed.
 */
@Composable
private fun LiquidTypeRowItem(
    selectedLiquidState: MutableState<TellarixLiquid?>,
    liquid: TellarixLiquid,
) {
    // The check mark uses TellarixLiquid equality, not objectId, so which row is highlighted
    // depends on how TellarixLiquid defines equals.
    val selected = liquid == selectedLiquidState.value
    // The whole row, at least 74.dp tall and full width, is the click target. Tapping it selects
    // this liquid, replacing any previous choice.
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 74.dp)
            .fillMaxWidth()
            .clickable { selectedLiquidState.value = liquid },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The request is rebuilt on every recomposition from the current context and imageUrl,
        // with a circle-crop transformation.
        val request = ImageRequest
            .Builder(LocalContext.current)
            .data(liquid.imageUrl)
            .transformations(CircleCropTransformation())
            .build()
        // Coil loads the image with the ImageLoader provided through LocalImageLoader. The 64.dp
        // start padding leaves room on the left so the row content is indented.
        Image(
            painter = rememberImagePainter(
                request = request,
                imageLoader = LocalImageLoader.current
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 64.dp)
                .size(50.dp)
        )
        // The name follows the image with a 20.dp gap.
        Text(
            text = liquid.name,
            modifier = Modifier
                .padding(start = 20.dp),
            style = TextStyle(
                color = colorResource(id = R.color.text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
            ),
        )
        if (selected) {
            // weight(1f) gives the icon all of the remaining row width, so the 24.dp check mark is
            // drawn in the free space to the right of the name. The icon is present only for the
            // selected row.
            Icon(
                painter = painterResource(id = R.drawable.ic_round_check_48),
                contentDescription = null,
                modifier = Modifier
                    .weight(1.0f)
                    .size(24.dp),
                tint = colorResource(id = R.color.text_color)
            )
        }
    }
}
