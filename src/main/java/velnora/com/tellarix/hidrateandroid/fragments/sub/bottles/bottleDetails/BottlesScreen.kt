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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottleData
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonOutline
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid
import kotlinx.coroutines.delay
import kotlin.math.abs
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import velnora.com.design.theme.textColor
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.tooling.preview.Preview
import velnora.com.tellarix.hidrateandroid.models.UserSettings

/**
 * Header row of a bottle card. The left side shows a connection dot and label, the middle shows
 * the bottle artwork, and the right side shows battery text, a battery icon and a low-battery
 * notice. isCharging is checked only against 1 and 2, which select the charging and charged
 * drawables. Any other value falls through to the level thresholds. The ExperimentalFoundationApi
 * opt-in is needed for combinedClickable.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BottleHeader(
    bottle: TellarixBottle,
    isConnected: Boolean,
    isCharging: Int,
    actionHandler: (BottlesViewModel.BottlesAction) -> Unit
) {
    // The level is read once and used both for the icon thresholds and for the low-battery notice
    // further down.
    val level = bottle.batteryLevel
    // The small status dot is goal-colored while connected and alert yellow otherwise.
    val levelColor = if (isConnected) {
        colorResource(R.color.goal)
    } else {
        colorResource(R.color.alert_yellow)
    }
    // Picks the battery drawable: white variants in dark theme, black in light theme, with both
    // chains checked in the same order. The charging state wins over the level. After that, the
    // first threshold the level reaches decides. For example, connected with isCharging 0 and
    // level 45 fails 80 and 50 and lands on the half-green icon. Level 20 gives yellow, and 1 to
    // 19 give red. Level 0, or any disconnected bottle, gets the empty icon.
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
        // The light-theme chain matches the dark one step for step; only the drawable names
        // differ, such as the good_green name at the 50 step.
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
    // A disconnected bottle turns both the connection label and the battery text alert yellow.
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
    // The percentage is shown only while connected; for example, level 73 gives "73%". Otherwise
    // the "unknown" string is shown.
    val batteryString = if (isConnected) {
        "${bottle.batteryLevel}%"
    } else {
        stringResource(R.string.unknown)
    }
    // Tap bottles drop both side sections, so the artwork is framed only by 4 dp spacers.
    val isTap = bottle.bottleConfiguration.isTap
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top) {

        if (!isTap) {
            // Both side sections take weight 1f, which keeps the artwork centered between two
            // equal-width columns.
            Row(modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {

                // The 8 dp dot is centered in a 16 dp box so it lines up with the 16 dp battery
                // icon on the opposite side.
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
                // Connected bottles show the glowing artwork. A null resource in the configuration
                // falls back to the default drawable. The image has no press indication, and its
                // onClick is empty; only the long press dispatches an action.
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

                    // The battery drawable is rotated 90 degrees, and the battery string doubles
                    // as its content description.
                    Image(
                        painter = painterResource(id = levelImage),
                        modifier = Modifier
                            .size(16.dp)
                            .rotate(90f),
                        contentDescription = batteryString,
                        contentScale = ContentScale.Fit
                    )
                }

                // This notice appears for levels at or below 20, the same bound at which
                // BottleButtons disables Glow, since Glow needs a level above 20. The check uses
                // the stored level even while disconnected.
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

// The BottleCard composable lays out a bottle's header, its action rows and, in the
// details view, its extra actions and the serial/firmware line.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BottleCard(data: BottlesViewModel.BottleData, userDrinkType: TellarixLiquid?, isDetails: Boolean, actionHandler: (BottlesViewModel.BottlesAction) -> Unit) {
    // isTap gates most of the card: tap bottles get no buttons, glow color, reminder, glow studio
    // or recalibration rows.
    val isTap = data.bottle.bottleConfiguration.isTap

    // In the details view the card has no background of its own, only 8 dp padding. In the list it
    // is drawn as a rounded card with 20 dp padding.
    val bgMod = if (isDetails){
        Modifier.padding(8.dp)
    } else{
        Modifier.background(cardBackgroundColor, RoundedCornerShape(20.dp)).padding(20.dp)
    }
    Column(bgMod, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The header comes first, then BottleButtons. Tap bottles get a 4 dp spacer in place of
        // the buttons.
        BottleHeader(data.bottle, data.isConnected, data.isCharging, actionHandler)
        Spacer(Modifier.height(10.dp))
        if (isTap) Spacer(Modifier.height(4.dp))
        else {
            BottleButtons(data, data.isConnected, isDetails, actionHandler)
            Spacer(Modifier.height(10.dp))
        }
        if (!isTap) {
            // Glow label rules: a blank glow name reads as "untitled", and a missing glow reads as
            // the default glow string.
            val glowName = data.glow?.let {
                it.name.ifBlank {
                    stringResource(R.string.untitled)
                }
            } ?: stringResource(R.string.default_glow)

            // The glow color row appears only for bootloader version 50 or above, so 49 hides it.
            // Without a cached glow, a GlowCache with start and end -1 is built, which GlowPreview
            // draws as its blue gradient. The row is dimmed and not clickable while disconnected.
            if (data.bottle.firmwareBootloaderVersion >= 50) {
                val glow = data.glow ?: BottlesViewModel.GlowCache(stringResource(R.string.default_glow), -1, -1)
                BottleItem(stringResource(R.string.glow_color), glowName, enabled = data.isConnected, glow = glow, action = BottlesViewModel.BottlesAction.ChangeGlowColor(data.bottle), actionHandler = actionHandler)
                Spacer(Modifier.height(10.dp))
            }
        }
        // The drink type row is always enabled. With a liquid set, it shows that liquid's name and
        // image URL. Otherwise it shows the water label and the water drawable.
        if (userDrinkType != null) BottleItem(stringResource(R.string.drink_type_alt), userDrinkType.name, iconUrl = userDrinkType.imageUrl, enabled = true, action = BottlesViewModel.BottlesAction.ChangeDrinkType(data.bottle), actionHandler = actionHandler)
        else BottleItem(stringResource(R.string.drink_type_alt), stringResource(R.string.water), R.drawable.ic_history_water, enabled = true, action = BottlesViewModel.BottlesAction.ChangeDrinkType(data.bottle), actionHandler = actionHandler)
        Spacer(Modifier.height(10.dp))
        if (!isTap){
            // The reminder frequency is treated as minutes and split into hours and minutes: 90
            // gives 1 and 30, 45 gives 0 and 45. A null frequency counts as 0 and 0.
            val glowFreq = GlowReminderViewModel.getBottleSettings(data.bottle).glowFrequency
            val glowFreqHr = (glowFreq ?: 0) / 60
            val glowFreqMin = (glowFreq ?: 0) % 60

            BottleItem(stringResource(R.string.glow_reminders), GlowReminderViewModel.formatTime(glowFreqHr, glowFreqMin, true), R.drawable.ic_glow_studio_reminder, enabled = true, action = BottlesViewModel.BottlesAction.SetGlowReminders(data.bottle), actionHandler = actionHandler)
            Spacer(Modifier.height(10.dp))
        }
        if (isDetails) {
            // Find-bottle is offered in details whenever a latitude is stored, connected or not.
            if (data.bottle.latitude != null) {
                SecondaryBottleItem(stringResource(R.string.find_bottle), R.drawable.ic_map_pin, action = BottlesViewModel.BottlesAction.FindMyBottle(data.bottle), actionHandler = actionHandler)
                Spacer(Modifier.height(10.dp))
            }
            if (!isTap) {
                // Glow studio uses the same bootloader gate of 50 as the glow color row. The
                // spacer after it sits outside the check, so the gap stays even when the row is
                // hidden.
                if (data.bottle.firmwareBootloaderVersion >= 50) {
                    SecondaryBottleItem(stringResource(R.string.glow_studio), R.drawable.ic_glow_studio_alt, action = BottlesViewModel.BottlesAction.OpenGlowStudio(data.bottle, data.hasGlowStudio), actionHandler = actionHandler)
                }
                Spacer(Modifier.height(10.dp))
                // Recalibration is dimmed and not clickable while disconnected, unlike the other
                // secondary rows.
                SecondaryBottleItem(stringResource(R.string.recalibrate_sensor), R.drawable.ic_abacus, action = BottlesViewModel.BottlesAction.Recalibrate(data.bottle), actionHandler = actionHandler, enabled = data.isConnected)
                Spacer(Modifier.height(10.dp))
            }
            SecondaryBottleItem(stringResource(R.string.change_bottle_name_alt), R.drawable.ic_edit, action = BottlesViewModel.BottlesAction.ChangeBottleName(data.bottle), actionHandler = actionHandler)
            Spacer(Modifier.height(10.dp))
            // Removing the bottle uses critical styling and dispatches Unpair.
            SecondaryBottleItem(
                stringResource(R.string.remove_bottle),
                R.drawable.ic_exit,
                isCritical = true,
                action = BottlesViewModel.BottlesAction.Unpair(data.bottle),
                actionHandler = actionHandler
            )
            Spacer(Modifier.height(16.dp))
            // The version string joins the bootloader and minor versions with a dot; for example,
            // 52 and 3 give "52.3". It fills serial_version together with the serial number.
            val fwVersion = "${data.bottle.firmwareBootloaderVersion}.${data.bottle.firmwareMinorVersion}"
            // A long press on the serial/firmware line starts a firmware update.
            Text(stringResource(R.string.serial_version, data.bottle.serialNumber, fwVersion), modifier = Modifier.fillMaxWidth().combinedClickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onLongClick = {
                actionHandler(BottlesViewModel.BottlesAction.UpdateFirmware(data.bottle))
            }, onClick = { }), style = TellarixTypography.normal.copy(color = colorResource(R.color.text_color_secondary), fontSize = 12.sp, fontWeight = FontWeight.Normal), textAlign = TextAlign.Center)
        }
    }
}

// Action buttons of a bottle: firmware, recalibration, find-my-bottle, snooze and glow.
@Composable
private fun BottleButtons(data: BottleData, isConnected: Boolean, isDetails: Boolean, actionHandler: (BottlesAction) -> Unit) {
    // isSnoozed decides whether the countdown state below exists at all. The countdown lives only
    // inside the snoozed branch.
    val isSnoozed = data.isSnoozed
    
    // For non-tap bottles in the list view, at most one alert button is shown. The checks run in
    // order: firmware update, then recalibration, then find my bottle. The snooze and glow row
    // always follows.
    if(!data.bottle.bottleConfiguration.isTap) {
        if(!isDetails) {
            if(data.needsFirmwareUpdate) {
                Column {
                    // The button is disabled while disconnected, and the click handler checks
                    // isConnected again before dispatching.
                    ButtonSolid(text = stringResource(R.string.firmware_update_required), backgroundColor = colorResource(
                                    R.color.alert_yellow),
                        textColor = colorResource(R.color.ink),
                        enabled = isConnected) {
                        if(isConnected) {
                            actionHandler(BottlesAction.UpdateFirmware(data.bottle))
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            } else if(data.needsRecalibration) {
                Column {
                    ButtonSolid(text = stringResource(R.string.recalibration_recommended), backgroundColor = colorResource(
                                    R.color.alert_yellow), textColor = colorResource(R.color.ink), enabled = isConnected) {
                        if(isConnected) {
                            actionHandler(BottlesAction.Recalibrate(data.bottle))
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            } else if(data.bottle.latitude != null && !isConnected) {
                // Find my bottle is offered here only when the bottle is disconnected, a location
                // is stored, and neither a firmware update nor a recalibration is pending.
                Column {
                    ButtonSolid(text = stringResource(R.string.find_my_bottle_btn), enabled = true) {
                        actionHandler(BottlesAction.FindMyBottle(data.bottle))
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
        
        // Snooze and glow split the row into equal halves with a 10 dp gap between them.
        Row {
            // snooze functionality
            Box(Modifier.weight(1f)) {
                if(isSnoozed) {
                    // Both states are remembered without a key. They take data.snoozeTime once,
                    // when this branch enters composition. Later changes to data.snoozeTime do not
                    // reset the countdown unless isSnoozed turns false and back. abs makes a
                    // negative stored time count down the same way as a positive one.
                    var currentTime by remember { mutableStateOf(calculateTime(abs(data.snoozeTime))) }
                    var snoozeTime by remember { mutableStateOf(abs(data.snoozeTime)) }
                    
                    // LaunchedEffect(Unit) starts one coroutine that runs while this branch stays
                    // composed and is cancelled when it leaves. Each second it subtracts 1000 ms
                    // and reformats the label. For example, 65000 ms shows "00:01:05", then 64000
                    // ms shows "00:01:04". The loop ends once the remainder reaches 0 or below.
                    LaunchedEffect(Unit) {
                        if(snoozeTime > 0) {
                            while (true) {
                                delay(1000)
                                
                                snoozeTime -= 1000
                                currentTime = calculateTime(snoozeTime)
                                if(snoozeTime <= 0) {
                                    break
                                }
                            }
                        }
                    }
                    
                    // When the countdown ends, the button returns to the plain snooze label
                    // without waiting for new data. Both labels dispatch the same Snooze action.
                    if(snoozeTime <= 0) {
                        ButtonOutline(text = stringResource(R.string.snooze),
                                    enabled = isConnected) {
                            actionHandler(BottlesAction.Snooze(data.bottle))
                        }
                    } else {
                        ButtonOutline(text = stringResource(R.string.snoozed),
                                    enabled = isConnected,
                                    desc = currentTime) {
                            actionHandler(BottlesAction.Snooze(data.bottle))
                        }
                    }
                } else {
                    ButtonOutline(text = stringResource(R.string.snooze),
                                enabled = isConnected) {
                        actionHandler(BottlesAction.Snooze(data.bottle))
                    }
                }
            }
            
            Spacer(modifier = Modifier.width(10.dp))
            
            // glow functionality
            var buttonEnabled by remember { mutableStateOf(true) }
            Box(Modifier.weight(1f)) {
                // Glow is enabled only when connected, the battery is above 20, and no press
                // happened in the last second. The click checks the same three conditions again
                // before dispatching.
                ButtonSolid(text = stringResource(R.string.glow),
                            enabled = isConnected && data.bottle.batteryLevel > 20 && buttonEnabled) {
                    if(isConnected && data.bottle.batteryLevel > 20 && buttonEnabled) {
                        actionHandler(BottlesAction.Glow(data.bottle))
    
                        // Setting the flag to false changes the key of the LaunchedEffect below,
                        // which restarts it and begins the one-second re-enable.
                        buttonEnabled = false
                    }
                }
            }
            // re-enable the glow button one second after it was pressed
            LaunchedEffect(buttonEnabled) {
                // The effect restarts on every key change. When the flag becomes true again, the
                // new run does nothing. If the composable leaves composition during the delay, the
                // coroutine is cancelled and the remembered flag is dropped with it.
                if(!buttonEnabled) {
                        delay(1000)
                        buttonEnabled = true
                }
            }
        }
    } else {
        // tap bottles only offer find-my-bottle
        if(!isDetails && data.bottle.latitude != null && !isConnected) {
            // Tap bottles show only this one button, and only in the list view.
            Column {
                ButtonSolid(text = stringResource(R.string.find_my_bottle_btn), enabled = true) {
                    actionHandler(BottlesAction.FindMyBottle(data.bottle))
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

// Card row for a bottle option: a leading icon (from a URL, a drawable or a glow preview),
// a title and description, and a trailing chevron. Only enabled items are clickable.
@Composable
fun BottleItem(
  title: String,
  desc: String,
  iconDrawable: Int? = null,
  iconUrl: String? = null,
  tintIcon: Boolean = false,
  enabled: Boolean,
  glow: BottlesViewModel.GlowCache? = null,
  actionHandler: (BottlesViewModel.BottlesAction) -> Unit,
  action: BottlesViewModel.BottlesAction,
) {

  // For enabled rows, the background is drawn and then clipped, so the click ripple stays inside
  // the rounded corners. Padding comes after clickable, so the padded area is part of the touch
  // target. Disabled rows are dimmed to 0.6 alpha and have no click handler.
  val modifier = if (enabled) {
    Modifier.alpha(1f)
      .background(cardBackgroundColor, RoundedCornerShape(20.dp))
      .clip(RoundedCornerShape(20.dp))
      .clickable { actionHandler(action) }
      .padding(16.dp)
  } else {
    Modifier.alpha(0.6f)
      .background(cardBackgroundColor, RoundedCornerShape(20.dp))
      .clip(RoundedCornerShape(20.dp))
      .padding(16.dp)
  }

  Row(modifier, verticalAlignment = Alignment.CenterVertically) {

    // The reminder icon is drawn at 32 dp and every other icon at 50 dp. All of them are clipped
    // to a circle.
    val imgModifier = Modifier
      .size(if (iconDrawable == R.drawable.ic_glow_studio_reminder) 32.dp else 50.dp)
      .clip(CircleShape)

    // Icon sources are tried in order: a non-empty URL, then a drawable, then a glow preview. With
    // none of these, the row starts directly with the spacer.
    if (!iconUrl.isNullOrEmpty()) {

      // Coil loads the URL through the ambient image loader and crops it to a circle. tintIcon
      // recolors it with textColor.
      Image(
          painter = rememberImagePainter(
              data = iconUrl,
              imageLoader = LocalImageLoader.current,
              builder = {
                transformations(CircleCropTransformation())
              }),
          contentDescription = null,
          modifier = imgModifier,
          colorFilter = if (tintIcon) ColorFilter.tint(textColor) else null
      )

    } else if (iconDrawable != null) {

      // The drawable sits centered in a 50 dp circle, so a 32 dp icon keeps the same slot width as
      // a full-size one.
      Box(modifier = Modifier.size(50.dp).clip(CircleShape),
        contentAlignment = Alignment.Center,
      ) {

        Image(
            painter = painterResource(iconDrawable),
            contentDescription = null,
            modifier = imgModifier,
            colorFilter = if (tintIcon) ColorFilter.tint(textColor) else null
        )
      }
    } else if (glow != null) {

      GlowPreview(imgModifier, glow)
    }

    Spacer(modifier = Modifier.width(10.dp))

    // The text column takes weight 1f, which pushes the chevron to the trailing edge.
    Column(modifier = Modifier.weight(1F)) {

      Text(title,
          style = TellarixTypography.normal.copy(
              color = colorResource(id = R.color.text_color_secondary),
              fontWeight = FontWeight.SemiBold,
              fontSize = 12.sp
          )
      )

      Text(desc,
          style = TellarixTypography.normal.copy(
              fontWeight = FontWeight.Bold,
              fontSize = 16.sp
          )

      )

    }
    // The chevron is always tinted with text_color, whether or not the row is enabled.
    Image(
        modifier = Modifier.size(24.dp),
        painter = painterResource(id = R.drawable.ic_chevron_right), contentDescription = "Chevron",
        colorFilter = ColorFilter.tint(colorResource(id = R.color.text_color))
    )

  }
}

// Draws one secondary bottle row: an optional icon, a title, and a chevron, with the row
// clickable when it is enabled.
@Composable
fun SecondaryBottleItem(
    title: String,
    iconDrawable: Int? = null,
    isCritical: Boolean = false,
    actionHandler: (BottlesViewModel.BottlesAction) -> Unit,
    action: BottlesViewModel.BottlesAction,
    enabled: Boolean = true
) {
    // Critical rows use progress_red for the title, the icon tint and the chevron alike.
    val textColor = if (isCritical) colorResource(R.color.progress_red) else colorResource(R.color.text_color)

    // Disabled rows are dimmed and not clickable
    val containerModifier = if (enabled) {
        Modifier
            .alpha(1f)
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable { actionHandler(action) }
            .padding(24.dp)
    } else {
        Modifier
            .alpha(0.6f)
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .padding(24.dp)
    }

    Row(
        modifier = containerModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon, the 20 dp spacer that follows still indents the title.
        iconDrawable?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                colorFilter = ColorFilter.tint(textColor)
            )
        }

        Spacer(modifier = Modifier.width(20.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }

        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "Chevron",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(textColor)
        )
    }
}

/**
 * Draws a filled circle whose gradient depends on the cached start and end values. The canvas
 * fills whatever bounds the incoming modifier sets.
 */
