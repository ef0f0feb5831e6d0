/*
 * Builds a list key for a position by applying key to that element.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal class QuickAddKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
