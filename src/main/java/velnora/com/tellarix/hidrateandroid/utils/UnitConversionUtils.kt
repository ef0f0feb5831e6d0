/*
 * Converts between metric and imperial volume, weight, length and temperature with fixed factors.
 * Most methods return raw numbers, while kilogramsToPounds and toRoundedOunces return display
 * strings.
 */
package velnora.com.tellarix.hidrateandroid.utils

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToLong

object UnitConversionUtils {
    private const val KG_IN_LB = 2.20462262

    fun toLiters(milliliters: Double) = milliliters * 0.001
    fun toGallons(milliliters: Double) = milliliters * 0.000264172
    fun toOunces(milliliters: Int) = milliliters * 0.033814
    fun toOunces(milliliters: Float) = milliliters * 0.033814f
    /**
     * 250 ml gives 8.4535 oz, which rounds half-up to 8.5 and is shown as "8.5". 30 ml gives
     * 1.01442, which rounds to 1.0 and is shown as "1".
     */
    fun toRoundedOunces(milliliters: Int) =
        BigDecimal(toOunces(milliliters)).setScale(1, RoundingMode.HALF_UP).toDouble().let {
            if (it % 1.0 == 0.0) it.toInt().toString() else String.format("%.1f", it)
        }

    @JvmStatic
    fun toMilliLiters(ounces: Float) = ounces * 29.5735f
    fun toOunces(milliliters: Double) = milliliters * 0.033814

    @JvmStatic
    fun poundsToKilograms(lb: Double) = lb / KG_IN_LB
    @JvmStatic
    fun kilogramsToPounds(kg: Double) = (kg * KG_IN_LB).roundToLong().toString()
    @JvmStatic
    fun kilogramsToRoundedKilograms(kg: Double) = kg.roundToLong().toInt()

    @JvmStatic
    fun metersToFeet(feet: Double) = feet * 3.28084
    /**
     * Heights typed in feet: decimal feet ("5.5", "5,5") or feet and inches ("5'11", "5'11\"").
     * Unreadable text gives 0.0.
     */
    @JvmStatic
    fun convertFeetToCentimeters(feet: String): Double {
        // "5'11\"" becomes ["5", "11"], so the result is 5 × 30.48 + 11 × 2.54 = 180.34 cm. "5,5"
        // becomes ["5.5"] with no inch part, giving 167.64 cm.
        val parts = feet.replace(',', '.').replace("\"", "").split('\'')
        val wholeFeet = parts[0].trim().toDoubleOrNull() ?: return 0.0
        // An unreadable inch part counts as zero rather than failing the whole value.
        val inches = parts.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }?.toDoubleOrNull() ?: 0.0
        return wholeFeet * 30.48 + inches * 2.54
    }

    @JvmStatic
    fun centimetersToInches(centimeters: Double) = 0.393701 * centimeters

    @JvmStatic
    fun kelvinToFahrenheit(kelvin: Float) = 1.8f * (kelvin - 273.15f) + 32

    @JvmStatic
    fun kelvinToCelsius(kelvin: Float) = kelvin - 273.15f
}
