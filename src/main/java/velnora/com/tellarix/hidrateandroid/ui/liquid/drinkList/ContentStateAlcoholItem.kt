/*
 * Adapts the alcohol section into a lazy-list item lambda: invoking it in a LazyItemScope renders
 * AlcoholInfo with the captured content state and action handler.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ContentStateAlcoholItem(
    private val state: DrinkListState.Content,
    private val actionHandler: (DrinkListAction) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        AlcoholInfo(
            item,
            state,
            actionHandler
        )
    }
}
