/*
 * Turns a key function that takes an index and an item into an index-only lookup by reading the
 * item at that index.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

class SelectableItemListKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) {
    operator fun invoke(index: Int): Any =
        key(index, items[index])
}
