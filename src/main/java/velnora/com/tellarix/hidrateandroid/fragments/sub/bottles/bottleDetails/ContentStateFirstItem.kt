/*
 * Emits, inside a lazy list item, one horizontally padded column per bottle in the content state,
 * each holding a BottleCard. The bottle list and liquids are read from the captured content, and
 * user actions on the cards are forwarded to the supplied handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import velnora.com.tellarix.hidrateandroid.R

/*
* The first item in the LazyColumn.
*/
private class ContentStateFirstItem(
    private val content: BottlesViewModel.BottlesState.Content,
    private val actionHandler: (BottlesViewModel.BottlesAction) -> Unit
    ) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        content.bottles.forEach {
            Column(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.standard_side_margin)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BottleCard(
                    it,
                    content.liquids.firstOrNull { liquid ->
                        liquid.objectId == it.bottle.liquidId
                    },
                    true,
                    actionHandler
                )
            }
        }
    }
}
