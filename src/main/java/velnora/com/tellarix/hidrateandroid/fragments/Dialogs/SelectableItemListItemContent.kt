/*
 * Renders one row of a selectable list. It looks up the label and an optional description by
 * index, then draws the row with the shared click callback. A divider follows every row except the
 * last one counted by inlinedItems. The description list may be shorter than items.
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
import velnora.com.design.theme.lightDividerColor

class SelectableItemListItemContent(
    private val items: List<String>,
    private val descs: List<String>,
    private val onItemClick: (index: Int) -> Unit,
    private val inlinedItems: List<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // A missing description becomes null: with two descs and three items, index 2 gets null.
        val desc = if (index in descs.indices) descs[index] else null
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            item?.let {
                ItemRow(
                    item,
                    desc,
                    index,
                    onItemClick,
                )
            }
            // With inlinedItems of size 3, indices 0 and 1 get a divider and index 2 does not; an
            // empty list gives no dividers.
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
