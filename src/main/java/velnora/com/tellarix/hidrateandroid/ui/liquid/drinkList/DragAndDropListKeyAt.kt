/*
 * Turns an index into a key by applying key to the drink type there.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

class DragAndDropListKeyAt(
    private val key: ((DrinkType) -> Any),
    private val items: List<DrinkType>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
