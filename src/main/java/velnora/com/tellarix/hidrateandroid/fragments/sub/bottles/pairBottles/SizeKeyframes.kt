/*
 * Keyframe config that grows a float linearly from 0 to 1 over five seconds, the reverse of the
 * alpha fade.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

val SizeKeyframes: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 5000
    0f at 0 with LinearEasing
    1f at 5000 with LinearEasing
}
