/*
 * Draws the drink list screen from a DrinkListState and reports user input as DrinkListAction, for
 * data changes, or DrinkListEffect, for going back. Two pieces of state live in the composition
 * and are shared by the toolbar and the content. listMode is switched by the toolbar buttons and
 * decides what a cell tap does. drinkTypeState is the local order that dragging rewrites; it is
 * read when a drag ends and is also handed to the toolbar's done handler. The content is one lazy
 * column: a header, one reorderable cell per drink type, then the alcohol switch, the hydration
 * information and a last item.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable
import velnora.com.design.components.TellarixToolbar
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.R

/**
 * The drink list: every liquid as a cell. In NORMAL mode a tap opens the liquid's info, in
 * VISIBILITY mode a tap shows or hides the liquid, and in REORDER mode a long press drags it; the
 * new order is sent when the drag ends.
 */
@Composable
fun DrinkListScreen(
    isPreLollipop: Boolean,
    state: DrinkListState,
    onAction: (DrinkListAction) -> Unit,
    onEffect: (DrinkListEffect) -> Unit,
) {
    // The mode is not part of state, so a new state does not reset it; it starts as NORMAL each
    // time the screen enters composition.
    val listMode = remember { mutableStateOf(DrinkListMode.NORMAL) }
    // A local copy of the order, so a drag moves cells at once before the view model answers. One
    // holder, given each new state's list: the reorder state keeps the callbacks of its first draw.
    val drinkTypeState = remember { mutableStateOf(emptyList<DrinkType>()) }
    // Keyed on state and compared by equals, so the copy is replaced only when a different state
    // arrives. Loading and Error leave the last list in place, and a dragged order stays until the
    // next Content replaces it.
    remember(state) { (state as? DrinkListState.Content)?.let { drinkTypeState.value = it.drinkTypes } }
    // The toolbar is drawn in every state, so its mode buttons are there while loading and on
    // error too.
    Scaffold(
        topBar = { DrinkListToolbar(listMode, onEffect, onAction, drinkTypeState) },
    ) { paddingValues ->
        when (state) {
            is DrinkListState.Loading -> LoadingState(paddingValues)
            is DrinkListState.Content -> ContentState(paddingValues, state, listMode, onAction, drinkTypeState)
            is DrinkListState.Error -> ErrorState(paddingValues)
        }.exhaustive
    }
}

/**
 * In NORMAL mode it shows two buttons, start reorder and show visibility; in REORDER and
 * VISIBILITY mode it shows one done button. Each onClick is built from listMode by a helper, and
 * only the done helper also gets the action handler and the drink order.
 */
@Composable
internal fun DrinkListToolbar(
    listMode: MutableState<DrinkListMode>,
    effectHandler: (DrinkListEffect) -> Unit,
    actionHandler: (DrinkListAction) -> Unit,
    drinkTypeState: MutableState<List<DrinkType>>,
) {
    // Back goes to the effect handler, not the action handler, so the caller does the navigation.
    TellarixToolbar(
        title = stringResource(R.string.drink_list),
        onBackPressed = { effectHandler(DrinkListEffect.GoBack) },
        actionIcons = {
            if (listMode.value == DrinkListMode.NORMAL) {
                IconButton(onClick = DrinkListToolbarStartReorder(listMode)) {
                    ComposableSingletonsDrinkListUIKt.lambda_2()
                }
                IconButton(onClick = DrinkListToolbarShowVisibility(listMode)) {
                    ComposableSingletonsDrinkListUIKt.lambda_3()
                }
            } else {
                IconButton(onClick = DrinkListToolbarDone(listMode, actionHandler, drinkTypeState)) {
                    ComposableSingletonsDrinkListUIKt.lambda_1()
                }
            }
        }
    )
}

@Composable
private fun LoadingState(paddingValues: PaddingValues) {
    // Padding comes before fillMaxSize, so the centred spinner keeps clear of the area the
    // scaffold reserves for the toolbar.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = water, strokeWidth = 3.dp)
    }
}

/**
 * Shows only the generic error text; nothing on this screen retries.
 */
@Composable
private fun ErrorState(paddingValues: PaddingValues) {
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(R.string.generic_error), style = TellarixTypography.body.copy(color = textColor))
    }
}

