/*
 * Returns a null content type for every index; an index out of range still throws.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

class SelectableSoundItemListContentType(private val items: List<Any?>) {
    operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
