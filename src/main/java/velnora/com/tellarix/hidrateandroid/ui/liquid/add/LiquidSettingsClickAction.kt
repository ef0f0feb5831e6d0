/*
 * Turns a settings tap into a LiquidSettingsClicked action sent to the handler.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal class LiquidSettingsClickAction(
    private val actionHandler: (AddLiquidAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        actionHandler(AddLiquidAction.LiquidSettingsClicked)
    }
}
