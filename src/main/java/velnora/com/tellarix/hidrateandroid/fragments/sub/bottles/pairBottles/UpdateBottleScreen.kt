/*
 * Renders the bottle firmware update flow as a Compose screen that is driven entirely by an
 * UpdateBottleViewModel.UpdateBottleState and reports taps back through one action callback.
 * UpdateBottleScreen picks a body for each state: a spinner while loading, one of three Content
 * sub-screens chosen from the bottle configuration, a countdown error screen with a restart
 * button, or a plain BLE error message. The three Content sub-screens share one layout of title,
 * subtitle, a bottle image picked from the bottle's glow colour, and a 200 dp button slot, so
 * switching between them keeps elements in place. A remembered showArrow flag is written by the
 * state branches during composition and handed to updateBottleTopBar.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.alertYellow
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.ink
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

import kotlinx.coroutines.delay

/**
 * Top-level entry point. The caller supplies the current state and a handler, and the sub-screens
 * send Update, Back and Restart actions to that handler. The screen keeps no state of its own
 * besides showArrow, so emitting a different state is the only way to move between the bodies
 * below.
 */
@Composable
fun UpdateBottleScreen(
    state: UpdateBottleViewModel.UpdateBottleState,
    actionHandler: (UpdateBottleViewModel.UpdateBottleAction) -> Unit
) {
    // Held as the MutableState object itself rather than through a delegate, so the same instance
    // can be passed to updateBottleTopBar and changed from the branches below. remember keeps it
    // across recompositions, and it starts as true.
    var showArrow = remember { mutableStateOf(true) }

    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UpdateBottleToolbarContent(showArrow, actionHandler)()
            },
            content = { paddingValues ->
                when (state) {
                    is UpdateBottleViewModel.UpdateBottleState.Content -> {
                        // The 24 dp top and bottom padding, combined with SpaceBetween, spreads
                        // the sub-screen's title, weighted image box and button over the full
                        // height.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    top = 24.dp,
                                    bottom = 24.dp
                                ),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Order matters here: UPDATING is tested first, so a bottle that
                            // is mid-update always shows the progress screen.
                            when {
                                state.status == UpdateBottleViewModel.PairingStatus.UPDATING -> {
                                    // This write happens during composition, every time this
                                    // branch composes. The else branch leaves showArrow untouched,
                                    // so there it keeps whatever the last branch set: true after
                                    // Loading, false after an error or the other two Content
                                    // screens.
                                    showArrow.value = false
                                    // Bottle is updating
                                    BottleUpdatingScreen(state, actionHandler)
                                }
                                state.status == UpdateBottleViewModel.PairingStatus.UPDATE_FINISHED -> {
                                    showArrow.value = false
                                    // Bottle is update completed
                                    BottleUpdateFinishedScreen(state, actionHandler)

                                }
                                else -> {
                                    // New bottle update is available but not started
                                    BottleUpdatedScreen(state, actionHandler)
                                }
                            }
                        }
                    }
                    is UpdateBottleViewModel.UpdateBottleState.Loading -> {
                        // Loading is the only state that turns the arrow back on.
                        showArrow.value = true
                        LoadingState(paddingValues)
                    }
                    is UpdateBottleViewModel.UpdateBottleState.Error -> {
                        showArrow.value = false
                        // The wrapping Column supplies the ColumnScope receiver that the
                        // two-argument ErrorState overload needs for its weighted icon box.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    top = 24.dp,
                                    bottom = 24.dp
                                ),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Passing a handler selects the ColumnScope overload, which shows the
                            // countdown and the restart button.
                            ErrorState(paddingValues, actionHandler)
                        }
                    }

                    is UpdateBottleViewModel.UpdateBottleState.BleError -> {
                        showArrow.value = false
                        // BleError uses the one-argument overload: a single centred message inside
                        // the Scaffold padding, with no button to retry from here.
                        ErrorState(paddingValues)
                    }
                }
            }
        )
    }

}

