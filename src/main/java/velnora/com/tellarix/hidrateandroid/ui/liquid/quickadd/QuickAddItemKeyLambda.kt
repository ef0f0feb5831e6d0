/*
 * Builds a row key for a list position by passing the position and the item at it to the given key
 * function.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd
import kotlin.jvm.internal.Lambda

internal class QuickAddItemKeyLambda(
    private val key: (Int, QuickAdd) -> Any?,
    private val items: List<QuickAdd>,
) : Lambda<Any?>(1),
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(index, items[index])
}
