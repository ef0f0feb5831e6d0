package velnora.com.tellarix.hidrateandroid.ui.liquid.info

// Flips the drink type's visibility when the eye icon is clicked
internal class ToggleVisibleHandler(
    private val actionHandler: (LiquidInfoAction) -> Unit,
    private val state: LiquidInfoState.Content,
) : () -> Unit {
    override fun invoke() {
        // Sends the opposite of the visibility captured at construction, so a stale state toggles
        // from the old value.
        actionHandler(LiquidInfoAction.ToggleVisible(!state.drinkType.visible))
    }
}
