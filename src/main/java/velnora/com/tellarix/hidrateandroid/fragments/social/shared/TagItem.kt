/*
 * Renders one selectable Tag in a lazy list, marked selected when its index equals selectedTag,
 * and passes its own index back when chosen.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.shared

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class TagItem(
    private val name: String,
    private val selectedTag: Int,
    private val index: Int,
    private val setSelectedTag: (Int) -> Unit,
) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        // The keyed remember keeps the same callback until setSelectedTag or index changes; the
        // Boolean that Tag passes is ignored.
        Tag(
            name = name,
            isSelected = selectedTag == index,
            onSelected = remember(setSelectedTag, index) { { _: Boolean -> setSelectedTag(index) } },
        )
    }
}
