package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

// Grows the circle from nothing to its full size over five seconds.
internal object AnimatedCircleSizeSpec : Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(animationSpec: KeyframesSpec.KeyframesSpecConfig<Float>) {
        animationSpec.durationMillis = 5000
        with(animationSpec) {
            // This value is a 0–1 scale factor that is multiplied by the circle width when drawn.
            // The keyframe times must stay equal to durationMillis.
            0f at 0 with LinearEasing
            1f at 5000 with LinearEasing
        }
    }
}
