/*
 * Onboarding animations built with Compose, plus a helper that turns a tinted drawable into a
 * square bitmap. Most animated composables loop by keying a LaunchedEffect on an animated value or
 * a counter. Each frame or step then restarts the effect, and its delay only finishes once the
 * animation has settled. After that, the effect flips a remembered target, which starts the next
 * step. All state is held in remember inside each composable. The exception is
 * GoalCalculatingAnimation, which reads the goal text from a MutableState owned by the caller and
 * writes its completion flag to another.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.misc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseInSine
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay

/**
 * Draws a ring with the given icons orbiting outside it and an animated question mark at the
 * centre. The icons step 45 degrees at a time on a bouncy spring.
 */
@Composable
fun GoalIntroAnimation(
    modifier: Modifier = Modifier,
    icons: List<ImageBitmap>,
    iconSize: Dp,
    ringWidth: Dp,
    ringColor: Color,
    iconColor: Color
) {
    // Target angle only ever grows by 45 per step; cos and sin accept any angle, so it is never
    // wrapped back to 0.
    var rotationAngle by remember { mutableStateOf(0f) }
    val rotationAngleAnim by animateFloatAsState(
        targetValue = rotationAngle,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow,
            visibilityThreshold = 0.1f
        )
    )

    // Keyed on the animated angle, so every frame of the spring cancels and restarts this effect.
    // The 500 ms delay therefore completes only after the spring has settled within its 0.1
    // threshold. Raising the target then starts the next swing, and the loop never ends while
    // composed.
    LaunchedEffect(rotationAngleAnim) {
        delay(500L)
        rotationAngle += 45f
    }

    Box(contentAlignment = Alignment.Center) {
        AnimatedQuestionMark()
        Canvas(
            modifier = modifier
                .aspectRatio(1f)
                .size(iconSize + ringWidth * 2)
        ) {
            val canvasSize = size
            val minCircleSize = canvasSize.minDimension
            val center = Offset(canvasSize.width / 2, canvasSize.height / 2)

            // The stroke is centred on the radius, so subtracting ringWidth keeps it inside the
            // canvas. For example, a 300 px canvas with a 20 px ring gives radius 140, and the
            // stroke spans 130 to 150. Icons sit on a circle 32dp further out than the stroke
            // centre.
            val circleRadius = (minCircleSize - ringWidth.toPx()) / 2
            val circleRadiusExtended = circleRadius + 32.dp.toPx()

            drawCircle(
                color = ringColor,
                radius = circleRadius,
                style = Stroke(width = ringWidth.toPx())
            )

            // The rotation applied here is 0 degrees, so icon placement comes only from the
            // per-icon angle. Save and restore bracket the loop so the canvas state afterwards
            // matches the state before.
            val drawScopeSize = this.drawContext.size
            this.drawContext.canvas.save()
            this.drawContext.transform.rotate(0f, center)
            icons.forEachIndexed { index, icon ->
                val angle = (index * (360f / icons.size)) + 0 + 180f + rotationAngleAnim
                val x = center.x + cos(Math.toRadians(angle.toDouble())).toFloat() * circleRadiusExtended
                val y = center.y + sin(Math.toRadians(angle.toDouble())).toFloat() * circleRadiusExtended
                val itemCenter = Offset(x, y)

                // drawImage draws the bitmap at its own pixel size, so subtracting half of
                // iconSize centres it on the orbit point when the bitmap is iconSize.toPx() wide.
                drawImage(
                    image = icon,
                    topLeft = Offset(
                        x = itemCenter.x - iconSize.toPx() / 2,
                        y = itemCenter.y - iconSize.toPx() / 2
                    ),
                    colorFilter = ColorFilter.tint(iconColor)
                )
            }
            this.drawContext.canvas.restore()
            this.drawContext.size = drawScopeSize
        }
    }
}

/**
 * Pulses a bold question mark by scaling its font size between 48sp (60 × 0.8) and 60sp. Each
 * direction takes 800 ms, and the transition reverses forever.
 */
@Composable
fun AnimatedQuestionMark() {
    val infiniteTransition = rememberInfiniteTransition()
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    Text(
        "?",
        modifier = Modifier.wrapContentWidth(),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = textColor,
            fontSize = 60.sp * scale,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    )
}

/**
 * Shows three icons in turn, one at a time. Each one springs in to full size, is held, then
 * shrinks and fades out before the next appears.
 */
