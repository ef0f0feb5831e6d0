/*
 * Renders a swipe-to-reveal row in which a card's content slides sideways over a pair of delete
 * and edit buttons that fade in. DraggableCard stacks DrinkLogActionRow under the sliding content
 * in one Box. One transition drives both the slide offset and the row's alpha, with both target
 * values read from the isRevealed parameter. The card does not hold the revealed state itself:
 * drags only report onExpand or onCollapse, and the caller must pass the new isRevealed back in
 * for the card to move.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import velnora.com.tellarix.hidrateandroid.R
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Composable lambda that draws the delete drawable tinted with the red color resource.
 */
internal val draggableCardLambda1: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = "Delete", tint = colorResource(R.color.red)) }

/**
 * Composable lambda that draws the history-edit drawable tinted with the text color resource.
 */
internal val draggableCardLambda2: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.ic_history_edit), contentDescription = "Edit", tint = colorResource(R.color.text_color)) }

/**
 * Length in milliseconds of both tweens in DraggableCard, the slide and the fade.
 */
const val ANIMATION_DURATION = 500
/**
 * Per-event drag threshold in pixels. A step of +6 or more expands and a step below -6 collapses,
 * so a step of exactly -6 does nothing.
 */
const val MIN_DRAG_AMOUNT = 6
/**
 * Converted with .dp to give the size of each action button.
 */
const val DRAGGABLE_CARD_ICON_SIZE = 56

@Composable
fun DraggableCard(
    isRevealed: Boolean,
    cardOffset: Float,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    content: @Composable () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit
) {
    // Remembered once, starting at isRevealed with the opposite value as target, so later changes
    // to isRevealed never update this state. The animated values below read isRevealed directly
    // instead.
    val transitionState = remember {
        MutableTransitionState(isRevealed).apply {
            targetState = !isRevealed
        }
    }

    val transition = updateTransition(transitionState, label = "cardTransition")
    val offsetTransition by transition.animateFloat(
        label = "cardOffsetTransition",
        transitionSpec = { tween(durationMillis = ANIMATION_DURATION) }
    ) {
        // Example: with cardOffset 300f and isRevealed true, the content eases to x = 300 over 500
        // ms. When isRevealed turns false, it eases back to 0.
        if (isRevealed) cardOffset else 0f
    }

    val actionRowAlpha by transition.animateFloat(
        label = "actionRowAlpha",
        transitionSpec = { tween(durationMillis = ANIMATION_DURATION) }
    ) {
        if (isRevealed) 1f else 0f
    }
    // The action row is composed first, so the content box that follows paints on top of it and
    // hides it until the content slides away.
    Box(contentAlignment = Alignment.CenterStart) {
        DrinkLogActionRow(
            actionIconSize = DRAGGABLE_CARD_ICON_SIZE.dp,
            onDelete = onDelete,
            onEdit = onEdit,
            alpha = actionRowAlpha
        )
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .fillMaxWidth()
                .offset { IntOffset(offsetTransition.roundToInt(), 0) }
                .pointerInput(Unit) {
                    // Keyed on Unit, so this detector is not restarted on recomposition and keeps
                    // the callbacks it captured when it started. Each drag event is judged on its
                    // own, so one long swipe can call onExpand or onCollapse many times.
                    detectHorizontalDragGestures { _, dragAmount ->
                        when {
                            dragAmount >= MIN_DRAG_AMOUNT -> {
                                onExpand()
                            }

                            dragAmount < -MIN_DRAG_AMOUNT -> {
                                onCollapse()
                            }
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

@Composable
fun DrinkLogActionRow(
    actionIconSize: Dp,
    alpha: Float,
    onDelete: () -> Unit,
    onEdit: () -> Unit
) {
    // Alpha changes only the drawing; the buttons keep their place in the layout behind the card.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .alpha(alpha),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            onClick = { onDelete() },
            modifier = Modifier.size(actionIconSize),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_delete_outline),
                contentDescription = "Delete",
                tint = Color.Black,
                modifier = Modifier.fillMaxWidth()
            )
        }
        IconButton(
            onClick = { onEdit() },
            modifier = Modifier.size(actionIconSize),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_edit_outline),
                contentDescription = "Edit",
                tint = Color.Black,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
