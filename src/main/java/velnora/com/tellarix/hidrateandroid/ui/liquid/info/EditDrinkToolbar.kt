package velnora.com.tellarix.hidrateandroid.ui.liquid.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.design.components.TellarixToolbar

internal class EditDrinkToolbar(
    private val effectHandler: (LiquidInfoEffect) -> Unit,
) {
    @Composable
    fun invoke() {
        // The toolbar's back button sends GoBack to the effect handler instead of the action handler.
        TellarixToolbar(stringResource(R.string.edit_drink), {
            effectHandler(LiquidInfoEffect.GoBack)
        })
    }
}
