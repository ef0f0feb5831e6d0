/*
 * Turns an index into a key by giving key both the index and the drink type there.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

class ContentStateKeyAt(
    private val key: ((Int, DrinkType) -> Any),
    private val items: List<DrinkType>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
