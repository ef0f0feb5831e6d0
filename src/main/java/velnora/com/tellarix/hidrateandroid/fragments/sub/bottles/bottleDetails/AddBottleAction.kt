/*
 * Adapts an action handler into a no-argument callback that always dispatches the AddBottle
 * action.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

private class AddBottleAction(
    private val actionHandler: (BottlesViewModel.BottlesAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        actionHandler(BottlesViewModel.BottlesAction.AddBottle)
    }
}
