/*
 * Keys a drink type by its liquid's objectId for lazy-list item identity.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

internal object DragAndDropListKey : (DrinkType) -> Any {
    override fun invoke(drinkType: DrinkType): Any {
        return drinkType.liquid.objectId
    }
}
