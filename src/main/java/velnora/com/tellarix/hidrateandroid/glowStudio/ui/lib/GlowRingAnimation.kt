/*
 * Draws a square ring with a sweep gradient of LED colors and, while isPlaying is true, steps
 * through a Pattern to animate those colors. A LaunchedEffect walks each sequence, finds its frame
 * group by id and, for every frame, blends it toward the following frame while writing the result
 * into animatedColors; the Canvas reads that state on each redraw. When playback is off or
 * produces nothing, the static colors parameter is drawn instead. LEDColor.toColor,
 * interpolateColors and smoothColor turn LED bytes into Compose colors and blend them per channel.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.cardBackgroundColor
import kotlinx.coroutines.delay
import unnamed.PatternOuterClass.LEDColor
import unnamed.PatternOuterClass.Pattern

@Composable
fun AnimatedGlowRing(
    pattern: Pattern,
    isPlaying: Boolean,
    onPlayComplete: () -> Unit,
    ringWidth: Dp = 16.dp,
    colors: List<Color>
) {
    // State to hold the current colors being animated
    val animatedColors = remember { mutableStateOf<List<Color>>(emptyList()) }
    // Starts at 1 and every completed animateTo ends at 1; the untransitioned branch
    // interpolates at 0 and shows the current frame's colors.
    val transitionProgress = remember { Animatable(initialValue = 1f) }
    // Scales every tick and delay duration by half.
    val speed = 0.5

    // Keyed on pattern and isPlaying, so changing either cancels the running playback, including
    // any pending delay or animation, and restarts it.
    LaunchedEffect(pattern, isPlaying) {
        // If several frame groups share an id, the last one in the list wins.
        pattern.frameGroupsList.associateBy { it.id }.also { frameGroups ->
            if (isPlaying) {
                // Play each sequence defined in the pattern
                for (sequence in pattern.sequenceList) {
                    // A sequence whose frame group id has no match is skipped rather than stopping
                    // playback.
                    val frameGroup = frameGroups[sequence.frameGroupId] ?: continue
                    // A repeats value of 0 plays the group once, and 2 plays it three times.
                    repeat(sequence.repeats + 1) {
                        for (index in frameGroup.framesList.indices) {
                            val currentFrame = frameGroup.framesList[index]
                            // The modulo wraps the last frame back to the first, so a one-frame
                            // group blends into itself. An empty frames list never reaches this
                            // line, so the modulo cannot divide by zero.
                            val nextFrame = frameGroup.framesList[(index + 1) % frameGroup.framesList.size]

                            // Handle transition if transitionTicks > 0
                            if (currentFrame.transitionTicks > 0) {
                                // Resets progress so each transition starts from the current
                                // frame. Its duration truncates before multiplying: scale 25 gives
                                // 12.5, then 12, and 4 transitionTicks give 48 ms.
                                transitionProgress.snapTo(0f)

                                // Animate the transition progress
                                transitionProgress.animateTo(
                                    targetValue = 1f,
                                    animationSpec = tween(
                                        durationMillis = ((sequence.scale * speed).toInt()) * currentFrame.transitionTicks,
                                    ),
                                    block = {
                                        animatedColors.value = interpolateColors(
                                            currentFrame.ledsList.map { it.toColor() },
                                            nextFrame.ledsList.map { it.toColor() },
                                            transitionProgress.value
                                        )
                                    }
                                )
                            } else {
                                // No transition, directly update colors
                                animatedColors.value = interpolateColors(
                                    currentFrame.ledsList.map { it.toColor() },
                                    nextFrame.ledsList.map { it.toColor() },
                                    0f
                                )
                            }

                            // Wait for the frame's duration
                            delay(currentFrame.ticksShown.toLong() * (sequence.scale * speed).toLong())
                        }

                        // Delay between repetitions
                        delay((sequence.delay * speed).toLong())
                    }
                }

                // Reached only when every sequence has finished; a cancelled effect throws out of
                // delay before this point.
                onPlayComplete()
            }
        }
    }

    // Also runs on first composition, so onPlayComplete fires on entry and on every pattern
    // change, and clearing the colors makes the static colors show.
    LaunchedEffect(pattern) {
        onPlayComplete()
        animatedColors.value = emptyList()
    }

    // Render the glow ring
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {

        // The box is kept square, and a 90-degree clockwise rotation moves the sweep gradient's
        // starting angle from the right edge to the bottom.
        Box(
            modifier = Modifier.fillMaxSize().aspectRatio(1f).rotate(90f),
            contentAlignment = Alignment.Center
        ) {
            // Read in composable scope and captured by the draw lambda below.
            val backgroundColor = cardBackgroundColor
            Canvas(
                modifier = Modifier.fillMaxSize()
            ) {
                val size = size
                // Subtracting half the stroke keeps the stroke's outer edge inside the bounds. A
                // 200 px box with a 32 px stroke gives radius 84, so the stroke spans 68 to 100.
                val radius = size.minDimension / 2 - ringWidth.toPx() / 2
                val strokeWidth = ringWidth.toPx()

                // Use the animated colors while playing, otherwise the static colors
                val finalColors = padColorsTo13Unique(colors = animatedColors.value).toMutableList().let { padded ->
                    if (padded.isNotEmpty() && isPlaying) padded.apply {
                        // Animated colors are used only while playing and when padding them gives
                        // a non-empty list. Repeating the first color closes the sweep without a
                        // seam.
                        add(first())
                    } else padColorsTo13Unique(colors = colors).toMutableList().apply {
                        add(first()) // Wrap the gradient back to the start color
                    }
                }

                // The background track is drawn first so that transparent LED colors reveal the
                // card background instead of an empty gap.
                drawCircle(
                    brush = SolidColor(backgroundColor),
                    radius = radius ,
                    style = Stroke(width = strokeWidth)
                )


                // Smooth gradient ring
                drawCircle(
                    brush = Brush.sweepGradient(finalColors),
                    radius = radius,
                    style = Stroke(width = strokeWidth)
                )
            }
        }
    }
}

// Helper function to convert LEDColor to Compose Color
fun LEDColor.toColor(): Color {
    // Black and (1, 1, 1) are treated as transparent
    val alpha = if ((r == 0 && g == 0 && b == 0) || (r == 1 && g == 1 && b == 1)) 0.0f else 1.0f
    // Each byte is divided by 255. For example, r=255, g=128, b=0 gives about (1.0, 0.502, 0.0) at
    // full alpha.
    return Color(r / 255.0f, g / 255.0f, b / 255.0f, alpha)
}

// Helper function to interpolate between two lists of colors
fun interpolateColors(startColors: List<Color>, endColors: List<Color>, progress: Float): List<Color> {
    // zip drops the extra entries of the longer list. A transparent endpoint borrows the other
    // color's RGB, so fading to or from an off LED changes only alpha. For example, red (1,0,0,1)
    // to (0,0,0,0) at 0.5 gives (1,0,0,0.5).
    return startColors.zip(endColors).map { (start, end) ->
        Color(
            red = smoothColor(
                if(start.alpha == 0f) end.red else start.red,
                if(end.alpha == 0f) start.red else end.red,
                progress
            ),
            green = smoothColor(
                if(start.alpha == 0f) end.green else start.green,
                if(end.alpha == 0f) start.green else end.green,
                progress
            ),
            blue = smoothColor(
                if(start.alpha == 0f) end.blue else start.blue,
                if(end.alpha == 0f) start.blue else end.blue,
                progress
            ),
            alpha = smoothColor(start.alpha, end.alpha, progress)
        )
    }
}

// Smooth interpolation for a single color component
fun smoothColor(start: Float, end: Float, progress: Float): Float {
    // Linear blend: start 0.2, end 0.6 and progress 0.25 give 0.3, and the result is then bounded
    // to 0..255.
    return (start + (end - start) * progress).coerceIn(0f, 255f)
}

/**
 * The ring is drawn from 13 segments: repeated colors are dropped, then the remaining colors are
 * repeated in order until there are 13 (and cut to 13 if there are more). No colors give none.
 */
fun padColorsTo13Unique(colors: List<Color>): List<Color> {
    val unique = colors.distinct()
    if (unique.isEmpty()) return emptyList()
    return List(13) { unique[it % unique.size] }
}
