/*
 * Turns a delete tap into a DeleteClicked action sent to the injected handler.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal class DeleteClickAction(
    private val actionHandler: (AddLiquidAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        actionHandler(AddLiquidAction.DeleteClicked)
    }
}