@Composable
fun WeatherAndLocationAnimation() {
    val icons = listOf(
        painterResource(R.drawable.ic_onboard_sun),
        painterResource(R.drawable.ic_onboard_weather),
        painterResource(R.drawable.ic_onboard_location)
    )
    // isAnimatingIn drives the scale target; activeIconIndex picks which painter is shown.
    var isAnimatingIn by remember { mutableStateOf(true) }
    var activeIconIndex by remember { mutableStateOf(0) }

    val iconSize = 200.dp
    val springAnimationSettings = spring<Float>(
        dampingRatio = Spring.DampingRatioLowBouncy,
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = 0.1f
    )
    // Alpha reuses the scale value, so an icon is invisible exactly when its size is zero.
    val iconScale by animateFloatAsState(
        targetValue = if (isAnimatingIn) 1f else 0f,
        animationSpec = springAnimationSettings
    )

    Icon(
        painter = icons[activeIconIndex],
        contentDescription = null,
        modifier = Modifier
            .size(iconSize * iconScale)
            .alpha(iconScale),
        tint = textColor
    )

    // Restarted on every frame of iconScale, so the delay runs only once the spring settles. The
    // first run starts at scale 1, because the animation begins at its target, and holds 1000 ms
    // before shrinking. After shrinking, it waits 100 ms before growing again.
    LaunchedEffect(iconScale) {
        val timeout = if (isAnimatingIn) 1000L else 100L
        delay(timeout)
        isAnimatingIn = !isAnimatingIn

        // The index advances only at the start of growing, while the icon is at scale and alpha 0.
        // The swap is therefore never seen. From index 2, (2 + 1) % 3 wraps back to 0.
        if (isAnimatingIn) {
            activeIconIndex = (activeIconIndex + 1) % icons.size
        }
    }
}

/**
 * Three notification cards start stacked, with the rear ones narrower and fainter. After 300 ms
 * they fan upward once, over a 500 ms ease-in tween, and stay spread.
 */
@Composable
fun NotificationsAnimation() {
    val tweenAnimationSettings = tween<Float>(
        durationMillis = 500,
        easing = EaseIn
    )
    var isAnimatingIn by remember { mutableStateOf(false) }
    val slideInAnimation by animateFloatAsState(
        targetValue = if (isAnimatingIn) 1f else 0f,
        animationSpec = tweenAnimationSettings
    )

    // The effect restarts on each frame of the slide. The guard means only the first run changes
    // state, so the animation plays once and does not repeat.
    LaunchedEffect(slideInAnimation) {
        delay(300L)
        if (!isAnimatingIn) isAnimatingIn = true
    }

    Box(modifier = Modifier
        .height(226.dp)
        .fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        // The front card moves from -40dp to -156dp; at slide 0.5 it sits at -40 - 58 = -98dp.
        // zIndex 3 keeps it above the other two cards whatever their order.
        Box(
            modifier = Modifier
                .offset(y = (-40).dp + (-116).dp * slideInAnimation)
                .zIndex(3f)
                .alpha(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Notification(
                "Motivate 👏 Hydrate 💧 Feel Great!",
                stringResource(R.string.onboard_notification_time_1)
            )
        }

        // The middle card rises from -20dp to -78dp. Its side padding shrinks from 10dp to 0 and
        // its alpha grows from 0.8 to 1, so it matches the front card once spread.
        Box(
            modifier = Modifier
                .padding(horizontal = (1 - slideInAnimation) * 10.dp)
                .offset(
                    y = (-20).dp + (-58).dp * slideInAnimation
                )
                .zIndex(2f)
                .alpha(0.8f + 0.2f * slideInAnimation),
            contentAlignment = Alignment.TopStart
        ) {
            Notification(
                "Keep it up! 💪💧",
                stringResource(R.string.onboard_notification_time_2)
            )
        }

        // The rear card stays put while its 20dp inset and 0.6 alpha animate to 0 and 1.
        Box(
            modifier = Modifier
                .padding(horizontal = (1 - slideInAnimation) * 20.dp)
                .offset(
                    y = 0.dp + 0.dp * slideInAnimation
                )
                .zIndex(1f) //background
                .alpha(0.6f + 0.4f * slideInAnimation),
            contentAlignment = Alignment.TopStart
        ) {
            Notification(
                "Stay in the flow 🌊",
                stringResource(R.string.onboard_notification_time_3)
            )
        }
    }
}

/**
 * One notification card, 70dp tall with 24dp rounded corners. It holds the app icon, a header row
 * with the app name and the given time, and a single-line title beneath.
 */
@Composable
fun Notification(title: String, time: String) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(
                colorResource(R.color.text_color_inverse),
                shape = RoundedCornerShape(24.dp)
            )
            .padding(vertical = 8.dp)
            .padding(start = 16.dp, end = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(38.dp)
                .clip(RoundedCornerShape(8.dp)),
            painter = painterResource(R.drawable.appicon_gradient),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(10.dp))
        // The weight lets the text column take all width left after the 38dp icon and 10dp spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(0.dp, 0.dp, 0.dp, 0.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.tellarix),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily
                    )
                )
                // The weighted spacer pushes the time to the right end. Both texts ellipsize to
                // one line when space runs short.
                Spacer(Modifier.weight(1f))
                Text(
                    text = time,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(R.color.text_color_secondary),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 20.sp,
                    )
                )
            }
            Text(
                modifier = Modifier
                    .padding(0.dp, 0.dp, 0.dp, 0.dp),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(R.color.text_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = appFontFamily
                )
            )
        }
    }
}

