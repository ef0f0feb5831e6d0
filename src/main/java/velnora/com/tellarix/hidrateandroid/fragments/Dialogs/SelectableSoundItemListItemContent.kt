/*
 * Renders one sound option of a selectable list. It fetches the SoundItem at the index and draws
 * it with the shared selected index and click callback. A divider follows unless this is the last
 * entry of inlinedItems. An index past the end of items throws.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.tellarix.networking.models.SoundItem
import velnora.com.design.theme.lightDividerColor

class SelectableSoundItemListItemContent(
    private val items: List<SoundItem>,
    private val selectedItem: Int,
    private val onItemClick: (index: Int) -> Unit,
    private val inlinedItems: List<SoundItem>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SoundItemRow(
                item,
                selectedItem,
                index,
                onItemClick,
            )
            // The divider count comes from inlinedItems, not items; with size 2, only index 0 gets
            // a divider.
            if (index < inlinedItems.size - 1) {
                Divider(
                    color = lightDividerColor,
                    thickness = 1.5.dp,
                    modifier = Modifier
                        .padding(horizontal = 0.dp)
                        .clip(RoundedCornerShape(20.dp))
                )
            }
        }
    }
}
