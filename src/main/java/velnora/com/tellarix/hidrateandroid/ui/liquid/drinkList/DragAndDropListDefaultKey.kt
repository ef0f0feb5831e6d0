package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

/**
 * Default content type: null for every item.
 */
object DragAndDropListDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // A null content type puts every item in one reuse group.
        return null
    }
}