/**
 * Shown when an update is available but is neither running nor forced. It lays out a title, a
 * description, the bottle artwork and an update button. The weighted image Box absorbs the
 * leftover height, which keeps the button at the bottom.
 */
@Composable
fun ColumnScope.BottleUpdatedScreen(
    state: UpdateBottleViewModel.UpdateBottleState.Content,
    actionHandler: (UpdateBottleViewModel.UpdateBottleAction) -> Unit
) {
    Text(
        stringResource(id = R.string.updated_needed),
        style = TellarixTypography.normal.copy(
            textColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )

    Spacer(modifier = Modifier.height(10.dp))

    Text(
        stringResource(id = R.string.new_sensor_update_is_ready_for_your_bottle),
        style = TellarixTypography.normal.copy(
            textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 4
    )

    // Its value begins at the target of 1f, because animateFloatAsState uses the first target as
    // its initial value.
    val scale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = 600f), label = ""
    )


    // remember captures the scale read on the first composition and returns that same number
    // afterwards. That number becomes both the X and Y scale of the image's graphicsLayer.
    val yAnimatedValue = remember {
        scale
    }

    // Looks up the glow reminder settings for this bottle. When they hold no colour name, "Black"
    // is used as the key for the artwork lookup.
    val glowReminderSettings =
        GlowReminderViewModel.getBottleSettings(state.selectedBottle)
    val bottleColor = glowReminderSettings.bottleColor ?: "Black"

    // Picks the first colorsList entry whose third element matches the colour name ignoring case,
    // so a saved "black" matches an entry named "Black". A null or empty list, or no match at all,
    // yields null.
    val colorBottle = if (state.selectedBottle.bottleConfiguration.colorsList.isNullOrEmpty()) {
        null
    } else {
        state.selectedBottle.bottleConfiguration.colorsList?.firstOrNull {
            it.third.lowercase() == bottleColor.lowercase()
        }
    }
    // weight(1f) gives this Box all the height left in the parent Column after the texts, spacers
    // and button, and the image is centred inside it.
    Box(
        modifier = Modifier
            .weight(1f), contentAlignment = Alignment.Center
    ) {
        // The drawable falls back in order: the matched colour entry's second element, then the
        // configuration's realisticGlowArtIconRes, then a fixed black glow drawable. Because the
        // chain ends in a resource constant, painterResource always receives an id.
        Image(
            painter = painterResource(
                id = colorBottle?.second
                    ?: state.selectedBottle.bottleConfiguration.realisticGlowArtIconRes
                    ?: R.drawable.ic_pro_21_black_glow
            ),
            contentDescription = stringResource(id = state.selectedBottle.bottleConfiguration.defaultNameResMetric),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp, max = 400.dp)
                .height(intrinsicSize = IntrinsicSize.Max)
                .graphicsLayer(
                    scaleX =yAnimatedValue,
                    scaleY =yAnimatedValue,
                ),
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    Box(
        modifier = Modifier.width(200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The click lambda is remembered against both state and actionHandler, so it is rebuilt
        // whenever either changes. This means the Update action carries the current
        // bottleConfiguration, not the one from the first composition.
        ButtonSolid(
            text = stringResource(id = R.string.update_sensor),
            enabled = true,
            function = remember(state, actionHandler) {
                {
                    actionHandler(UpdateBottleViewModel.UpdateBottleAction.Update(state.selectedBottle.bottleConfiguration))
                }
            }
        )
    }
}

/**
 * Progress screen shown while the status is UPDATING. It mirrors the layout of
 * BottleUpdatedScreen so the artwork does not jump, and it adds a progress bar under the warning
 * text. Nothing on this screen ever calls actionHandler.
 */
@Composable
fun ColumnScope.BottleUpdatingScreen(
    state: UpdateBottleViewModel.UpdateBottleState.Content,
    actionHandler: (UpdateBottleViewModel.UpdateBottleAction) -> Unit
) {
    Text(
        stringResource(id = R.string.updating),
        style = TellarixTypography.normal.copy(
            textColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )

    Spacer(modifier = Modifier.height(10.dp))
    // state.progress is read as a percentage: exactly 100 turns the bar green, and the value is
    // divided by 100 to feed the indicator.
    val progress = state.progress
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(id = R.string.do_not_close_the_app_until_the_update_is_finished),
            style = TellarixTypography.normal.copy(
                textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Define the color based on progress
        val progressColor by animateColorAsState(
            targetValue = if (progress == 100) alertGreen else water,
            animationSpec = tween(durationMillis = 1000), label = "color"
        )
        // Define a remember state to hold the progress value
        val progressValue = remember { mutableStateOf(0F) }

// Launch a coroutine to delay setting the progress value
        LaunchedEffect(key1 = progress) {
            // The effect is keyed on progress, so each new percentage cancels the previous run and
            // starts a fresh one. With a zero delay, the assignment below happens at once.
            val delayMillis = 0L // Adjust the delay as needed
            kotlinx.coroutines.delay(delayMillis)
            // Converts the percentage to the 0..1 fraction that LinearProgressIndicator expects;
            // for example, 20 becomes 0.2f. The value is converted to float before dividing, so 20
            // does not truncate to 0.
            progressValue.value = progress.toFloat() / 100
        }

// Animate the progress value
        val progressAnimation by animateFloatAsState(
            targetValue = progressValue.value,
            animationSpec = tween(
                durationMillis = 1000,
                delayMillis = 0,
                easing = LinearEasing
            ), label = "progress"
        )

        // The bar glides linearly to each new fraction over one second, so a jump from 20 to 60
        // moves it from 0.2 to 0.6 in 1000 ms. At the same time the colour cross-fades to
        // alertGreen, but only when progress reaches exactly 100.
        LinearProgressIndicator(
            progress = progressAnimation,
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 8.dp),
            color = progressColor,
            backgroundColor = cardBackgroundColor,
            strokeCap = StrokeCap.Round,
        )
    }



    val scale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = 600f), label = ""
    )


    val yAnimatedValue = remember {
        scale
    }

    // Uses the same colour lookup and drawable fallback as BottleUpdatedScreen, so the bottle
    // image matches across the screens.
    val glowReminderSettings =
        GlowReminderViewModel.getBottleSettings(state.selectedBottle)
    val bottleColor = glowReminderSettings.bottleColor ?: "Black"

    val colorBottle = if (state.selectedBottle.bottleConfiguration.colorsList.isNullOrEmpty()) {
        null
    } else {
        state.selectedBottle.bottleConfiguration.colorsList?.firstOrNull {
            it.third.lowercase() == bottleColor.lowercase()
        }
    }
    Box(
        modifier = Modifier
            .weight(1f), contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                id = colorBottle?.second
                    ?: state.selectedBottle.bottleConfiguration.realisticGlowArtIconRes
                    ?: R.drawable.ic_pro_21_black_glow
            ),
            contentDescription = stringResource(id = state.selectedBottle.bottleConfiguration.defaultNameResMetric),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp, max = 400.dp)
                .height(intrinsicSize = IntrinsicSize.Max)
                .graphicsLayer(
                    scaleX =yAnimatedValue,
                    scaleY =yAnimatedValue,
                ),
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    // alpha(0f) makes this button slot fully transparent, but it is still measured. It therefore
    // takes the same 200 dp width and height as the buttons on the sibling screens, which keeps
    // the image box the same size. Its remembered action is an empty lambda, so a tap does
    // nothing.
    Box(
        modifier = Modifier
            .width(200.dp)
            .alpha(0f),
        contentAlignment = Alignment.TopStart
    ) {
        ButtonSolid(
            text = stringResource(id = R.string.update_sensor),
            enabled = true,
            function = remember {
                {}
            }
        )
    }
}

