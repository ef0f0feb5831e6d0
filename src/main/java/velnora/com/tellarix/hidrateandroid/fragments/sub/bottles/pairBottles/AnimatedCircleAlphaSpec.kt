/*
 * Configures a Compose keyframes animation for a float alpha, applied by invoking it on a
 * keyframes spec config.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

// Fades the circle from fully opaque to transparent over five seconds.
internal object AnimatedCircleAlphaSpec : Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(animationSpec: KeyframesSpec.KeyframesSpecConfig<Float>) {
        animationSpec.durationMillis = 5000
        with(animationSpec) {
            1f at 0 with LinearEasing
            // With linear easing between the two keyframes, alpha is 0.5 at 2500 ms.
            0f at 5000 with LinearEasing
        }
    }
}
