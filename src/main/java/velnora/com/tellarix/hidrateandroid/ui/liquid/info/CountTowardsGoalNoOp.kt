/*
 * A Boolean callback that ignores its value, for when the toggle should do nothing.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

internal object CountTowardsGoalNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No-op
    }
}
