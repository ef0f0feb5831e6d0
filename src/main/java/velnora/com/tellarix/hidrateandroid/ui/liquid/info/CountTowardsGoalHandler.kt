/*
 * Wraps an action handler as a Boolean callback that dispatches ToggleCountTowardsGoal carrying
 * the new value.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

internal class CountTowardsGoalHandler(
    private val actionHandler: (LiquidInfoAction) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        actionHandler(LiquidInfoAction.ToggleCountTowardsGoal(newValue))
    }
}
