/*
 * Glow and sound reminder settings held as a GlowReminderState subtype; all nine fields are var,
 * and data-class equals and copy cover every one.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import velnora.com.tellarix.hidrateandroid.models.Lights

data class Content(
    var howManyGlowsPerDay: String,
    var glowType: Lights,
    var alwaysRemindMe: Boolean,
    var glowOnGoal: Boolean,
    var glowOnSip: Boolean,

    var selectedSound: String,
    var volume: Int,
    var soundOnGoal: Boolean,
    var soundOnSip: Boolean,
) : GlowReminderViewModel.GlowReminderState()