/**
 * Shown when the status is UPDATE_FINISHED. It uses the same layout
 * as the other Content screens, but its button sends Back and leaves any navigation to whoever
 * handles that action.
 */
@Composable
fun ColumnScope.BottleUpdateFinishedScreen(
    state: UpdateBottleViewModel.UpdateBottleState.Content,
    actionHandler: (UpdateBottleViewModel.UpdateBottleAction) -> Unit
) {
    Text(
        stringResource(id = R.string.complete),
        style = TellarixTypography.normal.copy(
            textColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )

    Spacer(modifier = Modifier.height(10.dp))

    Text(
        stringResource(id = R.string.new_firmware_is_ready_for_your_bottle),
        style = TellarixTypography.normal.copy(
            textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 4
    )
    val scale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = 600f), label = ""
    )


    val yAnimatedValue = remember {
        scale
    }

    val glowReminderSettings =
        GlowReminderViewModel.getBottleSettings(state.selectedBottle)
    // As on the other Content screens, a missing colour name falls back to "Black" before it is
    // matched against colorsList.
    val bottleColor = glowReminderSettings.bottleColor ?: "Black"
    val colorBottle = if (state.selectedBottle.bottleConfiguration.colorsList.isNullOrEmpty()) {
        null
    } else {
        state.selectedBottle.bottleConfiguration.colorsList?.firstOrNull {
            it.third.lowercase() == bottleColor.lowercase()
        }
    }
    Box(
        modifier = Modifier
            .weight(1f), contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                id = colorBottle?.second
                    ?: state.selectedBottle.bottleConfiguration.realisticGlowArtIconRes
                    ?: R.drawable.ic_pro_21_black_glow
            ),
            contentDescription = stringResource(id = state.selectedBottle.bottleConfiguration.defaultNameResMetric),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp, max = 400.dp)
                .height(intrinsicSize = IntrinsicSize.Max)
                .graphicsLayer(
                    scaleX =yAnimatedValue,
                    scaleY =yAnimatedValue,
                ),
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    Box(
        modifier = Modifier.width(200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered against actionHandler only, since the Back action carries no data from state.
        ButtonSolid(
            text = stringResource(id = R.string.continue_button_text),
            enabled = true,
            function = remember(actionHandler) {
                {
                    actionHandler(UpdateBottleViewModel.UpdateBottleAction.Back)
                }
            }
        )
    }
}

