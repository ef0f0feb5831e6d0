/*
 * Draws one cell of the liquid picker, which is an image with an optional lock badge above a name
 * label. Each cell watches the shared list scroll state, and when a scroll ends it makes the first
 * visible item the selection. The cell gives its image size and top padding states, along with the
 * shared width and center refs, to a position listener. Taps go to a click action that holds the
 * same scope, selection state and index, and the current selection decides the label weight and
 * whether the lock shows.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation

import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the collaborators that every cell shares, so a lazy list can call invoke once per index.
 * The IntRef holders are passed as objects, so later writes to their element fields are visible to
 * whoever holds them.
 */
class LiquidListItemContent(
    private val items: List<TellarixLiquid>,
    private val listState: LazyListState,
    private val selectedLiquidState: MutableState<TellarixLiquid?>,
    private val maxItemWidthPx: Ref.IntRef,
    private val centerPositionPx: Ref.IntRef,
    private val scope: CoroutineScope,
    private val viewModel: AddLiquidViewModel
) {

    /**
     * Composes the cell for items[index]; an index outside the list throws.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val parcelable = items[index]

        // These are state objects rather than plain values, so any holder that writes to them,
        // such as the position listener below, causes a recomposition with the new padding or
        // size.
        val topPadding = remember { mutableStateOf(6.dp) }
        val imageSize = remember { mutableStateOf(50.dp) }

        // This is a per-cell flag that starts at whatever the list's scroll state is when the cell
        // first composes.
        val wasScrolling = remember { mutableStateOf(listState.isScrollInProgress) }

        // This catches the change from scrolling to stopped. Say scrolling stops with first
        // visible index 3: every composed cell clears its flag, but only cell 3 writes the
        // selection. A cell first composed after the stop never sees the change.
        if (!listState.isScrollInProgress && wasScrolling.value) {

            // Once scrolling stops, the first visible item becomes the selection
            if (index == listState.firstVisibleItemIndex) {
                selectedLiquidState.value = parcelable
            }

            wasScrolling.value = false
        } else if (listState.isScrollInProgress) {
            wasScrolling.value = true
        }

        val interactionSource = remember { MutableInteractionSource() }


        // The cell has a fixed size of 64 by 100 dp. Because the indication is null, a tap shows
        // no ripple. The click action is built anew on each composition with the current index and
        // item.
        Column(
            modifier = Modifier
                .width(64.dp)
                .height(100.dp)
                .onGloballyPositioned(
                    remember(maxItemWidthPx.element, centerPositionPx.element, imageSize, topPadding) {
                        // The listener is rebuilt only when the ref contents read at this
                        // composition change. The two state objects stay the same for the life of
                        // this cell.
                        LiquidListPositionListener(
                            maxItemXPos = maxItemWidthPx,
                            centerPosition = centerPositionPx,
                            itemSize = imageSize,
                            topPadding = topPadding
                        )
                    }
                )
                .clickable(
                    interactionSource = interactionSource, indication = null,
                    onClick = LiquidListClickAction(
                        scope = scope,
                        selectedLiquidState = selectedLiquidState,
                        liquid = parcelable,
                        listState = listState,
                        index = index
                    )
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Box {
                val imageModifier =
                    Modifier
                        .size(imageSize.value)
                        .padding(top = topPadding.value)
                // An imageUrl of "ALL_DRINKS" loads a local drawable; any other value goes to Coil
                // as the source. Either image is cropped to a circle.
                Image(
                    painter = rememberImagePainter(
                        data = if (parcelable.imageUrl == "ALL_DRINKS") R.drawable.ic_all_drinks else parcelable.imageUrl,
                        builder = {
                            transformations(CircleCropTransformation())
                        }
                    ),
                    contentDescription = null,
                    modifier = imageModifier
                )

                // The badge shows only for a premium item, when the user lacks premium, and when
                // that item is not the current selection, so selecting a locked item hides its
                // badge. It sits 6 dp below the image's bottom edge at zIndex 200.
                if (selectedLiquidState.value != parcelable && parcelable.premium && !viewModel.hasPremium) {
                    Box(
                        modifier = Modifier
                            .align(
                                Alignment.BottomCenter,
                            )
                            .offset(y = 6.dp)
                            .zIndex(200f)
                    ) {
                        Icon(
                            painterResource(id = R.drawable.ic_lock),
                            contentDescription = "Locked",
                            modifier = Modifier
                                .background(Color.Black, shape = CircleShape)
                                .size(16.dp)
                                .padding(4.dp),
                            tint = Color.White
                        )
                    }
                }
            }

            // The selected item's label uses SemiBold. Both branches are then set to 16 sp, which
            // overrides the toggle style's size.
            Text(
                modifier = Modifier
                    .padding(top = 6.dp),
                text = parcelable.name,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = if (selectedLiquidState.value != parcelable) {
                    TellarixTypography.getToggleText()

                } else {
                    TellarixTypography.getToggleText()
                        .copy(
                            fontWeight = FontWeight.SemiBold
                        )
                }.copy(
                    fontSize = 16.sp
                ),
            )
        }
    }
}
