/*
 * Lazy-list item lambda that renders DrinkTypeHeader, handing over the shared mutable list-mode
 * state itself rather than a snapshot of its value.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ContentStateHeaderItem(
    private val listMode: MutableState<DrinkListMode>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        DrinkTypeHeader(listMode)
    }
}