/**
 * Three dots that rise and fall one after another. When isAnimated is false no effect is launched
 * and all three stay at rest.
 */
@Composable
fun GoalLoadingAnimation(isAnimated: Boolean) {
    val circleSize = 8.dp
    val spacing = 8.dp
    val maxOffset = 8.dp
    val tweenAnimationSettings = tween<Float>(
        durationMillis = 600,
        easing = LinearEasing
    )

    var firstCircleState by remember { mutableStateOf(0f) }
    var secondCircleState by remember { mutableStateOf(0f) }
    var thirdCircleState by remember { mutableStateOf(0f) }

    val firstCircleOffsetState by animateFloatAsState(
        targetValue = firstCircleState,
        animationSpec = tweenAnimationSettings,
    )
    val secondCircleOffsetState by animateFloatAsState(
        targetValue = secondCircleState,
        animationSpec = tweenAnimationSettings,
    )
    val thirdCircleOffsetState by animateFloatAsState(
        targetValue = thirdCircleState,
        animationSpec = tweenAnimationSettings,
    )

    // Bumping this counter changes the LaunchedEffect key, which relaunches the sequence and makes
    // it loop.
    var animationStateCounter by remember { mutableStateOf(0) }
    if (isAnimated) {
        // Each target change is followed by 833 ms, longer than the 600 ms tween, so every rise or
        // fall finishes before the next starts. One full cycle takes 6 × 833 = 4998 ms. If
        // isAnimated turns false mid-cycle, the effect is cancelled and the targets keep the
        // values they had at that moment.
        LaunchedEffect(animationStateCounter) {
            firstCircleState = 1f
            delay(833L)

            firstCircleState = 0f
            delay(833L)

            secondCircleState = 1f
            delay(833L)

            secondCircleState = 0f
            delay(833L)

            thirdCircleState = 1f
            delay(833L)

            thirdCircleState = 0f
            delay(833L)

            animationStateCounter++
        }
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Offset comes before clip and background so the drawn dot moves with it. At the peak the
        // dot is 8dp higher and its alpha is 1.5 - 1 = 0.5, so a raised dot looks dimmer.
        Spacer(
            Modifier
                .size(circleSize)
                .offset(y = maxOffset * -firstCircleOffsetState)
                .alpha(1.5f - firstCircleOffsetState)
                .clip(CircleShape)
                .background(textColor)
        )
        Spacer(Modifier.width(spacing))
        Spacer(
            Modifier
                .size(circleSize)
                .offset(y = maxOffset * -secondCircleOffsetState)
                .alpha(1.5f - secondCircleOffsetState)
                .clip(CircleShape)
                .background(textColor)
        )
        Spacer(Modifier.width(spacing))
        Spacer(
            Modifier
                .size(circleSize)
                .offset(y = maxOffset * -thirdCircleOffsetState)
                .alpha(1.5f - thirdCircleOffsetState)
                .clip(CircleShape)
                .background(textColor)
        )
    }
}

/**
 * A static version of the calculating screen: motionless dots inside a 260dp track ring. The
 * radius is half the canvas, so the outer half of the stroke lies past the canvas edge.
 */
