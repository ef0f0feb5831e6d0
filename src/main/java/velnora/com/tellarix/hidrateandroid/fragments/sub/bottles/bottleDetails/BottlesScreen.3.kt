package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottleData
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonOutline
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid
import kotlinx.coroutines.delay
import kotlin.math.abs

// Action buttons of a bottle: firmware, recalibration, find-my-bottle, snooze and glow.
@Composable
private fun BottleButtons(data: BottleData, isConnected: Boolean, isDetails: Boolean, actionHandler: (BottlesAction) -> Unit) {
    val isSnoozed = data.isSnoozed
    
    // Tap bottles get neither snooze nor glow.
    if(!data.bottle.bottleConfiguration.isTap) {
        if(!isDetails) {
            // Only one banner shows, in priority order: firmware update, then recalibration, then
            // find-my-bottle. None of them appear on the details screen.
            if(data.needsFirmwareUpdate) {
                Column {
                    ButtonSolid(text = stringResource(R.string.firmware_update_required), backgroundColor = colorResource(
                                    R.color.alert_yellow),
                        textColor = colorResource(R.color.ink),
                        isEnabled = isConnected) {
                        if(isConnected) {
                            actionHandler(BottlesAction.UpdateFirmware(data.bottle))
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            } else if(data.needsRecalibration) {
                Column {
                    ButtonSolid(text = stringResource(R.string.recalibration_recommended), backgroundColor = colorResource(
                                    R.color.alert_yellow), textColor = colorResource(R.color.ink), isEnabled = isConnected) {
                        if(isConnected) {
                            actionHandler(BottlesAction.Recalibrate(data.bottle))
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            } else if(data.bottle.latitude != null && !isConnected) {
                Column {
                    ButtonSolid(text = stringResource(R.string.find_my_bottle_btn), isEnabled = true) {
                        actionHandler(BottlesAction.FindMyBottle(data.bottle))
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
        
        Row {
            // snooze functionality
            Box(Modifier.weight(1f)) {
                if(isSnoozed) {
                    // remember has no key, so both values come from data.snoozeTime at first
                    // composition. A later change to data.snoozeTime does not restart the
                    // countdown unless this branch leaves and re-enters composition.
                    var currentTime by remember { mutableStateOf(calculateTime(abs(data.snoozeTime))) }
                    var snoozeTime by remember { mutableStateOf(abs(data.snoozeTime)) }
                    
                    // Runs once while the snoozed branch stays composed and ticks down 1000 ms per
                    // second. A 5000 ms snooze shows five updates and then stops at 0, so the loop
                    // never runs past zero.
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
                    
                    // Once the countdown reaches zero, the plain snooze label returns with no
                    // remaining time, even though isSnoozed is still true.
                    if(snoozeTime <= 0) {
                        ButtonOutline(text = stringResource(R.string.snooze),
                                    isEnabled = isConnected) {
                            actionHandler(BottlesAction.Snooze(data.bottle))
                        }
                    } else {
                        ButtonOutline(text = stringResource(R.string.snoozed),
                                    isEnabled = isConnected,
                                    subText = currentTime) {
                            actionHandler(BottlesAction.Snooze(data.bottle))
                        }
                    }
                } else {
                    ButtonOutline(text = stringResource(R.string.snooze),
                                isEnabled = isConnected) {
                        actionHandler(BottlesAction.Snooze(data.bottle))
                    }
                }
            }
            
            Spacer(modifier = Modifier.width(10.dp))
            
            // glow functionality
            var buttonEnabled by remember { mutableStateOf(true) }
            Box(Modifier.weight(1f)) {
                ButtonSolid(text = stringResource(R.string.glow),
                            isEnabled = isConnected && data.bottle.batteryLevel > 20 && buttonEnabled) {
                    // Repeats the enabled check inside the click, so a second tap that lands
                    // before recomposition disables the button does not send another glow.
                    if(isConnected && data.bottle.batteryLevel > 20 && buttonEnabled) {
                        actionHandler(BottlesAction.Glow(data.bottle))
    
                        // Setting this to false restarts the LaunchedEffect keyed on
                        // buttonEnabled, which turns the button back on after one second.
                        buttonEnabled = false
                    }
                }
            }
            // re-enable the glow button one second after it was pressed
            LaunchedEffect(buttonEnabled) {
                if(!buttonEnabled) {
                        delay(1000)
                        buttonEnabled = true
                }
            }
        }
    } else {
        // tap bottles only offer find-my-bottle
        if(!isDetails && data.bottle.latitude != null && !isConnected) {
            Column {
                ButtonSolid(text = stringResource(R.string.find_my_bottle_btn), isEnabled = true) {
                    actionHandler(BottlesAction.FindMyBottle(data.bottle))
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