@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    state: DrinkListState.Content,
    listMode: MutableState<DrinkListMode>,
    actionHandler: (DrinkListAction) -> Unit,
    drinkTypeState: MutableState<List<DrinkType>>,
) {
    // Each callback reads drinkTypeState.value at the moment it is called rather than a list
    // captured at creation, so it always sees the latest order.
    val reorderState = rememberReorderableLazyListState(
        onMove = { from, to ->
            drinkTypeState.value = drinkTypeState.value.toMutableList().apply {
                // List positions count the header, so 1 is subtracted. For example, dragging
                // position 3 onto position 1 with [a, b, c] removes c at index 2 and inserts it at
                // 0, giving [c, a, b].
                add(to.index - 1, removeAt(from.index - 1))
            }
        },
        // Only drink types move: a long press picks up any row, and the header or a row under the
        // list has no drink type index (onMove would throw).
        canDragOver = { over, dragging -> listOf(over.key, dragging.key).all { key -> drinkTypeState.value.any { it.liquid.objectId == key } } },
        onDragEnd = { _, _ -> actionHandler(DrinkListAction.ReorderDrinkType(drinkTypeState.value)) }
    )
    // Drag gestures are attached only in REORDER mode; in the other modes the list just scrolls
    // and the cells take taps.
    val reorder = listMode.value == DrinkListMode.REORDER
    LazyColumn(
        state = reorderState.listState,
        modifier = Modifier
            .padding(paddingValues)
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .then(if (reorder) Modifier.reorderable(reorderState).detectReorderAfterLongPress(reorderState) else Modifier),
    ) {
        // The header is item 0, so list positions are one more than drink type indexes.
        item { DrinkTypeHeader(listMode) }
        // Keys are liquid objectIds, which must be unique among drink types: LazyColumn rejects a
        // key used twice, and canDragOver matches rows by the same id. With an empty list no cell
        // is built, so last() in the isLast check is never called on an empty list.
        items(drinkTypeState.value, key = { it.liquid.objectId }) { type ->
            ReorderableItem(reorderState, key = type.liquid.objectId) { _ ->
                DrinkTypeCell(
                    type,
                    drinkTypeState.value.last().liquid.objectId == type.liquid.objectId,
                    actionHandler,
                    listMode,
                    state
                )
            }
        }
        // The switch follows state.hideAlcohol, not any local copy, so a toggle shows only once a
        // new Content arrives.
        item { AlcoholInfo(this, state, actionHandler) }
        // This item is left empty when state has no hydration information.
        item { HydrationInformation(this, state.hydrationInformation) }
        item { ComposableSingletonsDrinkListUIKt.lambda_5(this) }
    }
}

/**
 * The header's extra line is shown, with animation, only in REORDER mode. It reads listMode
 * directly, so a toolbar switch shows or hides it without a new state.
 */
@Composable
internal fun DrinkTypeHeader(listMode: MutableState<DrinkListMode>) {
    Column(modifier = Modifier.padding(vertical = 12.dp)) {
        Text(
            text = stringResource(R.string.drink_type_alt),
            style = TellarixTypography.title.copy(color = textColor)
        )
        AnimatedVisibility(visible = listMode.value == DrinkListMode.REORDER) {
            ComposableSingletonsDrinkListUIKt.lambda_4(this)
        }
    }
}

@Composable
internal fun ReorderStickyHeader() {
    Text(
        text = stringResource(R.string.reorder_list),
        modifier = Modifier.padding(top = 4.dp),
        style = TellarixTypography.small.copy(color = secondaryTextColor)
    )
}

/**
 * One liquid. Hidden liquids are dimmed; in VISIBILITY mode the eye icon shows whether the liquid
 * is visible, and a tap saves the opposite. A cell whose preference is being saved is dimmed too.
 */
