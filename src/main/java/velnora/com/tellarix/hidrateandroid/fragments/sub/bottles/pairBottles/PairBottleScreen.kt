/*
 * Renders the bottle-pairing flow as a Compose screen driven entirely by a PairBottleState passed
 * in from outside, reporting user intent back only through the actionHandler callback.
 * PairBottleScreen picks the toolbar and body for the Loading, Error or Content state. Content
 * then crossfades by its PairingStatus between a start page, a searching page with a
 * pulsing-circle animation and a bottle-added page. These composables hold no pairing logic: their
 * only local state is animation state (a pop-in scale and a staggered circle count), and their
 * buttons emit Search or Calibrate actions for the owner of the state to act on.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.Frost
import velnora.com.design.theme.TellarixBlackDarkWater
import velnora.com.design.theme.TellarixBlackWater
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.alertYellow
import velnora.com.design.theme.cardBackground8Color
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

import kotlinx.coroutines.delay

/**
 * Both the top bar and the body are chosen from the same state subtype, so each of the three
 * states is handled twice. For Content the title is blanked once status is DONE and the back arrow
 * shows only at START. Loading and Error always show the arrow with no title.
 */
@Composable
fun PairBottleScreen(state: PairBottleViewModel.PairBottleState, actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit) {
    Surface(
        color = MaterialTheme.colors.background
    ) {
        // The Scaffold hands its inner padding to the body lambda as it; the Loading and Error
        // bodies apply it as padding.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                when (state) {
                    is PairBottleViewModel.PairBottleState.Content -> {
                        PairBottleToolbar(
                            actionHandler = actionHandler,
                            backgroundColor = if (isSystemInDarkTheme()) TellarixBlackDarkWater else TellarixBlackWater,
                            if (state.status == PairBottleViewModel.PairingStatus.DONE) "" else stringResource(id = R.string.pair_bottle),
                            state.status == PairBottleViewModel.PairingStatus.START
                        )
                    }
                    is PairBottleViewModel.PairBottleState.Error -> {
                        PairBottleToolbar(
                            actionHandler = actionHandler,
                            if (isSystemInDarkTheme()) TellarixBlackDarkWater else TellarixBlackWater,
                            "",
                            true
                        )
                    }
                    is PairBottleViewModel.PairBottleState.Loading -> {
                        PairBottleToolbar(
                            actionHandler = actionHandler,
                            if (isSystemInDarkTheme()) TellarixBlackDarkWater else TellarixBlackWater,
                            "",
                            true
                        )
                    }
                }
            },
            content = {
                when (state) {
                    is PairBottleViewModel.PairBottleState.Content -> {
                        // Only the Content body receives the actionHandler; the Loading and Error
                        // bodies offer no interaction beyond the toolbar.
                        ContentState(
                            content = state,
                            actionHandler = actionHandler,
                            values = it
                        )
                    }
                    is PairBottleViewModel.PairBottleState.Error -> {
                        ErrorState(
                            values = it
                        )
                    }
                    is PairBottleViewModel.PairBottleState.Loading -> {
                        LoadingState(
                            values = it
                        )
                    }
                }
            },
        )
    }
}

/**
 * The title and the back icon are overlaid in one Box rather than laid out side by side. Because
 * of this, the title spans the full width and stays centred on the bar whether or not the arrow is
 * visible. AnimatedVisibility animates the arrow in and out when showBackArrow flips, for example
 * when the status leaves START.
 */
@Composable
fun PairBottleToolbar(
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit,
    backgroundColor: Color,
    title: String,
    showBackArrow: Boolean
) {
    TopAppBar(
        title = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                AnimatedVisibility(
                    visible = showBackArrow,
                    content = {
                        ToolbarBackIcon(actionHandler = actionHandler)
                    }
                )
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth(),
                    // Light text on the toolbar's dark water colour, in both themes.
                    color = Frost,
                    fontWeight = FontWeight.Bold,
                    style = TellarixTypography.h3.copy(
                        textAlign = TextAlign.Center,
                    )
                )
            }
        },
        backgroundColor = backgroundColor,
        elevation = 0.dp
    )
}

/**
 * Crossfade keys on content.status alone. Changes to other Content fields recompose the current
 * page in place, while a status change fades from the old page to the new one. Side padding is the
 * standard side margin plus 20 dp on each side, and top padding is the standard top margin.
 */
