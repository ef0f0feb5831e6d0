/*
 * Renders an in-app user message card and picks which message from a queue to show.
 * UserMessageQueue drops expired entries from the message log, keeps the one with the highest
 * priority and passes it to AnimatedUserMessageQueue, which slides and fades a UserMessage card in
 * or out. UserMessage colours the card by priority and lays out an optional image, the title and
 * body, a dismiss icon and an action button. No tap is handled here: each tap becomes a
 * UserMessageViewModel.UserMessageAction carrying the queue's objectId and the message's map key,
 * which is sent to the caller's actionHandler. A "setGlow" action payload is parsed as JSON into a
 * GlowBody in two places, once for the gradient preview circle and once when the action is tapped.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

import androidx.annotation.ColorInt
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.tellarix.networking.models.glowStudio.GlowBody
import com.squareup.moshi.Moshi
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.alertNeutral
import velnora.com.design.theme.alertOrange
import velnora.com.design.theme.alertRed
import velnora.com.design.theme.alertYellow
import velnora.com.design.theme.frost
import velnora.com.design.theme.ink
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel.UserMessageState
import velnora.com.tellarix.hidrateandroid.parse.UserMessage
import velnora.com.tellarix.hidrateandroid.parse.UserMessageActionType
import velnora.com.tellarix.hidrateandroid.parse.UserMessageQueueData
import velnora.com.tellarix.hidrateandroid.ui.compose.MessageButton
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

/**
 * Draws one message card; objectId identifies the whole queue record and messageId is this
 * message's key in the log, and both are passed through unchanged to every action this card emits.
 */
@Composable
fun UserMessage(
    modifier: Modifier,
    objectId: String,
    messageId: String,
    userMessage: UserMessage,
    actionHandler: (UserMessageViewModel.UserMessageAction) -> Unit
) {
    val unknownPriorityColor = alertNeutral
    // Priorities map to colours by threshold: the loop checks indices 0 to 3, so a priority below
    // 2 is neutral, below 3 green, below 4 yellow, below 5 orange, and 5 or above falls through to
    // red; for example 3.5 fails the first two checks and stops at index 2, yellow, and any
    // negative value is neutral.
    val priorityColors = listOf(alertNeutral, alertGreen, alertYellow, alertOrange, alertRed)
    val backgroundColor = userMessage.priority?.run {
        var color = priorityColors.last()
        for (i in 0 until priorityColors.size - 1) {
            if (this < i+2.0) {
                color = priorityColors[i]
                break
            }
        }
        // A null priority skips the run block entirely, and the elvis then gives the neutral
        // fallback.
        color
    } ?: unknownPriorityColor
    val textColor = ink
    // These are passed to ActionButton by position, so ink lands in its backgroundColor parameter
    // and frost in its textColor parameter.
    val iconColor = frost

    Box(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(20.dp))
        .background(backgroundColor)) {
        Row(modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 16.dp)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            /// Image (if we have one)
            UserMessageImage(userMessage = userMessage)
            // The gap is added even when UserMessageImage draws nothing, so text always starts
            // 10dp in from where an image would end.
            Spacer(modifier = Modifier.width(10.dp))
            // Weight makes the text column take all width left after the image and spacer.
            Column(modifier = Modifier.weight(1f)) {
                // With no action button and no image, the text row is centred in the card;
                // otherwise it is pinned to the top so it lines up with the image or sits above
                // the button.
                val verticalAlignment = if (userMessage.action == null && userMessage.imageUrl == null) {
                    Alignment.CenterVertically
                } else {
                    Alignment.Top
                }
                Row(verticalAlignment = verticalAlignment) {
                    val dismissible = userMessage.dismissible
                    Column(modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                        .padding(end = if (dismissible) { 10.dp} else { 0.dp })) {
                        // Null or whitespace-only titles and bodies produce no Text at all, so an
                        // empty message shows only its buttons.
                        userMessage.title?.takeIf { it.isNotBlank() }?.run {
                            Text(
                                text = this,
                                style = TellarixTypography.normal.copy(
                                    color = textColor,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold)
                            )
                        }
                        userMessage.body?.takeIf { it.isNotBlank() }?.run {
                            Text(text = this, style = TellarixTypography.normal.copy(
                                color = textColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            ))
                        }
                    }
                    /// Dismiss button
                    DismissButton(userMessage, objectId, messageId, textColor, actionHandler)
                }
                /// Action button
                ActionButton(objectId, messageId, textColor, iconColor, userMessage, actionHandler)
            }

        }
    }
}

