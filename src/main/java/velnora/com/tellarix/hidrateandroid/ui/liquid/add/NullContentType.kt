/*
 * Content-type function that ignores its argument and always returns null.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