@Composable
private fun ContentState(
    values: PaddingValues,
    content: PairBottleViewModel.PairBottleState.Content,
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit
) {
    Crossfade(targetState = content.status, label = "") { pairingStatus ->
        val topMargin = dimensionResource(id = R.dimen.standard_top_margin)
        val sideMargin = dimensionResource(id = R.dimen.standard_side_margin)
        Column(
            modifier = Modifier.padding(
                start = sideMargin + 20.dp,
                top = topMargin,
                end = sideMargin + 20.dp,
                bottom = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This fixed 16 dp spacer and the bottom-margin spacer frame every page, so each
            // page's weight(1f) box takes whatever height remains between them and the page's own
            // text and button.
            Spacer(modifier = Modifier.height(16.dp))
            when (pairingStatus) {
                PairBottleViewModel.PairingStatus.START -> {
                    StartScreen(content, actionHandler)
                }
                PairBottleViewModel.PairingStatus.SEARCHING -> {
                    SearchingScreen(content)
                }
                PairBottleViewModel.PairingStatus.DONE -> {
                    BottleAddedScreen(content, actionHandler)
                }
                else -> {

                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
        }
    }
}

/**
 * Declared on ColumnScope so the art Box can use weight(1f) and take all the height left after the
 * text, the spacer and the button.
 */
@Composable
fun ColumnScope.StartScreen(
    state: PairBottleViewModel.PairBottleState.Content,
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit
) {
    // Bold applies only to the middle span; the text before and after it keeps the style given to
    // the Text below.
    val text = buildAnnotatedString {
        append("Before you start, ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(
                "fully charge your sensor"
            )
        }
        append(" and make sure you're using the latest version of the TellarixSpark app.")
    }
    // The display name comes from the metric or non-metric resource according to isFluidInMetric,
    // and it is used only as the image's content description.
    val bottleName = if (state.isFluidInMetric) {
        stringResource(id = state.selectedBottle.defaultNameResMetric)
    } else {
        stringResource(id = state.selectedBottle.defaultNameRes)
    }
    Text(
        text = text,
        style = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    )
    Box(
        modifier = Modifier
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        // Falls back to the alert drawable when the bottle has no realistic art. heightIn keeps
        // the image between 300 and 400 dp inside the weighted box.
        Image(
            painter = painterResource(id = state.selectedBottle.realisticArtIconRes ?: R.drawable.ic_alert),
            contentDescription = bottleName,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp, max = 400.dp)
                .height(IntrinsicSize.Max)
        )
    }
    Spacer(modifier = Modifier.height(28.dp))
    Box(
        modifier = Modifier
            .width(200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The label switches to the permission prompt when needsPermission is set, but both labels
        // dispatch the identical Search action with true, so this screen does nothing different
        // when permission is needed. The click lambda is remembered per actionHandler and state,
        // so it is rebuilt for each new Content and captures the current selectedBottle.
        ButtonSolid(
            text = if (state.needsPermission) stringResource(id = R.string.grant_permission) else stringResource(id = R.string.start),
            true,
            function = remember(actionHandler, state) {
                {
                    actionHandler(PairBottleViewModel.PairBottleAction.Search(state.selectedBottle, true))
                }
            }
        )
    }
}

/**
 * Shows a searching headline, a Bluetooth icon over the pulsing circles and an instruction line.
 * When state.error is set, the same layout switches to an alert icon, warning colours and a
 * subtitle describing the error, while the headline text stays the same.
 */
@Composable
fun ColumnScope.SearchingScreen(
    state: PairBottleViewModel.PairBottleState.Content,
) {
    val text = stringResource(id = R.string.searching_for_your_bottle)
    // The inner when has no else branch, so it lists every PairingError entry; adding an entry
    // means adding a matching string here.
    val subtitle = if (state.error != null) {
        when (state.error) {
            PairBottleViewModel.PairingError.TOO_MANY_BOTTLES -> stringResource(R.string.add_bottle_too_many_bottles)
            PairBottleViewModel.PairingError.ALREADY_PAIRED -> stringResource(R.string.add_bottle_already_paired_self)
            PairBottleViewModel.PairingError.NO_BOTTLES -> stringResource(R.string.add_bottle_scan_timeout)
            PairBottleViewModel.PairingError.NO_INTERNET ->  stringResource(R.string.add_bottle_pairing_error_internet)
            PairBottleViewModel.PairingError.NO_BLUETOOTH -> stringResource(R.string.turn_on_ble)
            PairBottleViewModel.PairingError.NO_CONNECTION -> stringResource(id = R.string.uh_oh_event_restart_phone)
        }
    } else {
        stringResource(R.string.turn_on_your_phone_s_bluetooth_and_keep_your_bottle_nearby_to_establish_a_connection)
    }
    // The text turns alertYellow on error only in dark theme and keeps textColor in light theme,
    // while the icon below turns yellow on error in either theme. All three colours fade over 200
    // ms with linear easing, so an error appearing or clearing animates rather than snaps.
    val animatedTextColor = animateColorAsState(
        targetValue = if (state.error != null && isSystemInDarkTheme()) alertYellow else textColor,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        ), label = ""
    )
    val iconColor = animateColorAsState(
        targetValue = if (state.error == null) textColor else alertYellow,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        ), label = ""
    )
    val circleColor = animateColorAsState(
        targetValue = if (state.error == null) cardBackgroundColor else cardBackground8Color,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        ), label = ""
    )
    Text(
        text = text,
        style = TellarixTypography.normal.copy(
            color = animatedTextColor.value,
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    )
    // Box children are drawn in order, so the circle animation fills the box behind the 70 dp icon
    // that is centred on top of it.
    Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.Center
    ) {
        SearchingAnimation(circleColor = circleColor.value)
        Image(
            painter = painterResource(id = if (state.error == null) R.drawable.ic_bluetooth else R.drawable.ic_alert),
            contentDescription = null,
            modifier = Modifier
                .size(70.dp),
            colorFilter = ColorFilter.tint(iconColor.value)
        )
    }
    Spacer(modifier = Modifier.height(28.dp))
    // The subtitle shares the headline's animated colour, so both change together.
    Text(
        text = subtitle,
        style = TellarixTypography.normal.copy(
            color = animatedTextColor.value,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    )
}

