/*
 * Wraps the action callback as a no-argument click handler that always sends
 * PairBottleAction.Back.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel.PairBottleAction

internal class ToolbarBackAction(
    private val actionHandler: (PairBottleAction) -> Unit
) :
    Function0<Unit> {
    override fun invoke() {
        actionHandler(PairBottleAction.Back)
    }
}
