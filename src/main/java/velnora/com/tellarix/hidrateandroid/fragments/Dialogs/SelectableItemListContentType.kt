/*
 * Gives every index a null content type, though reading the list still throws for an index out of
 * range.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

class SelectableItemListContentType(private val items: List<Any?>) {
    operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
