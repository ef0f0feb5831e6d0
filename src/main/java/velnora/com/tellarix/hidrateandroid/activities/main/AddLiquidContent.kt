package velnora.com.tellarix.hidrateandroid.activities.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.history.day.LongPressComposeScreen
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidState
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel

internal class AddLiquidContent(
    private val initial: AddLiquidState,
    private val activity: MainActivity,
    private val addLiquidViewModel: Lazy<AddLiquidViewModel>,
) {
    /**
     * Shows the add-liquid dialog. It renders `initial` until the view model's state flow first
     * emits.
     */
    @Composable
    fun Content() {
        val openDialog = remember { mutableStateOf(true) }
        // This is reset on every composition, so the dialog opens again whenever Content
        // recomposes.
        openDialog.value = true
        val state =
            addLiquidViewModel.value.state.flowWithLifecycle()
                .collectAsState(initial)
        // Effect collection suspends while the activity is below STARTED and resumes once it is
        // started again.
        activity.lifecycleScope.launchWhenStarted {
            addLiquidViewModel.value.effect.collect(
                AddLiquidEffectCollector
            )
        }
        addLiquidViewModel.value.setAction(
            AddLiquidAction.Initialize(
                null,
                null,
                null
            )
        )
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
