package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

/**
 * For use inside a @Composable. Adds one row item per liquid to a LazyColumn.
 */
internal class LiquidListContent(
        private val liquids: List<TellarixLiquid>,
        private val selectedLiquidState : MutableState<TellarixLiquid>
) : (LazyListScope)-> Unit {
    //  apply items to list
    override operator fun invoke(lazyColumn : LazyListScope) {
        lazyColumn.run {
            // Items are added without keys, so each row is identified by its position in the list.
            // An empty list adds no rows.
            liquids.forEach { liquid ->
                item {
                    LiquidTypeRowItem(selectedLiquidState, liquid)
                }
            }

        }
    }
}
