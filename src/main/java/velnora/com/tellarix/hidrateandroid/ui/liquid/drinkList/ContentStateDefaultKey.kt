package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

/**
 * Content type for an indexed item: always null, the item is only looked up.
 */
class ContentStateDefaultKey(
    private val items: List<DrinkType>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // This lookup still throws for an index outside items before null is returned.
        items[index]
        return null
    }
}
