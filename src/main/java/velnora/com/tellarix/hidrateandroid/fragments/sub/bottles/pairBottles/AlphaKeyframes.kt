/*
 * Keyframe config that fades a float linearly from 1 at time zero to 0 after five seconds.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

val AlphaKeyframes: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 5000
    1f at 0 with LinearEasing
    0f at 5000 with LinearEasing
}