@Composable
fun GlowPreview(
    modifier: Modifier = Modifier,
    glow: BottlesViewModel.GlowCache
){
    Canvas(modifier = modifier
        .then(Modifier.fillMaxSize())
        ){
        // The radius is half the shorter side, so a 50 by 32 area gets a circle of radius 16
        // centered in it.
        val radius = size.minDimension / 2f
        // Both ends 0: multi-color gradient; both ends -1: blue gradient; otherwise the cached colors
        val brush = if(glow.start == 0 && glow.end == 0){
            // Each gradient runs horizontally across the circle's diameter, from its left edge to
            // its right edge at mid-height.
            Brush.linearGradient(
                listOf(Color(0xFFE02020),Color(0xFFFA6400),Color(0xFFF7B500),Color(0xFF6DD400),Color(0xFF0091FF),Color(0xFF6236FF),Color(0xFFB620E0)),
                Offset(size.width/2-radius, size.height/2),
                Offset(size.width/2+radius,size.height/2)
            )
        }
        else if(glow.start == -1 && glow.end == -1){
            Brush.linearGradient(
                listOf(Color(0xFF1FADFF), Color(0xFF76E7FF)),
                Offset(size.width/2-radius, size.height/2),
                Offset(size.width/2+radius,size.height/2)
            )
        } else{
            Brush.linearGradient(
                listOf(Color(glow.start), Color(glow.end)),
                Offset(size.width/2-radius,size.height/2),
                Offset(size.width/2+radius,size.height/2)
            )
        }
        // Rotating the drawing 45 degrees around the center turns the horizontal gradient
        // diagonal, while the circle itself looks the same.
        rotate(degrees = 45f) {
            drawCircle(
                brush = brush,
                radius = radius,
                center = Offset(size.width / 2f, size.height / 2f)
            )
        }
    }
}

