/*
 * This callback ignores every BottlesAction, for places that need a handler but no effect.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

object BottlesPreviewActionHandler : (BottlesViewModel.BottlesAction) -> Unit {
    override fun invoke(it: BottlesViewModel.BottlesAction) { }
}
