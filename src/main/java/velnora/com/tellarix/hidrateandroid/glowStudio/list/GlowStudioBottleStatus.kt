/*
 * Bundles the pro-bottle ownership and firmware checks with the bottle, which may be null.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

data class GlowStudioBottleStatus(
    val hasProBottle: Boolean,
    val bottleIsOnCorrectFirmware: Boolean,
    val bottle: TellarixBottle?
)
