/*
 * Maps a list position to a content type by applying contentType to that element.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal class QuickAddContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
