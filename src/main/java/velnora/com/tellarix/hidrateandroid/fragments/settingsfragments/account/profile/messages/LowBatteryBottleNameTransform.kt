package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

private object LowBatteryBottleNameTransform : (TellarixBottle) -> CharSequence {
    /**
     * Its (TellarixBottle) -> CharSequence type matches the transform parameter of joinToString.
     */
    override fun invoke(bottle: TellarixBottle) = bottle.name
}
