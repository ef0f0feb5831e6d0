/*
 * Builds a list key for a position by passing the index and that element.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal class IndexedItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
