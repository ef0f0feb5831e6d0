/*
 * A singleton function that returns the given TellarixBottle's name as a CharSequence, with no
 * other change.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

private object FirmwareBottleNameTransform : (TellarixBottle) -> CharSequence {
    override fun invoke(bottle: TellarixBottle) = bottle.name
}
