/*
 * Renders the toolbar's back arrow as a tappable image. It is tinted with the theme text color,
 * shows an unbounded ripple and carries a localized content description. A tap goes through
 * ToolbarBackAction, which emits a Back action. It is an extension on AnimatedVisibilityScope, so
 * it can only be called from code that has that scope.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel.PairBottleAction

@Composable
internal fun AnimatedVisibilityScope.ToolbarBackIcon(
    actionHandler: (PairBottleAction) -> Unit
) {
    val backTint = ColorFilter.tint(color = textColor)
    val backDescription = stringResource(id = R.string.back)
    // This one value sets the icon width, the end padding and the ripple radius, so changing it
    // changes all three; 24 gives a 24 dp icon plus a 24 dp gap, 48 dp in total.
    val backgroundHeight = 24F
    val backModifier = Modifier
        .padding(start = 0.dp, end = backgroundHeight.dp)
        .width(backgroundHeight.dp)
        .fillMaxHeight()

    // Remembered so the same interaction source survives recomposition and press state isn't lost
    // partway through a tap.
    val system = remember { MutableInteractionSource() }
    val disp = ripple(bounded = false, radius = backgroundHeight.dp)
    // Keyed on actionHandler, so a new handler builds a new click object, while an unchanged one
    // keeps the same instance across recompositions.
    val onClick = remember(actionHandler) { ToolbarBackAction(actionHandler) }
    val finiteBounded = backModifier.clickable(
        interactionSource = system,
        indication = disp,
        onClick = onClick
    )
    androidx.compose.foundation.Image(
        modifier = finiteBounded,
        painter = painterResource(
            id = R.drawable.ic_back
        ),
        colorFilter = backTint,
        contentDescription = backDescription
    )
}
