package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel.PairBottleAction

// Ignores every action; used only by the preview.
internal object PreviewActionHandler :
    (PairBottleAction) -> Unit {
    /**
     * This does nothing, so preview clicks change no state.
     */
    override fun invoke(p1: PairBottleAction) {
    }
}
