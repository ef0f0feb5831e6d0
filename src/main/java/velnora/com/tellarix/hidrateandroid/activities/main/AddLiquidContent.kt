/*
 * Shows the add-liquid pop-up for a long press as Compose content bound to an AddLiquidViewModel.
 * Content collects the view model's state, showing initial until the flow emits, and renders
 * LongPressComposeScreen with that state and an open-dialog flag. A launched effect keyed on this
 * instance first sends Initialize and then collects effects. Because of that key, a new instance
 * runs both steps again.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.history.day.LongPressComposeScreen
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidState
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel

/**
 * The view model sits behind Lazy, so it is only resolved on the first read of value inside
 * Content.
 */
internal class AddLiquidContent(
    private val initial: AddLiquidState,
    private val activity: MainActivity,
    private val addLiquidViewModel: Lazy<AddLiquidViewModel>,
) {
    @Composable
    fun Content() {
        // Each long press sets a new AddLiquidContent, so the dialog opens once per long press.
        val openDialog = remember(this) { mutableStateOf(true) }
        val state =
            addLiquidViewModel.value.state.flowWithLifecycle()
                .collectAsState(initial)
        // Once per long press: the view model initializes, then effects are collected while the
        // pop-up is composed.
        LaunchedEffect(this) {
            addLiquidViewModel.value.setAction(
                AddLiquidAction.Initialize(
                    null,
                    null,
                    null
                )
            )
            // collect suspends for as long as the effect flow runs, which is why Initialize has to
            // be sent before it.
            addLiquidViewModel.value.effect.collect(
                AddLiquidEffectCollector
            )
        }
        TellarixTheme(false) {
            LongPressComposeScreen(
                state.value,
                addLiquidViewModel.value,
                activity,
                openDialog,
            )
        }
    }
}