/**
 * Emits nothing unless the message is dismissible; a tap sends UserMessageDismissed with the queue
 * id and message key, and removing the message is left to the handler.
 */
@Composable
fun DismissButton(userMessage: UserMessage, id: String, messageId: String, textColor: Color, actionHandler: (UserMessageViewModel.UserMessageAction) -> Unit) {
    if (userMessage.dismissible) {
        Icon(
            painter = painterResource(id = R.drawable.ic_exit),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .size(32.dp)
                .clip(
                    CircleShape
                )
                .clickable {
                    actionHandler.invoke(
                        UserMessageViewModel.UserMessageAction.UserMessageDismissed(
                            id,
                            messageId
                        )
                    )
                },
            tint = textColor
        )
    }
}

@Composable
fun ActionButton(id: String, messageId: String, backgroundColor: Color, textColor: Color, userMessage: UserMessage, actionHandler: (UserMessageViewModel.UserMessageAction) -> Unit) {
    // Without an action string, neither the spacer nor the button is emitted, so the card ends
    // right after the text row.
    userMessage.action?.run {
        // Matching is exact and case-sensitive, and any other string maps to Unknown, which still
        // shows a button labelled with action_unknown.
        val messageAction = when (this){
            "BLUETOOTH"                -> UserMessageActionType.BluetoothOff
            "BLUETOOTH_PERMISSION"     -> UserMessageActionType.PermissionRequired
            "FIRMWARE"                 -> UserMessageActionType.FirmwareUpdateAvailable
            "RECALIBRATE"              -> UserMessageActionType.Recalibrate
            "joinChallenge"            -> UserMessageActionType.JoinChallenge
            "setGlow"                  -> UserMessageActionType.SetGlow
            "weblink"                  -> UserMessageActionType.Weblink
            "expand"                   -> UserMessageActionType.Expand
            else -> UserMessageActionType.Unknown
        }

        val actionButtonText = when(messageAction) {
            UserMessageActionType.BluetoothOff -> stringResource(id = R.string.action_bt)
            UserMessageActionType.PermissionRequired -> stringResource(id = R.string.action_permission)
            UserMessageActionType.FirmwareUpdateAvailable -> stringResource(id = R.string.action_firmware)
            UserMessageActionType.Recalibrate -> stringResource(id = R.string.action_recalibrate)
            UserMessageActionType.JoinChallenge -> stringResource(id = R.string.action_join_challenge)
            UserMessageActionType.SetGlow -> stringResource(id = R.string.action_set_glow)
            UserMessageActionType.Weblink -> stringResource(id = R.string.action_weblink)
            UserMessageActionType.Expand -> stringResource(id = R.string.read_more)
            UserMessageActionType.Unknown -> stringResource(id = R.string.action_unknown)
        }

        Spacer(modifier = Modifier.height(10.dp))
        MessageButton(
            text = actionButtonText,
            enabled = true,
            height = 36.dp,
            textColor = textColor,
            backgroundColor = backgroundColor
        ) {
            // The four device actions send only the ids, while the remaining actions need
            // actionPayload; when it is null, the tap does nothing.
            when (messageAction) {
                UserMessageActionType.BluetoothOff ->
                    actionHandler.invoke(UserMessageViewModel.UserMessageAction.UserMessageBluetooth(id, messageId))
                UserMessageActionType.PermissionRequired ->
                    actionHandler.invoke(UserMessageViewModel.UserMessageAction.UserMessagePermissionClicked(id, messageId))
                UserMessageActionType.FirmwareUpdateAvailable ->
                    actionHandler.invoke(UserMessageViewModel.UserMessageAction.UserMessageFirmwareUpdate(id, messageId))
                UserMessageActionType.Recalibrate ->
                    actionHandler.invoke(UserMessageViewModel.UserMessageAction.UserMessageRecalibrate(id, messageId))
                // The payload string is forwarded unparsed together with the dismissible flag, and
                // interpreting it is left to the handler.
                UserMessageActionType.JoinChallenge ->
                    userMessage.actionPayload?.run {
                        actionHandler.invoke(
                            UserMessageViewModel.UserMessageAction.UserMessageChallengeClicked(
                                id,
                                messageId,
                                this,
                                userMessage.dismissible
                            )
                        )
                    }
                UserMessageActionType.Weblink ->
                    userMessage.actionPayload?.run {
                        actionHandler.invoke(
                            UserMessageViewModel.UserMessageAction.UserMessageLinkClicked(
                                id,
                                messageId,
                                this,
                                userMessage.dismissible
                            )
                        )
                    }
                UserMessageActionType.SetGlow -> {
                    userMessage.actionPayload?.run {
                        // The payload is parsed as GlowBody JSON on every tap; a null result from
                        // fromJson sends no action, and Moshi throws on malformed JSON.
                        Moshi.Builder().build().adapter(GlowBody::class.java).fromJson(this)?.run {
                            actionHandler.invoke(
                                UserMessageViewModel.UserMessageAction.UserMessageGlow(
                                    id,
                                    messageId,
                                    this,
                                    userMessage.dismissible
                                )
                            )
                        }
                    }
                }
                // Unlike the challenge, link and glow actions, read-more does not carry the
                // dismissible flag.
                UserMessageActionType.Expand ->
                    userMessage.actionPayload?.run {
                        actionHandler.invoke(
                            UserMessageViewModel.UserMessageAction.UserMessageReadMoreClicked(
                                id,
                                messageId,
                                this
                            )
                        )
                    }
                // Unknown actions render a button whose tap emits nothing.
                UserMessageActionType.Unknown -> {}
            }
        }
    }
}

