/*
 * Wraps composable content in a fixed 300dp box that spins, fades in and out, or does both while
 * isPlaying is true. Each wrapper remembers its Animatable values and restarts its effect whenever
 * isPlaying or key changes. Animations run in the composition's coroutine scope, where a newer
 * animateTo on the same Animatable cancels the running one.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun SpinningAnimatedBox(
    isPlaying: Boolean,
    key: Float,
    duration: Float,
    content: @Composable () -> Unit
) {
    val rotation = remember { Animatable(0f)}
    val scope = rememberCoroutineScope()

    LaunchedEffect(isPlaying, key) {
        if (isPlaying) {
            scope.launch {
                // Each cycle runs from the current angle to one full turn past it and then
                // restarts, so 90 goes to 450 and back to 90, which looks seamless because 450 and
                // 90 are the same angle. duration is milliseconds per turn and is truncated, so
                // 1500.9 becomes 1500.
                rotation.animateTo(targetValue = rotation.value + 360f, animationSpec = infiniteRepeatable(animation = tween(durationMillis = duration.toInt(), delayMillis = 0, easing = LinearEasing), repeatMode = RepeatMode.Restart))
            }
        } else {
            scope.launch {
                rotation.stop()
            }
        }
    }

    Box(modifier = Modifier.size(300.dp).rotate(rotation.value)) {
        content()
    }
}

@Composable
fun PulsingAnimatedBox(
    isPlaying: Boolean,
    key: Float,
    duration: Float,
    content: @Composable () -> Unit
) {
    val alpha = remember { Animatable(1f) }
    val scope = rememberCoroutineScope()

    LaunchedEffect(isPlaying, key) {
        if (isPlaying) {
            scope.launch {
                // Reverse mode fades alpha from its current value down to 0.25 and back up, with
                // one leg per duration.
                alpha.animateTo(targetValue = 0.25f, animationSpec = infiniteRepeatable(animation = tween(durationMillis = (duration).toInt(), delayMillis = 0, easing = FastOutLinearInEasing), repeatMode = RepeatMode.Reverse))
            }
        } else {
            scope.launch {
                // This animateTo cancels the infinite fade and eases back to full opacity.
                alpha.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = (duration).toInt(), delayMillis = 0, easing = FastOutLinearInEasing))
            }
        }
    }

    Box(modifier = Modifier.size(300.dp).graphicsLayer(alpha = alpha.value)) {
        content()
    }
}

@Composable
fun SpinAndPulseAnimatedBox(
    isPlaying: Boolean,
    key: Float,
    duration: Float,
    content: @Composable () -> Unit
) {
    val rotation = remember { Animatable(0f)}
    val alpha = remember { Animatable(1f) }
    val scope = rememberCoroutineScope()

    LaunchedEffect(isPlaying, key) {
        if (isPlaying) {
            scope.launch {
                rotation.animateTo(targetValue = rotation.value + 360f, animationSpec = infiniteRepeatable(animation = tween(durationMillis = duration.toInt(), delayMillis = 0, easing = LinearEasing), repeatMode = RepeatMode.Restart))
            }
            scope.launch {
                alpha.animateTo(targetValue = 0.25f, animationSpec = infiniteRepeatable(animation = tween(durationMillis = duration.toInt(), delayMillis = 0, easing = LinearEasing), repeatMode = RepeatMode.Reverse))
            }
        } else {
            scope.launch {
                // Finish the current turn at the same speed before stopping
                val remainingDegrees = 360f - rotation.value % 360f
                // Scaling duration by the fraction left keeps the speed unchanged: 270 of 360
                // degrees with a duration of 2000 takes 1500 ms.
                rotation.animateTo(targetValue = rotation.value + remainingDegrees, animationSpec = tween(durationMillis = (remainingDegrees / 360f * duration).toInt(), delayMillis = 0, easing = LinearEasing))
            }
            scope.launch {
                alpha.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = duration.toInt(), delayMillis = 0, easing = LinearEasing))
            }
        }
    }

    // Alpha applies to the whole box, and rotate turns it about its center.
    Box(modifier = Modifier.size(300.dp).graphicsLayer(alpha = alpha.value).rotate(rotation.value)) {
        content()
    }
}
