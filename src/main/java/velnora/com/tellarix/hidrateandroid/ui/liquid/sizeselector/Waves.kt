/*
 * Draws an animated two-layer water surface. Each wave color is baked into a bitmap holding one
 * sine period filled below the curve, and the bitmap becomes a shader that repeats horizontally.
 * On every frame, each shader's local matrix scales the wave vertically by an animated amplitude
 * and moves it sideways and up or down by progress. Wave one is drawn, recolored by a vertical
 * gradient through SrcIn, and then wave two is drawn beneath it through DstOver, all inside one
 * saved layer. A ticking effect damps both amplitudes as time passes since lastUpdateTime.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector

import android.graphics.Matrix
import android.graphics.Shader
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.sin

/**
 * Amplitude baked into the bitmap as a fraction of height. Animated heights are divided by it to
 * get a scale, so 0.02 / 0.05 gives 0.4 and 0.006 / 0.05 gives 0.12.
 */
private const val AMPLITUDE_RATIO = 0.05f
private const val WATER_LEVEL_RATIO = 0.5f // Initial water level
private const val INITIAL_WAVE_HEIGHT = 0.006f
private const val TARGET_WAVE_HEIGHT = 0.02f
/**
 * Milliseconds until the settled fraction reaches 1. For example, 2500 ms after an update it is
 * 0.5.
 */
private const val WAVE_SETTLE_DURATION = 5000

private const val WAVE_ONE_AMPLITUDE_DURATION = 2000
private const val WAVE_ONE_SHIFT_DURATION = 2000
private const val WAVE_TWO_AMPLITUDE_DURATION = 2000
private const val WAVE_TWO_SHIFT_DURATION = 2000

/**
 * The Y axis value to scale waves around
 */
private fun DrawScope.pivot(): Float {
    // Mid-height, which matches the baseline createWavesShader draws around when the bitmap and
    // canvas heights agree. Scaling about this line changes the wave height without moving the
    // baseline.
    return size.height * WATER_LEVEL_RATIO
}

/**
 * Offscreen drawing pass required to apply blending
 */
fun Modifier.drawOffscreen() =
    drawWithContent {
        val nativeCanvas = drawContext.canvas.nativeCanvas
        // A null bounds layer covers the whole canvas, so SrcIn and DstOver below only blend
        // against pixels drawn in this layer. restoreToCount then composites the result onto
        // whatever lies beneath.
        val checkPoint = nativeCanvas.saveLayer(null, null)
        drawContent()
        nativeCanvas.restoreToCount(checkPoint)
    }

@Composable
fun WavesOnCanvas(
    progress: Float,
    lastUpdateTime: Long,
    primary: Color,
    secondary: Color,
    width: Int,
    height: Int,
) {
    // Seeded from the real elapsed time, so an update long ago starts calm instead of at full
    // amplitude.
    val percentSettled =
        remember {
            mutableStateOf((System.currentTimeMillis() - lastUpdateTime) / WAVE_SETTLE_DURATION.toFloat())
        }

    // Waves calm down over time but never fully disappear
    val inversePercentSettled = (1f - percentSettled.value).coerceAtLeast(0.15f)
    // A new lastUpdateTime cancels the old loop and starts a new one, which overwrites the value
    // before its first delay. The loop keeps ticking every 200 ms after settling.
    LaunchedEffect(key1 = lastUpdateTime) {
        while (true) {
            percentSettled.value =
                (System.currentTimeMillis() - lastUpdateTime) / WAVE_SETTLE_DURATION.toFloat()
            delay(200L)
        }
    }

    // Built on the calling thread so the first frame has a shader. produceState swaps in one built
    // on Dispatchers.Default and rebuilds it whenever width, height or primary change.
    val waveOneInitialShader = createWavesShader(width, height, primary)

    val waveOneShader =
        produceState(initialValue = waveOneInitialShader, width, height, primary) {
            value =
                withContext(Dispatchers.Default) {
                    createWavesShader(width, height, primary)
                }
        }

    val waveTwoInitialShader = createWavesShader(width, height, secondary)

    val waveTwoShader =
        produceState(initialValue = waveTwoInitialShader, width, height, secondary) {
            value =
                withContext(Dispatchers.Default) {
                    createWavesShader(width, height, secondary)
                }
        }

    val waveOne = rememberWavesTransition(WaveConfig.One)
    val waveOneAmplitudeRatio = waveOne.amplitudeRatio
    val waveOneShiftRatio = waveOne.waveShiftRatio
    val waveTwo = rememberWavesTransition(WaveConfig.Two)
    val waveTwoAmplitudeRatio = waveTwo.amplitudeRatio
    val waveTwoShiftRatio = waveTwo.waveShiftRatio
    val waveOneMatrix = remember { Matrix() }
    val waveTwoMatrix = remember { Matrix() }
    // Rebuilt when the shader instance changes, so the paint always points at the shader whose
    // matrix is set during drawing.
    val wavePaint1 =
        remember(waveOneShader.value) {
            Paint().apply {
                isAntiAlias = true
                shader = waveOneShader.value
                blendMode = BlendMode.SrcOver
            }
        }

    val wavePaint2 =
        remember(waveTwoShader.value) {
            Paint().apply {
                isAntiAlias = true
                shader = waveTwoShader.value
                blendMode = BlendMode.DstOver
            }
        }
    Canvas(modifier = Modifier.fillMaxSize().drawOffscreen()) {
        val canvas = drawContext.canvas
        val widthPx = size.width
        val heightPx = size.height
        // Scale example: an amplitude of 0.02 gives 0.4, and with inversePercentSettled at 0.15
        // the scale becomes 0.06. The baked 5% swing then shows as 0.3% of the height.
        waveOneMatrix.setScale(
            1f,
            (waveOneAmplitudeRatio.value / AMPLITUDE_RATIO) * inversePercentSettled,
            0f,
            pivot(),
        )
        // The bitmap holds exactly one period and tiles horizontally, so any shift ratio times the
        // width scrolls seamlessly.
        val waveXPx = widthPx * waveOneShiftRatio.value

        // progress: 0f (bottom) ..1f (top)
        val waveYProgressPx = heightPx * (WATER_LEVEL_RATIO - progress)
        // Applied after the scale, so the translation itself is not scaled. With progress 0.5 the
        // offset is 0 and the baseline sits at mid-height. Progress 1 moves it up by half the
        // height to the top, and progress 0 moves it down to the bottom.
        waveOneMatrix.postTranslate(waveXPx, waveYProgressPx)
        // Mutates the shader that wavePaint1 holds, so it must happen before the rect below is
        // drawn. The vertical Clamp repeats the filled bottom row below the bitmap and the empty
        // top row above it.
        waveOneShader.value.setLocalMatrix(waveOneMatrix)
        waveTwoMatrix.setScale(
            1f,
            (waveTwoAmplitudeRatio.value / AMPLITUDE_RATIO) * inversePercentSettled,
            0f,
            pivot(),
        )
        // Uses its own horizontal shift but the same vertical offset, so both waves rise together.
        val wave2XPx = widthPx * waveTwoShiftRatio.value
        waveTwoMatrix.postTranslate(wave2XPx, waveYProgressPx)
        waveTwoShader.value.setLocalMatrix(waveTwoMatrix)

        // The fill level is simulated by the wave position

        val gradient =
            Brush.verticalGradient(
                listOf(primary, secondary),
                startY = 0f,
                endY = heightPx,
            )
        // wave 1
        canvas.drawRect(0f, 0f, widthPx, heightPx, wavePaint1)

        // apply blend mode on wave color
        drawRect(gradient, blendMode = BlendMode.SrcIn)

        // add wave 2 under existing waves
        canvas.drawRect(0f, 0f, widthPx, heightPx, wavePaint2)
    }
}


