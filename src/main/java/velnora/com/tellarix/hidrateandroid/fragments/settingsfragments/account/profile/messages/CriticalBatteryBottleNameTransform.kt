/*
 * Turns a TellarixBottle into its name, as a reusable (TellarixBottle) -> CharSequence function
 * object.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

private object CriticalBatteryBottleNameTransform : (TellarixBottle) -> CharSequence {
    override fun invoke(bottle: TellarixBottle) = bottle.name
}