@Composable
internal fun DrinkTypeCell(
    type: DrinkType,
    isLast: Boolean,
    actionHandler: (DrinkListAction) -> Unit,
    listMode: MutableState<DrinkListMode>,
    state: DrinkListState.Content,
) {
    // One shape both clips the cell, which also bounds the ripple of clickable, and draws its
    // background, so taps stay inside the rounded card.
    val shape = RoundedCornerShape(12.dp)
    // Tapping is off while the cell is loading, so a saving cell takes no second tap. It is also
    // off in REORDER mode, so a long-press drag does not fire a tap as well.
    Row(
        modifier = Modifier
            .padding(bottom = if (isLast) 0.dp else 8.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .clip(shape)
            .background(cardBackgroundColor, shape)
            .alpha(if (type.isLoading || (!type.visible && listMode.value != DrinkListMode.VISIBILITY)) 0.5f else 1f)
            .clickable(enabled = !type.isLoading && listMode.value != DrinkListMode.REORDER) {
                // The mode is read at tap time. REORDER cannot reach this point because clickable
                // is disabled then, so else covers only NORMAL, which sends DrinkTypeClicked with
                // the liquid's objectId.
                when (listMode.value) {
                    // countTowardsGoal is passed through unchanged, so only visibility flips. For
                    // example, a visible liquid sends visible = false.
                    DrinkListMode.VISIBILITY -> actionHandler(
                        DrinkListAction.UpdateLiquidPref(type.liquid, type.countTowardsGoal, !type.visible)
                    )
                    else -> actionHandler(DrinkListAction.DrinkTypeClicked(type.liquid.objectId))
                }
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads imageUrl and crops it to a 44 dp circle. There is no content description
        // because the liquid's name is shown beside the image.
        Image(
            painter = rememberImagePainter(
                request = ImageRequest.Builder(LocalContext.current)
                    .data(type.liquid.imageUrl)
                    .transformations(CircleCropTransformation())
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )
        // weight(1f) takes the width left after the image and the trailing icon, which pushes the
        // icon to the end of the row.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f)
        ) {
            Text(text = type.liquid.name, style = TellarixTypography.normal.copy(color = textColor))
            // Premium liquids without premium access cannot be logged.
            if (type.liquid.premium && !state.hasPremium) {
                Text(text = type.liquid.visibility, style = TellarixTypography.small.copy(color = secondaryTextColor))
            }
        }
        when (listMode.value) {
            // Both the icon and its description follow type.visible, which changes only when a new
            // state arrives after UpdateLiquidPref.
            DrinkListMode.VISIBILITY -> Icon(
                painter = painterResource(if (type.visible) R.drawable.ic_eye_active else R.drawable.ic_eye_inactive),
                contentDescription = stringResource(if (type.visible) R.string.edit_visibility else R.string.invisible),
                modifier = Modifier.size(24.dp),
                tint = textColor
            )
            // The handle only marks the row. The drag itself starts with a long press on the list,
            // which ContentState attaches only in REORDER mode.
            DrinkListMode.REORDER -> Icon(
                painter = painterResource(R.drawable.ic_reorder),
                contentDescription = stringResource(R.string.reorder_list),
                modifier = Modifier.size(24.dp),
                tint = textColor
            )
            DrinkListMode.NORMAL -> Unit
        }
    }
}

/**
 * The alcohol row under the list. Liquids with alcohol are left out of the drink choices while the
 * saved hideAlcohol is false, so the switch shows !hideAlcohol and a tap saves the opposite.
 */
@Composable
internal fun AlcoholInfo(item: LazyItemScope, state: DrinkListState.Content, actionHandler: (DrinkListAction) -> Unit) {
    // Unlike the drink cells, this row is neither clipped nor clickable; only the Switch takes
    // taps.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .background(cardBackgroundColor, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.hide_alcohol),
            modifier = Modifier.weight(1f),
            style = TellarixTypography.normal.copy(color = textColor)
        )
        // onCheckedChange passes the new checked value, which is negated into a hideAlcohol value,
        // so turning the switch on sends UpdateAlcoholPref(false). checked comes from state, so
        // the switch keeps its old position until a Content with a changed hideAlcohol arrives.
        Switch(checked = !state.hideAlcohol, onCheckedChange = { actionHandler(DrinkListAction.UpdateAlcoholPref(!it)) })
    }
}

/**
 * The hydration information sections under the list, then the footer; nothing when there is none.
 */
@Composable
internal fun HydrationInformation(item: LazyItemScope, hydrationInformation: HydrationInformation?) {
    // Returning early inside a LazyColumn item leaves the item in place but empty.
    if (hydrationInformation == null) {
        return
    }
    Column(modifier = Modifier.padding(top = 20.dp)) {
        // Sections are drawn in list order, each title followed by its description; the 12 dp
        // bottom padding on each description separates one section from the next.
        hydrationInformation.sections.forEach { section ->
            Text(text = section.title, style = TellarixTypography.title.copy(color = textColor))
            Text(
                text = section.description,
                modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                style = TellarixTypography.body.copy(color = secondaryTextColor)
            )
        }
        // The footer is optional, and without one no spacer is added either.
        hydrationInformation.footer?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = it, style = TellarixTypography.small.copy(color = secondaryTextColor))
        }
    }
}