@Composable
private fun rememberWavesTransition(config: WaveConfig): WavesTransition {
    // Both animations run on one infinite transition. Shift scrolls linearly and restarts, while
    // amplitude eases back and forth between INITIAL_WAVE_HEIGHT and TARGET_WAVE_HEIGHT.
    val transition = rememberInfiniteTransition()
    val waveShiftRatio =
        transition.animateFloat(
            initialValue = config.initialPosition,
            targetValue = config.targetPosition,
            animationSpec =
                infiniteRepeatable(
                    tween(durationMillis = config.shiftDurationMillis, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
        )
    val amplitudeRatio =
        transition.animateFloat(
            initialValue = INITIAL_WAVE_HEIGHT,
            targetValue = TARGET_WAVE_HEIGHT,
            animationSpec =
                infiniteRepeatable(
                    tween(
                        durationMillis = config.amplitudeDurationMillis,
                        easing = FastOutLinearInEasing,
                    ),
                    repeatMode = RepeatMode.Reverse,
                ),
        )
    // Keyed on the transition, so the holder keeps the same two animation states across
    // recompositions.
    return remember(transition) { WavesTransition(waveShiftRatio, amplitudeRatio) }
}

// Draws one sine wave period filled below the curve, tiled horizontally
private fun createWavesShader(
    widthPx: Int,
    heightPx: Int,
    color: Color,
): Shader {
    // Gives one full period across widthPx, so both tile edges meet at the baseline. With a width
    // of 400, column 100 gives π/2 and y = 0.5h + 0.05h.
    val waveFrequency = 2 * Math.PI / widthPx.toDouble()
    val waveAmplitude = heightPx * AMPLITUDE_RATIO
    val waveHeightPx = heightPx * WATER_LEVEL_RATIO
    val width = widthPx
    val height = heightPx

    val bitmap = ImageBitmap(widthPx, heightPx)
    val canvas = androidx.compose.ui.graphics.Canvas(bitmap)
    val paint = Paint()
    paint.strokeWidth = 1f
    paint.isAntiAlias = true
    val lastX = width + 1
    val linePoints = FloatArray(lastX)
    // Forced opaque so filled pixels have full alpha. SrcIn later takes wave one's alpha and
    // replaces its color with the gradient.
    paint.color = color.copy(alpha = 1f)

    // Generate sine wave
    for (i in 0..width) {
        val xK = waveFrequency * i
        // A 1-pixel vertical line per column, running from the curve down past the bottom edge,
        // fills everything under the wave.
        val y = waveHeightPx + sin(xK).toFloat() * waveAmplitude
        // Sine wave path/line
        canvas.drawLine(
            Offset(i.toFloat(), y),
            Offset(i.toFloat(), (height + 1).toFloat()),
            paint = paint,
        )
        linePoints[i] = y
    }
    // Repeated horizontally for scrolling, and clamped vertically so the areas above and below the
    // bitmap extend its edge rows.
    return ImageShader(bitmap, TileMode.Repeated, TileMode.Clamp)
}

@Composable
@Preview
fun WavesOnCanvasPreview() {
    // Progress 0.5 places the baseline at mid-height. A current timestamp shows the waves at full,
    // unsettled amplitude.
    WavesOnCanvas(0.5f, System.currentTimeMillis(), Color(0xFF8C0C0C), Color(0xFF8C0C0C), 400, 1000)
}