/**
 * Minimal error view used for BleError. It shows a single message centred within the Scaffold
 * content padding and offers no actions.
 */
@Composable
private fun ErrorState(
    paddingValues: PaddingValues,
) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.firmware_update_failed_please_restart_the_app_and_try_again),
        )
    }
}

/**
 * Error view with a 15-second countdown before the restart button can be used. It needs a
 * ColumnScope receiver for its weighted alert icon box. When actionHandler is null, the button is
 * left out and only the texts and icon remain.
 */
@Composable
private fun ColumnScope.ErrorState(
    paddingValues: PaddingValues,
    actionHandler: ((UpdateBottleViewModel.UpdateBottleAction) -> Unit)?
) {

    Text(
        text = stringResource(R.string.update_failed),
        style = TellarixTypography.normal.copy(
            textColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )

    Spacer(modifier = Modifier.height(10.dp))

    // The counter starts at 15 and survives recomposition. If this composable leaves composition
    // and comes back, a fresh counter starts again at 15.
    var secondsLeft = remember { mutableStateOf(15) }
    val remainingDelaysInSeconds = secondsLeft

// Recompose the UI every second to update the remaining time
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this composable enters composition. The loop
        // subtracts one each second, so the value goes 15, 14, down to 0 over about 15 seconds,
        // and then the coroutine ends. Each write recomposes the text and the button that read the
        // counter.
        while (remainingDelaysInSeconds.value > 0) {
            delay(1000L)
            remainingDelaysInSeconds.value -= 1
        }
    }

    // The remaining seconds are the format argument of the string resource, so the message updates
    // on every tick.
    Text(
        text = stringResource(
            R.string.the_firmware_update_failed_please_restart_the_update_in_seconds,
            remainingDelaysInSeconds.value
        ),
        style = TellarixTypography.normal.copy(
            textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 4
    )

    val scale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = 600f), label = ""
    )

    val yAnimatedValue = remember {
        scale
    }
    Box(
        modifier = Modifier
            .weight(1f), contentAlignment = Alignment.Center
    ) {
        // The alert drawable is tinted with alertYellow using BlendMode.SrcIn, which keeps the
        // drawable's shape and replaces its colours with the tint.
        Image(
            painter = painterResource(
                id = R.drawable.ic_alert,
            ),
            colorFilter = ColorFilter.tint(
                color = alertYellow,
                blendMode = BlendMode.SrcIn
            ),
            contentDescription = stringResource(id = R.string.warning),
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .height(intrinsicSize = IntrinsicSize.Max)
                .graphicsLayer(
                    scaleX =yAnimatedValue,
                    scaleY =yAnimatedValue,
                ),
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    // A null handler removes the whole button slot, including its 200 dp box, rather than showing
    // a disabled button.
    if (actionHandler != null) {
        Box(
            modifier = Modifier.width(200.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // enabled stays false until the countdown reaches 0. After that, a tap sends
            // Restart through the lambda remembered for this actionHandler.
            ButtonSolid(
                text = stringResource(id = R.string.restart_update),
                enabled = secondsLeft.value == 0,
                function = remember(actionHandler) {
                    {
                        actionHandler(UpdateBottleViewModel.UpdateBottleAction.Restart)
                    }
                },
                textColor = ink,
                backgroundColor = alertYellow
            )
        }
    }
}

/**
 * Centred spinner shown for the Loading state, placed inside the Scaffold content padding. Its
 * colour comes from the R.color.water resource rather than the theme's water value.
 */
@Composable
private fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * The previews show two Content states with progress 0 and 20, then an Error state and a BleError
 * state, all built on the same three-glow mock bottle. Which Content sub-screen the first two
 * render depends on their status.
 */
@Preview(
    name = "Light",
    showBackground = true,
    group = "Themes"
)
@Composable
fun PreviewUpdateBottleScreen() =
    TellarixTheme {
        val state = UpdateBottleViewModel.UpdateBottleState.Content(
            selectedBottle = MockBleTellarixBottle.getMockWithThreeGlow(),
            status = UpdateBottleViewModel.PairingStatus.UPDATE,
            progress = 0
        )
        // The trailing lambda is the actionHandler, and it ignores every action, so the buttons in
        // the previews have no effect.
        UpdateBottleScreen(state) { action ->
        }
    }

@Preview(
    name = "Light",
    showBackground = true,
    group = "Themes"
)
@Composable
fun PreviewUpdateBottleScreen2() =
    TellarixTheme {
        // UPDATING shows the bar at 0.2, since the fraction is progress divided by 100.
        val state = UpdateBottleViewModel.UpdateBottleState.Content(
            selectedBottle = MockBleTellarixBottle.getMockWithThreeGlow(),
            status = UpdateBottleViewModel.PairingStatus.UPDATING,
            progress = 20
        )
        UpdateBottleScreen(state) { action ->
        }
    }

@Preview(
    name = "Light",
    showBackground = true,
    group = "Themes"
)
@Composable
fun PreviewUpdateBottleScreen3() =
    TellarixTheme {
        // Error routes to the countdown overload, where the restart button starts disabled.
        val state = UpdateBottleViewModel.UpdateBottleState.Error(
            selectedBottle = MockBleTellarixBottle.getMockWithThreeGlow(),
        )
        UpdateBottleScreen(state) { action ->
        }
    }

@Preview(
    name = "Light",
    showBackground = true,
    group = "Themes"
)
@Composable
fun PreviewUpdateBottleScreen4() =
    TellarixTheme {
        // BleError renders only the plain failure message, with no icon or button.
        val state = UpdateBottleViewModel.UpdateBottleState.BleError(
            selectedBottle = MockBleTellarixBottle.getMockWithThreeGlow(),
        )
        UpdateBottleScreen(state) { action ->
        }
    }

/**
 * Bottle the previews show: a new, unsaved bottle.
 */
private object MockBleTellarixBottle {
    fun getMockWithThreeGlow() = TellarixBottle()
}
