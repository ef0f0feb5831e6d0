/*
 * Defines two wave presets running in opposite directions, 0 to 1 and 1 to 0, over 2000 ms.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector

internal enum class WaveConfig(
    val initialPosition: Float,
    val targetPosition: Float,
    val shiftDurationMillis: Int,
    val amplitudeDurationMillis: Int
) {
    One(0f, 1f, 2000, 2000),
    Two(1f, 0f, 2000, 2000)
}
