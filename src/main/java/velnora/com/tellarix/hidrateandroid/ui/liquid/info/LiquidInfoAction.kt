/*
 * Closed set of inputs for the liquid info screen, so a handler's when expression can cover every
 * case.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

sealed class LiquidInfoAction {
    data class Initialize(val liquidId: String) : LiquidInfoAction()
    data class ToggleVisible(val visible: Boolean) : LiquidInfoAction()
    data class ToggleCountTowardsGoal(val countTowardsGoal: Boolean) : LiquidInfoAction()
}
