package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

private object RecalibrateBottleNameTransform : (TellarixBottle) -> CharSequence {
    /**
     * Like LowBatteryBottleNameTransform, this turns each bottle into its name as CharSequence.
     */
    override fun invoke(bottle: TellarixBottle) = bottle.name
}
