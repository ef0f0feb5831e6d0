/*
 * Adapts a key function that takes an index and an item to an index-only call by fetching the item
 * at that index first.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

class SelectableSoundItemListKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) {
    operator fun invoke(index: Int): Any =
        key(index, items[index])
}
