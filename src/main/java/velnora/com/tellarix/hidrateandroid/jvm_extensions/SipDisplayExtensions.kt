/*
 * Turns a milliliter amount into display text. The display functions choose a unit from isMetric
 * and, for short strings, from the amount compared with the two thresholds. The rounding helpers
 * then convert with the multipliers below, round half-up to one decimal, and print a whole result
 * without its decimal.
 */
package velnora.com.tellarix.hidrateandroid.jvm_extensions

import java.math.BigDecimal
import java.math.RoundingMode

// Amounts in ml from which short display strings switch to liters / gallons
const val MIN_THRESHOLD_DISPLAY_LITERS = 1000
const val MIN_THRESHOLD_DISPLAY_GALLONS = 29573.5f

private const val OZ_TO_ML_MULTIPLIER = 29.5735f
private const val ML_TO_OZ_MULTIPLIER = 0.033814f
private const val ML_TO_GAL_MULTIPLIER = 0.000264172f



fun Float.getDisplayStringFromAmountMl(
    isMetric: Boolean
): String {
    return if (isMetric) {
        String.format("%.0f", this)
    }
    else {
        toRoundedOunces(false)
    }
}

fun Float.getShortDisplayStringFromAmountMl(
    isMetric: Boolean,
    forceShort: Boolean = false
): String {
    return if (isMetric) {
        // Stays in ml below 1000 unless forceShort is set; the check runs before rounding, so
        // 999.6f prints "1000 ml".
        if (this < MIN_THRESHOLD_DISPLAY_LITERS && !forceShort) {
            "${String.format("%.0f", this)} ml"
        }
        else {
            toRoundedLiters(true)
        }
    }
    else {
        // Unlike the metric branch, this threshold is inclusive, and forceShort picks gallons
        // rather than ounces.
        if (this >= MIN_THRESHOLD_DISPLAY_GALLONS || forceShort) {
            toRoundedGallons(true)
        }
        else {
            toRoundedOunces(true)
        }
    }
}

fun Float.getSelectorValueStringFromAmountMl(
    isMetric: Boolean
): String {
    return if (isMetric) {
        String.format("%.0f", this)
    }
    else {
        // Always shows one decimal, even when whole; e.g. 500f is about 16.907 oz and prints
        // "16.9".
        String.format("%.1f", mlToOz())
    }
}

fun Float.toRoundedOunces(
    includeUnits: Boolean
): String {
    // Rounding sees the Float's widened binary value; e.g. 29.5735f gives about 0.999998 oz, which
    // rounds to 1.0 and prints as "1".
    val ozRounded = BigDecimal(mlToOz().toDouble()).setScale(1, RoundingMode.HALF_UP).toDouble()
    return if (ozRounded % 1 == 0.0) {
        "${ozRounded.toInt()}${if (includeUnits) " oz" else ""}"
    }
    else {
        if (includeUnits) {
            "${String.format("%.1f", ozRounded)}${" oz"}"
        }
        else {
            "${String.format("%.1f", ozRounded)}"
        }
    }
}

fun Float.toRoundedLiters(
    includeUnits: Boolean
): String {
    // e.g. 1500f gives "1.5 l" and 2000f gives "2 l".
    val litersRounded = BigDecimal(toLiters(this)).setScale(1, RoundingMode.HALF_UP).toDouble()
    return if (litersRounded % 1 == 0.0) {
        "${litersRounded.toInt()}${if (includeUnits) " l" else ""}"
    }
    else {
        if (includeUnits) {
            "${String.format("%.1f", litersRounded)}${" l"}"
        }
        else {
            "${String.format("%.1f", litersRounded)}"
        }
    }
}

fun Float.toRoundedGallons(
    includeUnits: Boolean
): String {
    val gallonsRounded = BigDecimal(mlToGal().toDouble()).setScale(1, RoundingMode.HALF_UP).toDouble()
    return if (gallonsRounded % 1 == 0.0) {
        // With units, a whole count keeps its decimal, e.g. "1.0 gal"; without units it prints as
        // an integer.
        if (includeUnits) {
            "${String.format("%.1f", gallonsRounded)}${" gal"}"
        }
        else {
            "${gallonsRounded.toInt()}"
        }
    }
    else {
        if (includeUnits) {
            "${String.format("%.1f", gallonsRounded)}${" gal"}"
        }
        else {
            "${String.format("%.1f", gallonsRounded)}"
        }
    }
}



// MARK: Sip Volume Conversions

fun Float.mlToOz(): Float = this * ML_TO_OZ_MULTIPLIER


/**
 * This is not an exact inverse of mlToOz, so converting back and forth drifts slightly.
 */
fun Float.ozToMl(): Float = this * OZ_TO_ML_MULTIPLIER


fun Float.mlToGal(): Float = this * ML_TO_GAL_MULTIPLIER

fun toLiters(milliliters: Float): Double = milliliters * 0.001