// Formats a duration in milliseconds as HH:MM:SS
fun calculateTime(milliseconds: Long): String{
    // Seconds and minutes are taken modulo 60, but hours are not capped. For example, 3,725,000 ms
    // gives 1 h, 2 min and 5 s, printed as "01:02:05". 100 hours prints as "100". abs on each part
    // makes negative inputs print without a sign.
    val seconds = abs(((milliseconds / 1000) % 60).toInt())
    val minutes = abs(((milliseconds / (1000 * 60)) % 60).toInt())
    val hours = abs((milliseconds / (1000 * 60 * 60)).toInt())
    // Anything under a second rounds down to "00:00:00", for example 999 ms.
    return "%02d:%02d:%02d".format(hours,minutes,seconds)
}

/**
 * Fills the padded area and centers a water-colored spinner with a 3 dp stroke.
 */
@Composable
internal fun LoadingState(
    values: PaddingValues
){
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Uses the same centered layout as LoadingState, showing the generic error text instead of a
 * spinner.
 */
@Composable
internal fun ErrorState(
    values: PaddingValues
){
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        Text(text = stringResource(id = R.string.generic_error))
    }
}

/**
 * Preview that renders ContentState with an empty Content: two empty lists, a sample UserSettings
 * and false. The action lambda ignores every action.
 */
@Preview
@Composable
fun PreviewBottlesScreen(){
    val content = BottlesViewModel.BottlesState.Content(
        emptyList(),emptyList(),
        UserSettings("id",emptyList(),emptyList(),true),
        false
    )
    ContentState(values = PaddingValues(
        horizontal = 0.dp,
        vertical = 0.dp
    ), content = content,){}
}

/**
 * Extension that writes the given string into the state's value, so composables reading it
 * recompose.
 */
private fun MutableState<String>.setBottleState(state: String){
    this.value = state
}
