/*
 * Gives every list position the same null content type.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd
import kotlin.jvm.internal.Lambda

internal class QuickAddContentTypeLambda(
    private val items: List<QuickAdd>,
) : Lambda<Any?>(1),
    (Int) -> Any? {
    override operator fun invoke(it: Int): Any? {
        // This lookup throws IndexOutOfBoundsException for a position outside items.
        items[it]
        return null
    }
}