/**
 * Shown once pairing is DONE. The bottle art pops in with a spring scale, and the button passes
 * the selected bottle on for calibration.
 */
@Composable
fun ColumnScope.BottleAddedScreen(
    state: PairBottleViewModel.PairBottleState.Content,
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit
) {
    val text = stringResource(id = R.string.bottle_added)
    val bottleName = if (state.isFluidInMetric) {
        stringResource(id = state.selectedBottle.defaultNameResMetric)
    } else {
        stringResource(id = state.selectedBottle.defaultNameRes)
    }
    Text(
        text = text,
        style = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(R.string.congratulations_your_bottle_has_been_added_to_your_account),
        style = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    )
    // scaleTarget starts at 0, and the effect sets it to 1 after the first composition. This makes
    // animateFloatAsState animate from 0 to 1 instead of starting at its target. With a damping
    // ratio of 0.8 the spring is underdamped, so it briefly overshoots past 1 before settling.
    val scaleTarget = remember { mutableStateOf(0f) }
    LaunchedEffect(Unit) { scaleTarget.value = 1f }
    val scale = animateFloatAsState(
        targetValue = scaleTarget.value,
        animationSpec = spring(
            dampingRatio = 0.8f,
            stiffness = 600f
        ), label = ""
    )
    // rotation holds the scale value and is applied to both axes, so the image grows uniformly
    // about its centre, the default transform origin of graphicsLayer.
    val rotation = scale.value
    Box(
        modifier = Modifier
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        // Prefers the glow art, then the plain realistic art, then the alert drawable when both
        // are null.
        Image(
            painter = painterResource(id = state.selectedBottle.realisticGlowArtIconRes ?: state.selectedBottle.realisticArtIconRes ?: R.drawable.ic_alert),
            contentDescription = bottleName,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp, max = 400.dp)
                .height(IntrinsicSize.Max)
                .graphicsLayer(
                    scaleX = rotation,
                    scaleY = rotation,
                )
        )
    }
    Spacer(modifier = Modifier.height(28.dp))
    Box(
        modifier = Modifier
            .width(200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The Calibrate action carries the selectedBottle of the state captured when this lambda
        // was last remembered, and the lambda is rebuilt for every new state.
        ButtonSolid(
            text = stringResource(id = R.string.start_calibration),
            true,
            function = remember(actionHandler, state) {
                {
                    actionHandler(PairBottleViewModel.PairBottleAction.Calibrate(state.selectedBottle))
                }
            }
        )
    }
}

