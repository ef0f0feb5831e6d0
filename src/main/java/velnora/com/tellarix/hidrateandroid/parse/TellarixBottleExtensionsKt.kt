@file:JvmName("TellarixBottleExtensionsKt")

package velnora.com.tellarix.hidrateandroid.parse

import android.content.Context

import com.tellarix.user.R

import kotlin.text.substringBefore

/**
 * True only for bootloader versions 80..99, the PRO and PROTHICC ranges.
 */
val TellarixBottle.isNordic: Boolean get() = BootloaderRange.NORDIC_SMALL.range.contains(this.firmwareBootloaderVersion) || BootloaderRange.NORDIC_LARGE.range.contains(this.firmwareBootloaderVersion)


fun getTellarixBottleDefaultName(context: Context, newBottle: TellarixBottle,
                                savedBottles: List<TellarixBottle>, isMetric: Boolean = false): String {
    var bottleName = if(isMetric) {
        context.getString(newBottle.bottleConfiguration.defaultNameResMetric)
    } else {
        context.getString(newBottle.bottleConfiguration.defaultNameRes)
    }
    // Names match on the text before "(", trimmed, so "Bottle (2)" counts as "Bottle".
    val matchedNames = savedBottles.count() {
        !it.isDeleted && // We want to include undeleted bottles in the default name, but not deleted bottles
                it.serialNumber != newBottle.serialNumber && // Skip a saved bottle with the same SN as the bottle being added
                it.name.substringBefore("(").trimEnd() == bottleName
    }

    // If there are any bottles with the base name, add a suffix that disambiguates this bottle from the others
    if (matchedNames > 0) {
        // For example, two matching saved bottles give the suffix 3.
        bottleName = context.getString(R.string.bottle_display_name_collision, bottleName, matchedNames + 1) // We should count the current bottle for the suffix
    }
    return bottleName
}

/**
 * Bottles past the Nordic ranges (bootloader 100 and up) carry the Telink chip, which takes
 * patterns and sounds instead of the two-colour glow.
 */
fun TellarixBottle.isTelink(): Boolean = BootloaderRange.UNKNOWN_RANGE.range.contains(this.firmwareBootloaderVersion)