@Composable
fun GoalCalculatingPlaceholder(
    ringWidth: Dp,
    ringTrackColor: Color
) {
    Box(contentAlignment = Alignment.Center) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            GoalLoadingAnimation(isAnimated = false)
        }
        Canvas(
            modifier = Modifier.size(260.dp)
        ) {
            val circleSize = size.minDimension
            val circleRadius = circleSize / 2
            drawCircle(
                color = ringTrackColor,
                radius = circleRadius,
                style = Stroke(width = ringWidth.toPx())
            )
        }
    }
}

/**
 * Sweeps an arc around the track over 5 seconds while the dots bounce. It then fades the dots out,
 * fades the goal text in, switches the arc colour and reports completion through done.
 */
@Composable
fun GoalCalculatingAnimation(
    ringWidth: Dp,
    ringColor: Color,
    ringColorDone: Color,
    ringTrackColor: Color,
    goal: MutableState<String>,
    done: MutableState<Boolean>
) {
    // Remembered so the sweep progress survives recomposition. The LaunchedEffect(Unit) below
    // starts it once each time this composable enters composition.
    val sweepAnimation = remember { Animatable(0f) }
    val maxSweepSpec = 360f
    val sweepAnimationSpec = tween<Float>(
        durationMillis = 5_000,
        easing = EaseInSine
    )

    val sweepDone = remember { mutableStateOf(false) }
    val tweenAnimationSpec = tween<Float>(
        durationMillis = 200,
        easing = LinearEasing
    )
    // Arc colour, overlay alpha and goal alpha all switch on sweepDone with the same 200 ms linear
    // timing, so the crossfade happens in one step.
    val arcColor by animateColorAsState(
        targetValue = if (!sweepDone.value) ringColor else ringColorDone,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        )
    )

    val overlayAlpha by animateFloatAsState(
        targetValue = if (!sweepDone.value) 1f else 0f,
        animationSpec = tweenAnimationSpec
    )
    val goalAlpha by animateFloatAsState(
        targetValue = if (!sweepDone.value) 0f else 1f,
        animationSpec = tweenAnimationSpec
    )
    LaunchedEffect(Unit) {
        // This block runs on each animation frame. done is set from the frame where the value
        // reaches 360, which with a tween is the final frame.
        sweepAnimation.animateTo(maxSweepSpec, sweepAnimationSpec) {
            if (this.value >= 360) {
                done.value = true
            }
        }
    }
    // Keyed on the sweep value, so this runs on every frame. It flips sweepDone only when the
    // value is exactly 360f, which a finished tween lands on.
    LaunchedEffect(sweepAnimation.value) {
        if (sweepAnimation.value == 360f) {
            sweepDone.value = true
        }
    }

    Box(contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier.alpha(overlayAlpha),
            contentAlignment = Alignment.TopStart
        ) {
            // isAnimated stays true, so the dots keep looping under the overlay even after its
            // alpha reaches 0.
            GoalLoadingAnimation(isAnimated = true)
        }
        Box(
            modifier = Modifier.alpha(goalAlpha),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                goal.value,
                modifier = Modifier.wrapContentWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = textColor,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily
                )
            )
        }
        Canvas(
            modifier = Modifier.size(dimensionResource(R.dimen.onboard_content_size))
        ) {
            val circleSize = size.minDimension
            val circleRadius = circleSize / 2
            drawCircle(
                color = ringTrackColor,
                radius = circleRadius,
                style = Stroke(width = ringWidth.toPx())
            )
            // The arc starts at 12 o'clock (-90 degrees) and runs clockwise by the current sweep;
            // at 360 it closes the ring. Round caps extend each end by half the stroke width.
            drawArc(
                color = arcColor,
                startAngle = -90f,
                sweepAngle = sweepAnimation.value,
                useCenter = false,
                style = Stroke(width = ringWidth.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * Renders a drawable into a new square ARGB_8888 bitmap of size by size pixels. The bounds cover
 * the whole bitmap, so a non-square drawable is stretched to fit. setTint is applied to the passed
 * drawable object itself, which keeps that tint after this returns. createBitmap throws for a size
 * of 0 or less.
 */
fun drawableToBitmap(context: Context, size: Int, drawable: Drawable): Bitmap {
    val bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bm)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.setTint(context.getColor(R.color.text_color))
    drawable.draw(canvas)
    return bm
}
