/*
 * A stateless singleton no-argument callback that does nothing when invoked.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

private object BottleCardEmptyAction : (() -> Unit) {
    override fun invoke() {}
}
