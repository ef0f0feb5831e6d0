/*
 * The same nine glow and sound fields as Content, typed instead as a SoundReminderState; every
 * field is var, so an instance can be changed in place after construction.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import velnora.com.tellarix.hidrateandroid.models.Lights

data class SoundContent(
    var howManyGlowsPerDay: String,
    var glowType: Lights,
    var alwaysRemindMe: Boolean,
    var glowOnGoal: Boolean,
    var glowOnSip: Boolean,

    var selectedSound: String,
    var volume: Int,
    var soundOnGoal: Boolean,
    var soundOnSip: Boolean,
) : SoundReminderViewModel.SoundReminderState()
