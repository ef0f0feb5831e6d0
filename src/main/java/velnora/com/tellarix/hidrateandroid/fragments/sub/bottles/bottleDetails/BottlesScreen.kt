package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BottleHeader(
    bottle: TellarixBottle,
    isConnected: Boolean,
    isCharging: Int,
    actionHandler: (BottlesViewModel.BottlesAction) -> Unit
) {
    val level = bottle.batteryLevel
    val levelColor = if (isConnected) {
        colorResource(R.color.goal)
    } else {
        colorResource(R.color.alert_yellow)
    }
    // Charging states win over the level, and every branch needs a connection, so a disconnected
    // bottle always shows the empty icon. Level thresholds are inclusive lower bounds: 25%
    // connected and not charging gives the yellow icon, and 0% gives the empty one.
    val levelImage = if (isSystemInDarkTheme()) {
        if (isCharging == 1 && isConnected) {
            R.drawable.battery_charging_white
        } else if (isCharging == 2 && isConnected) {
            R.drawable.battery_charged_white
        } else if (level >= 80 && isConnected) {
            R.drawable.battery_green_white
        } else if (level >= 50 && isConnected) {
            R.drawable.battery_good_white
        } else if (level >= 30 && isConnected) {
            R.drawable.battery_half_green_white
        } else if (level >= 20 && isConnected) {
            R.drawable.battery_yellow_white
        } else if (level > 0 && isConnected) {
            R.drawable.battery_red_white
        } else {
            R.drawable.battery_empty_white
        }
    } else {
        // Keep the same order and thresholds as the dark-theme branch so both themes agree.
        if (isCharging == 1 && isConnected) {
            R.drawable.battery_charging_black
        } else if (isCharging == 2 && isConnected) {
            R.drawable.battery_charged_black
        } else if (level >= 80 && isConnected) {
            R.drawable.battery_green_black
        } else if (level >= 50 && isConnected) {
            R.drawable.battery_good_green_black
        } else if (level >= 30 && isConnected) {
            R.drawable.battery_half_green_black
        } else if (level >= 20 && isConnected) {
            R.drawable.battery_yellow_black
        } else if (level > 0 && isConnected) {
            R.drawable.battery_red_black
        } else {
            R.drawable.battery_empty_black
        }
    }
    // The status texts share one color, so a disconnected bottle turns its text alert yellow.
    val connectedTextColor = if (isConnected) {
        colorResource(R.color.text_color_secondary)
    } else {
        colorResource(R.color.alert_yellow)
    }
    val connectionString = if (isConnected) {
        stringResource(R.string.connected)
    } else {
        stringResource(R.string.disconnected)
    }
    // The percentage is shown only while connected. This text is also the battery icon's content
    // description.
    val batteryString = if (isConnected) {
        "${bottle.batteryLevel}%"
    } else {
        stringResource(R.string.unknown)
    }
    val isTap = bottle.bottleConfiguration.isTap
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top) {

        // Tap bottles get no connection or battery status. A 4dp spacer stands in on each side so
        // the image stays centered.
        if (!isTap) {
            // Both side sections take weight 1f, so they get equal widths and the image sits in
            // the middle.
            Row(modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {

                // The 16dp box centers the 8dp dot so it lines up with the 16dp battery icon on
                // the other side.
                Box(contentAlignment = Alignment.Center,
                    modifier = Modifier.size(16.dp)) {

                    Box(modifier = Modifier
                        .size(8.dp)
                        .background(levelColor, CircleShape))

                }

                Text(text = connectionString,
                    style = TellarixTypography.normal.copy(color = connectedTextColor, fontSize = 12.sp))

            }
        } else {
            Spacer(modifier = Modifier.width(4.dp))
        }

        // A long press on the bottle image starts a firmware update
        Image(modifier = Modifier
            .height(160.dp)
            .wrapContentWidth().combinedClickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onLongClick = { actionHandler(BottlesViewModel.BottlesAction.UpdateFirmware(bottle)) }, onClick = {}),
            contentScale = ContentScale.FillHeight,
            painter = if (isConnected) {
                // Falls back to a default drawable when the configuration has no art for this
                // bottle.
                painterResource(id = bottle.bottleConfiguration.realisticGlowArtIconRes ?: R.drawable.ic_pro_21_black_glow)
            } else {
                painterResource(id = bottle.bottleConfiguration.realisticArtIconRes ?: R.drawable.ic_pro_21_black)
            },
            contentDescription = bottle.name)

        if (!isTap) {
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End) {

                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {

                    Text(text = batteryString,
                        style = TellarixTypography.normal.copy(color = connectedTextColor, fontSize = 12.sp))

                    Spacer(modifier = Modifier.width(4.dp))

                    Image(
                        painter = painterResource(id = levelImage),
                        modifier = Modifier
                            .size(16.dp)
                            .rotate(90f),
                        contentDescription = batteryString,
                        contentScale = ContentScale.Fit
                    )
                }

                // Reads the stored level without checking the connection, so the notice also shows
                // while disconnected. At exactly 20% it shows alongside the yellow icon.
                if (level <= 20) {
                    Text(text = stringResource(R.string.glows_disabled),
                        style = TellarixTypography.normal.copy(color = connectedTextColor, fontSize = 12.sp))
                }
            }
        } else {
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
