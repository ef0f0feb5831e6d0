package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

// The BottleCard composable lays out a bottle's header, its action rows and, in the
// details view, its extra actions and the serial/firmware line.
@Composable
fun BottleCard(data: BottlesViewModel.BottleData, userDrinkType: TellarixLiquid?, isDetails: Boolean, actionHandler: (BottlesViewModel.BottlesAction) -> Unit) {
    // Tap bottles skip the button row, the glow rows and the extra details actions. Only the drink
    // type, find and rename/remove rows apply to them.
    val isTap = data.bottle.bottleConfiguration.isTap

    // The details view drops the card background and rounded corners and keeps only a small
    // padding.
    val bgMod = if (isDetails){
        Modifier.padding(8.dp)
    } else{
        Modifier.background(cardBackgroundColor, RoundedCornerShape(20.dp)).padding(20.dp)
    }
    Column(bgMod, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        BottleHeader(data.bottle, data.isConnected, data.isCharging, actionHandler)
        Spacer(Modifier.height(10.dp))
        if (isTap) Spacer(Modifier.height(4.dp))
        else {
            BottleButtons(data, data.isConnected, isDetails, actionHandler)
            Spacer(Modifier.height(10.dp))
        }
        if (!isTap) {
            // A null glow shows the default glow label, and a glow with a blank name shows
            // "untitled".
            val glowName = data.glow?.let {
                it.name.ifBlank {
                    stringResource(R.string.untitled)
                }
            } ?: stringResource(R.string.default_glow)

            // The glow colour row is shown only from bootloader version 50 up. The Glow Studio row
            // below uses the same threshold, so change both together.
            if (data.bottle.firmwareBootloaderVersion >= 50) {
                // With no cached glow, a placeholder GlowCache with -1 values is passed, so
                // BottleItem always gets a glow.
                val glow = data.glow ?: BottlesViewModel.GlowCache(stringResource(R.string.default_glow), -1, -1)
                BottleItem(stringResource(R.string.glow_color), glowName, takeFullLine = false, isConnected = data.isConnected, glow = glow, action = BottlesViewModel.BottlesAction.ChangeGlowColor(data.bottle), actionHandler = actionHandler)
                Spacer(Modifier.height(10.dp))
            }
        }
        // The drink type row stays enabled while disconnected. With no user drink type it falls
        // back to the water label and icon.
        if (userDrinkType != null) BottleItem(stringResource(R.string.drink_type_alt), userDrinkType.name, iconUrl = userDrinkType.imageUrl, takeFullLine = false, isConnected = true, action = BottlesViewModel.BottlesAction.ChangeDrinkType(data.bottle), actionHandler = actionHandler)
        else BottleItem(stringResource(R.string.drink_type_alt), stringResource(R.string.water), R.drawable.ic_history_water, takeFullLine = false, isConnected = true, action = BottlesViewModel.BottlesAction.ChangeDrinkType(data.bottle), actionHandler = actionHandler)
        Spacer(Modifier.height(10.dp))
        if (!isTap){
            val glowFreq = GlowReminderViewModel.getBottleSettings(data.bottle).glowFrequency
            // glowFrequency is split into hours and minutes, so 90 gives 1 h 30 min. A null
            // frequency shows as 0 h 0 min.
            val glowFreqHr = (glowFreq ?: 0) / 60
            val glowFreqMin = (glowFreq ?: 0) % 60

            BottleItem(stringResource(R.string.glow_reminders), GlowReminderViewModel.formatTime(glowFreqHr, glowFreqMin, true), R.drawable.ic_glow_studio_reminder, takeFullLine = true, isConnected = true, action = BottlesViewModel.BottlesAction.SetGlowReminders(data.bottle), actionHandler = actionHandler)
            Spacer(Modifier.height(10.dp))
        }
        if (isDetails) {
            // Find my bottle is offered only when a latitude has been recorded for the bottle.
            if (data.bottle.latitude != null) {
                SecondaryBottleItem(stringResource(R.string.find_bottle), R.drawable.ic_map_pin, action = BottlesViewModel.BottlesAction.FindMyBottle(data.bottle), actionHandler = actionHandler)
                Spacer(Modifier.height(10.dp))
            }
            if (!isTap) {
                if (data.bottle.firmwareBootloaderVersion >= 50) {
                    SecondaryBottleItem(stringResource(R.string.glow_studio), R.drawable.ic_glow_studio_alt, action = BottlesViewModel.BottlesAction.OpenGlowStudio(data.bottle, data.hasGlowStudio), actionHandler = actionHandler)
                }
                // This spacer sits outside the version check, so it is kept even when the Glow
                // Studio row is hidden.
                Spacer(Modifier.height(10.dp))
                // Recalibration needs a live connection, so the row is disabled while
                // disconnected.
                SecondaryBottleItem(stringResource(R.string.recalibrate_sensor), R.drawable.ic_abacus, action = BottlesViewModel.BottlesAction.Recalibrate(data.bottle), actionHandler = actionHandler, isEnabled = data.isConnected)
                Spacer(Modifier.height(10.dp))
            }
            SecondaryBottleItem(stringResource(R.string.change_bottle_name_alt), R.drawable.ic_edit, action = BottlesViewModel.BottlesAction.ChangeBottleName(data.bottle), actionHandler = actionHandler)
            Spacer(Modifier.height(10.dp))
            SecondaryBottleItem(
                stringResource(R.string.remove_bottle),
                R.drawable.ic_exit,
                isDanger = true,
                action = BottlesViewModel.BottlesAction.Unpair(data.bottle),
                actionHandler = actionHandler
            )
            Spacer(Modifier.height(16.dp))
            // Joins the bootloader and minor versions with a dot, so 52 and 3 give "52.3".
            val fwVersion = "${data.bottle.firmwareBootloaderVersion}.${data.bottle.firmwareMinorVersion}"
            // A long press on the serial/firmware line starts a firmware update.
            Text(stringResource(R.string.serial_version, data.bottle.serialNumber, fwVersion), modifier = Modifier.fillMaxWidth().combinedClickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onLongClick = {
                actionHandler(BottlesViewModel.BottlesAction.UpdateFirmware(data.bottle))
            }, onClick = { }), style = TellarixTypography.normal.copy(color = colorResource(R.color.text_color_secondary), fontSize = 12.sp, fontWeight = FontWeight.Normal), textAlign = TextAlign.Center)
        }
    }
}
