/*
 * Shows a snooze dialog for one bottle's glow reminders and writes the choice back into the
 * bottle's JSON settings. A stored snooze time of 0 offers four durations plus cancel. Any other
 * value offers to turn glows back on and shows that time in the title. A choice stores the changed
 * settings on the bottle before handing the bottle to actionHandler, so the handler sees the new
 * value. A null bottle shows nothing.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context

import androidx.appcompat.app.AlertDialog

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.api.models.BottleSettings
import velnora.com.tellarix.hidrateandroid.bus.events.SnoozeUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.UpdateSnoozeStatusForAllBottles
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

object SnoozeBottleDialog {

    suspend fun askToSnooze(
        context: Context,
        bottle: TellarixBottle?,
        isDetails: Boolean,
        actionHandler: (BottlesViewModel.BottlesAction) -> Unit,
    ) {

        bottle?.let {
                //Ask if you want to snooze it.
                //if not snoozed
                if (GlowReminderViewModel.getBottleSettings(bottle).getSnoozeTime() == 0L) {
                    val items = arrayOf<CharSequence>(
                        context.resources.getString(R.string.snooze_half_hour),
                        context.resources.getString(R.string.snooze_one_hour),
                        context.resources.getString(R.string.snooze_two_hours),
                        context.resources.getString(R.string.snooze_three_hours),
                        context.resources.getString(R.string.settings_cancel)
                    )
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(context.getString(R.string.snooze_glows))
                    // The last item is cancel, so only indexes 0 to 3 set a time.
                    // SnoozeUpdatedEvent is posted after every choice, cancel included.
                    builder.setItems(items) { di, i ->
                        if (i < items.size - 1) {
                            // Starts from now, so choosing one hour at 10:00 stores the epoch
                            // milliseconds of 11:00.
                            val new = Calendar.getInstance()

                            //Set the correct time here.

                            when (i) {
                                0 -> {
                                    new.add(Calendar.MINUTE, 30)
                                }

                                1 -> {
                                    new.add(Calendar.HOUR, 1)
                                }

                                2 -> {
                                    new.add(Calendar.HOUR, 2)
                                }

                                3 -> {
                                    new.add(Calendar.HOUR, 3)
                                }
                            }

                            val calendar: Calendar = new
                            val myDateTime = DateTime(calendar)
                            val oldObject = GlowReminderViewModel.getBottleSettings(bottle)
                            // Only the snooze field changes, and copy carries the other settings
                            // over.
                            val newObj = oldObject.copy(snooze = myDateTime.toDate().time)
                            bottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(newObj)
                            actionHandler(BottlesViewModel.BottlesAction.UpdateSnooze(bottle, isDetails))
                            // Posted only when a duration was chosen, after the bottle has been
                            // updated.
                            EventBus.getDefault().post(UpdateSnoozeStatusForAllBottles())
                        } else {
                            di.cancel()
                        }

                        EventBus.getDefault().post(SnoozeUpdatedEvent())
                    }

                    builder.show()
                } else { //if snoozed
                    val items = arrayOf<CharSequence>(
                        context.resources.getString(R.string.turn_glows_on),
                        context.resources.getString(R.string.settings_cancel)
                    )

                    val date = Date(GlowReminderViewModel.getBottleSettings(bottle).getSnoozeTime())
                    val localeFormattedTime =
                        DateTimeUtils.localeFormattedTime(context, date)
                    val builder = AlertDialog.Builder(context)
                    // The title shows when the snooze ends, formatted for the locale.
                    builder.setTitle(context.getString(R.string.glows_are_turned_off, localeFormattedTime))
                    builder.setItems(items) { di, i ->
                        if (i == 0) {

                            val oldObject = GlowReminderViewModel.getBottleSettings(bottle)
                            // Zero puts the bottle back into the not-snoozed state that the first
                            // branch checks for.
                            val newObj = oldObject.copy(snooze = 0)
                            bottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(newObj)
                            actionHandler(BottlesViewModel.BottlesAction.UpdateSnooze(bottle, isDetails))
                            // Together with the post after the branch, this choice delivers
                            // SnoozeUpdatedEvent twice.
                            EventBus.getDefault().post(SnoozeUpdatedEvent())
                        } else {
                            di.cancel()
                        }

                        EventBus.getDefault().post(SnoozeUpdatedEvent())
                    }

                    builder.show()
                }
            }

    }
}