/**
 * Draws a glow preview, a remote image, both, or nothing, depending on the message's action and
 * imageUrl.
 */
@Composable
fun UserMessageImage(userMessage: UserMessage) {
    Box(modifier = Modifier.wrapContentSize()) {
        // Decode a GlowBody if we have one
        val glowBody = userMessage.action?.run {
            when (this){
                "BLUETOOTH_PERMISSION"     -> UserMessageActionType.PermissionRequired
                "FIRMWARE"                 -> UserMessageActionType.FirmwareUpdateAvailable
                "RECALIBRATE"              -> UserMessageActionType.Recalibrate
                "joinChallenge"            -> UserMessageActionType.JoinChallenge
                "setGlow"                  -> UserMessageActionType.SetGlow
                "weblink"                  -> UserMessageActionType.Weblink
                "BLUETOOTH"                -> UserMessageActionType.BluetoothOff
                else -> UserMessageActionType.Unknown
            }
        }.let {
            // Only SetGlow yields a GlowBody, and a missing payload or a null parse result leaves
            // glowBody null, so no circle is drawn.
            when (it) {
                UserMessageActionType.SetGlow -> userMessage.actionPayload?.run {
                    // The JSON is parsed again on each recomposition, separately from the parse in
                    // ActionButton.
                    Moshi.Builder().build().adapter(GlowBody::class.java).fromJson(this)
                }

                else -> null
            }
        }

        // Box stacks its children, so when a message has both a glow payload and an imageUrl, the
        // 70dp image is drawn over the 50dp circle.
        glowBody?.run {
            GlowPreviewImage(modifier = Modifier.size(50.dp),
                startColor = glowBody.content.colorA,
                endColor = glowBody.content.colorB)
        }

        // Coil loads whatever imageUrl holds, cropped to a 70dp rounded square and scaled to fill
        // the width.
        userMessage.imageUrl?.run() {
            Image(
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(20.dp)),
                painter = rememberImagePainter(
                    data = this
                ),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * The inputs are packed ARGB ints; only the red, green and blue bytes are read, so the alpha byte
 * is ignored and both colours come out fully opaque.
 */
@Composable
fun GlowPreviewImage(modifier: Modifier, @ColorInt startColor: Int, @ColorInt endColor: Int) {

    Canvas(modifier = modifier) {
        // Each channel is pulled out by shifting and masking: for 0x3366CC, red is bits 16 to 23
        // (0x33 = 51), green is bits 8 to 15 (0x66 = 102) and blue is the low byte (0xCC = 204),
        // and the gradient runs from the start colour at the left edge to the end colour at the
        // right.
        val brush = Brush.horizontalGradient(
            listOf(
                androidx.compose.ui.graphics.Color(red = startColor.shr(16).and(0xFF), green = startColor.shr(8).and(0xFF), blue = startColor.and(0xFF)),
                androidx.compose.ui.graphics.Color(red = endColor.shr(16).and(0xFF), green = endColor.shr(8).and(0xFF), blue = endColor.and(0xFF)),
            ),
            startX = 0.0f,
            endX = this.size.width
        )
        drawIntoCanvas {
            // The circle's diameter equals the canvas's smaller side, centred, so the 50dp square
            // from UserMessageImage gives a 25dp radius filling it edge to edge.
            drawCircle(
                brush = brush,
                radius = size.minDimension / 2,
                center = Offset(size.width / 2F, size.height / 2F)
            )
        }
    }
}

/**
 * Only the Content state draws anything; for every other state, nothing is emitted, including the
 * spacing.
 */
@Composable
fun UserMessageQueue(state: UserMessageState, includeSpacing: Boolean = true, actionHandler: (UserMessageViewModel.UserMessageAction) -> Unit) {
    when (state) {
        is UserMessageState.Content -> {

            // Only display messages that are unexpired
            // If there are multiple messages, only display the highest priority one
            // Messages with a "null" priority are ranked lowest
            val highestUsermessage = state.messages.messageLog?.run {
                // An entry survives if it has no expiration, or if its expiration string parses to
                // a date DateTimeUtils reports as in the future; the elvis to false covers the run
                // block returning null.
                filterValues {
                    it.expiration == null // No expiration set
                            || (it.expiration?.run {
                        val date = DateTimeUtils.parseParseDateString(this)
                        DateTimeUtils.isDateInFuture(date) // Date is in the future
                    } ?: false)
                }

            }?.maxByOrNull { (_, value) ->
                value.priority ?: -1.0f
            }

            // A null log or an empty filtered map gives null, which hides the card; otherwise,
            // with unexpired priorities 3, null and 1.5, the null counts as -1 and the entry with
            // 3 is passed on, and maxByOrNull keeps the first of equal priorities.
            AnimatedUserMessageQueue(state = state, highestUsermessage, includeSpacing, actionHandler)
        }

        else -> {}
    }
}

@Composable
fun AnimatedUserMessageQueue(
    state: UserMessageState.Content,
    highestUsermessage: Map.Entry<String, UserMessage>?,
    includeSpacing: Boolean = true,
    actionHandler: (UserMessageViewModel.UserMessageAction) -> Unit
) {
    // The flag starts false and only the effect sets it, so a message that is present at first
    // composition still animates in rather than appearing at once.
    var isVisible by remember { mutableStateOf(false) }
    val localDensity = LocalDensity.current
    // The effect is keyed on whether a message is present. Each time that changes, the effect runs
    // again and updates the visibility.
    LaunchedEffect(highestUsermessage != null) {
        isVisible = highestUsermessage != null
    }
    // On entry the card starts 80dp above its place and slides down while fading in over one
    // second; on exit it slides back up and fades out with the same timing.
    AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize(),
        enter =  slideInVertically(
            animationSpec = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            )
        ) { with(localDensity) { -80.dp.roundToPx() } }
                + fadeIn(
            animationSpec = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            )
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            )
        ) { with(localDensity) { -80.dp.roundToPx() } }
                + fadeOut(
            animationSpec = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            )
        )
    ) {
        Column {
            // This reads the current message rather than the one that was shown, so once the
            // message becomes null the column is already empty while the exit animation runs.
            if (highestUsermessage != null) {
                // includeSpacing only adds the standard top margin above the card; it does not
                // change which message is shown.
                if (includeSpacing) {
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(
                                id = R.dimen.standard_top_margin
                            )
                        )
                    )
                }
                // The card gets the map key as messageId and the record's objectId, the pair every
                // emitted action carries.
                UserMessage(
                    modifier = Modifier.padding(vertical = 0.dp),
                    objectId = state.messages.objectId,
                    messageId = highestUsermessage.key,
                    userMessage = highestUsermessage.value,
                    actionHandler = actionHandler
                )
            }
        }

    }
}

@Preview
@Composable
fun PreviewUserMessage() {
    // The preview goes through UserMessageQueue with a single-entry log, so it uses the same
    // filtering and the same animated path as at runtime.
    val userMessage = UserMessage("test", "Title", "Desc", null, null, null, true, 1f, null)
    val userMessageData = UserMessageQueueData("test", mapOf(Pair("id", userMessage)))
    UserMessageQueue(
        state = UserMessageState.Content(
            userMessageData,
        ),
        actionHandler = {}
    )
}
