/*
 * Quick-add drink sizes in millilitres, with three water defaults.
 */
package velnora.com.tellarix.hidrateandroid.models

data class QuickAddPreference(
    val type: String?,
    val sizeMl: Float,
) {
    companion object {
        private const val WATER_KEY = "WATER"

        /**
         * The defaults are ordered largest first, 500, 355 and 240 ml, and all are keyed WATER.
         */
        val defaults = listOf(
            QuickAddPreference(WATER_KEY, 500.0f),
            QuickAddPreference(WATER_KEY, 355.0f),
            QuickAddPreference(WATER_KEY, 240.0f),
        )
    }
}
