/*
 * Turns an index into a content type by applying contentType to the drink type stored there.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

class DragAndDropListContentTypeAt(
    private val contentType: ((DrinkType) -> Any?),
    private val items: List<DrinkType>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
