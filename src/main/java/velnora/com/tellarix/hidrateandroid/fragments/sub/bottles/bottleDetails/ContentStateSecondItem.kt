/*
 * Emits, inside a lazy list item, one horizontally padded column per bottle, each showing
 * BottleCardAndHeader followed by a fixed gap. Its data flow matches the first item: bottles and
 * liquids come from the captured content and actions go to the supplied handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.R

/*
* The second item in the LazyColumn.
*/
private class ContentStateSecondItem(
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
                BottleCardAndHeader(
                    it,
                    content.liquids.firstOrNull { liquid ->
                        liquid.objectId == it.bottle.liquidId
                    },
                    actionHandler
                )
                // Adds 36dp below each card so consecutive bottles do not touch.
                Spacer(modifier = Modifier.height(36.dp))
            }
        }
    }
}
