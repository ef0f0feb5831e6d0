/*
 * Lazy-list item lambda that renders HydrationInformation from only the hydrationInformation part
 * of the content state, along with the calling item scope.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ContentStateHydrationItem(
    private val state: DrinkListState.Content
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        HydrationInformation(
            item,
            state.hydrationInformation
        )
    }
}
