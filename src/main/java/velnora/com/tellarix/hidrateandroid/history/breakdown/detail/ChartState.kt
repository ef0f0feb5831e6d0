/*
 * Names two fixed chart states, whose progress is 0 for Start and 1 for End.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

sealed interface ChartState {

    val progress: Float

    object Start : ChartState {
        override val progress: Float
            get() = 0F
    }

    object End : ChartState {
        override val progress: Float
            get() = 1F
    }
}