/**
 * Draws one fast-fading circle on every 2 s cycle, plus AnimatedCircle rings that are added after
 * staggered delays. All of them are centred in the available space, with radii measured against
 * maxWidth.
 */
@Composable
fun SearchingAnimation(circleColor: Color) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val centerX = maxWidth / 2
        val centerY = maxHeight / 2
        val radius = maxWidth
        val circles = remember { mutableStateOf(0) }
        val infiniteTransition = rememberInfiniteTransition(label = "")
        // The size factor runs from 0 to 2 over 2000 ms, so this circle's radius reaches twice
        // maxWidth. It is only seen early in each cycle, because its alpha below falls from 1 to 0
        // in the first 500 ms and then holds at 0 to the end of the cycle. For example, at 250 ms
        // the radius is 0.25 × maxWidth at alpha 0.5.
        val animatedSizeFactor = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = 2000
                    0f at 0
                    2f at 2000
                },
                repeatMode = RepeatMode.Restart,
            ), label = ""
        )
        val animatedAlphaFactor = infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    durationMillis = 2000
                    1f at 0
                    0f at 500
                },
                repeatMode = RepeatMode.Restart,
            ), label = ""
        )
        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {
            drawCircle(
                circleColor,
                radius = animatedSizeFactor.value * radius.toPx(),
                center = Offset(centerX.toPx(), centerY.toPx()),
                alpha = animatedAlphaFactor.value
            )
        }
        // Adds the pulsing circles one after another so their animations are staggered
        LaunchedEffect(Unit) {
            (0..2).forEach {
                // The loop sets circles to 0, 1 and 2, waiting 666 ms between steps (2000 / 3 in
                // integer arithmetic). After about 1332 ms two rings are composed, started a third
                // of a cycle apart, and the count then stays at 2.
                circles.value = it
                delay(2000.toLong() / 3)
            }
        }
        // Each AnimatedCircle owns its own infinite transition, which starts when it first enters
        // composition. The stagger therefore comes only from when circles grows, not from any
        // shared clock.
        repeat(circles.value) {
            AnimatedCircle(circleColor, radius, centerX, centerY)
        }
    }
}

/**
 * Draws one ring that grows from radius 0 to width over 2000 ms while fading, then restarts. The
 * alpha keyframe at 0 starts it at 0.6 rather than the declared initial value of 1, and it falls
 * linearly to 0. For example, at 1000 ms the radius is 0.5 × width at alpha 0.3.
 */
@Composable
fun AnimatedCircle(circleColor: Color, width: Dp, centerX: Dp, centerY: Dp) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val animatedSizeFactor = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 2000
                0f at 0
                1f at 2000
            },
            repeatMode = RepeatMode.Restart,
        ), label = ""
    )
    val animatedAlphaFactor = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 2000
                .6f at 0
                0f at 2000
            },
            repeatMode = RepeatMode.Restart,
        ), label = ""
    )
    Canvas(
        modifier = Modifier
            .fillMaxSize()
    ) {
        drawCircle(
            circleColor,
            radius = animatedSizeFactor.value * width.toPx(),
            center = Offset(centerX.toPx(), centerY.toPx()),
            alpha = animatedAlphaFactor.value
        )
    }
}


/**
 * Centres a spinner in the water colour within the Scaffold's inner padding.
 */
@Composable
private fun LoadingState(
    values: PaddingValues
) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Shows only the generic error string; the only control in this state is the toolbar's back arrow.
 */
@Composable
private fun ErrorState(
    values: PaddingValues
) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.generic_error)
        )
    }
}

/**
 * Renders ContentState directly, without the Scaffold or toolbar, at START status with no error,
 * so the start page can be previewed on its own.
 */
@Preview
@Composable
fun PreviewPairBottleScreen() {
    ContentState(
        values = PaddingValues(),
        content = PairBottleViewModel.PairBottleState.Content(
            BottleConfiguration.PRO_21,
            false,
            PairBottleViewModel.PairingStatus.START,
            null,
            false
        ),
        actionHandler = {}
    )
}
