package velnora.com.tellarix.hidrateandroid.ui.liquid.info

/**
 * Ignores every value, so toggling the switch sends no action.
 */
private object CountTowardsGoalNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No-op
    }
}
