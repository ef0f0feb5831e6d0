/*
 * Supplies the best-practices toolbar by delegating to CalibrateToolbar with the given action
 * handler, a transparent background and false as its third argument.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel

@Composable
internal fun CalibrateBestPracticesToolbarContent(
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit,
) {
    CalibrateToolbar(actionHandler, Color.Transparent, false)
}
