/*
 * Bundles observable wave shift and amplitude ratios for readers of the animation.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector

import androidx.compose.runtime.State

internal class WavesTransition(
    val waveShiftRatio: State<Float>,
    val amplitudeRatio: State<Float>
)
