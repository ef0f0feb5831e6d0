/*
 * Acts as a callback on a Float Animatable that sets both supplied states to true once its current
 * value equals its target value.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.misc

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

class AnimationCompletionCheck(
    private val isAnimationComplete: MutableState<Boolean>,
    private val done: MutableState<Boolean>,
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        // Exact float equality, so a value short of the target leaves both states unchanged.
        if (animatable.value == animatable.targetValue) {
            isAnimationComplete.value = true // Animation is complete
            done.value = true
        }
    }
}
