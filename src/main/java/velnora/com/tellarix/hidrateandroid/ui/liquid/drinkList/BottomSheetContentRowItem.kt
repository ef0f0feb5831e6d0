package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

/**
 * An Object for use with a Sheet Scaffold LazyColumn. Binds the selected liquid state
 * and a liquid to a predefined composable content lambda that the LazyColumn expects.
 */
internal class BottomSheetContentRowItem(
    private val selectedLiquidState : MutableState<TellarixLiquid>,
    private val liquid: TellarixLiquid
) {
    //  The liquid is already known so use the LiquidTypeRowItem
    //  No null pointer risk here.
    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    fun LazyItemScope.Content() {
        // The qualified this reads this class's fields, not members of the LazyItemScope receiver.
        // Every row built this way gets the same selectedLiquidState instance.
        LiquidTypeRowItem(this@BottomSheetContentRowItem.selectedLiquidState,
            this@BottomSheetContentRowItem.liquid)
    }
}
