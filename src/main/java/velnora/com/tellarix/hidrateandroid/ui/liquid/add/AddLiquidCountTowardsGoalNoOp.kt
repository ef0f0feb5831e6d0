/*
 * Callback for count-towards-goal changes that ignores its value and does nothing.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal val AddLiquidCountTowardsGoalNoOp: (countTowardsGoal: Boolean) -> Unit = { }
