/*
 * Per-liquid visibility and hydration weighting.
 */
package velnora.com.tellarix.hidrateandroid.models

data class LiquidPreference(
    val type: String?,
    val visible: Boolean,
    var hydrationImpact: Float,
) {
    /**
     * This is an exact float match, so 0.99f or 1.5f returns false.
     */
    fun countsTowardsGoal() : Boolean {
        return hydrationImpact == 1.0f
    }

    companion object {
        val defaults = listOf<LiquidPreference>()
    }
}
