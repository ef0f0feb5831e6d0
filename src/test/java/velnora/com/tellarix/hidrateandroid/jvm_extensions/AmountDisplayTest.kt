/*
 * Checks the Float extensions that turn millilitre amounts into metric or imperial display
 * strings, plus the ounce-to-millilitre and feet-to-centimetre conversions, with the default
 * locale set before each test.
 */
package velnora.com.tellarix.hidrateandroid.jvm_extensions

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils
import java.util.Locale

/** Amounts are kept in ml and shown in the user's units. */
class AmountDisplayTest {

    @Before
    fun englishDigits() {
        // Pins the default locale so that expected decimal points, as in "1.5 l", hold on any
        // machine.
        Locale.setDefault(Locale.US)
    }

    @Test
    fun metricShortStringsSwitchToLitresAt1000Ml() {
        assertEquals("750 ml", 750f.getShortDisplayStringFromAmountMl(true))
        assertEquals("1.5 l", 1500f.getShortDisplayStringFromAmountMl(true))
        assertEquals("2 l", 2000f.getShortDisplayStringFromAmountMl(true))
        assertEquals("0.8 l", 750f.getShortDisplayStringFromAmountMl(true, forceShort = true))
    }

    @Test
    fun imperialStringsRoundToATenthOfAnOunceAndSwitchToGallonsAt1000Oz() {
        assertEquals("16.9 oz", 500f.getShortDisplayStringFromAmountMl(false))
        assertEquals("8 oz", 236.588f.getShortDisplayStringFromAmountMl(false))
        // 29573.5 ml is 1000 oz, since 8 oz is 236.588 ml, and 1000 / 128 = 7.8125 gallons,
        // expected as 7.8.
        assertEquals("7.8 gal", 29573.5f.getShortDisplayStringFromAmountMl(false))
        assertEquals("16.9", 500f.getDisplayStringFromAmountMl(false))
        assertEquals("500", 500f.getDisplayStringFromAmountMl(true))
    }

    @Test
    fun ouncesAndFeetConvertToMetric() {
        assertEquals(236.588f, 8f.ozToMl(), 0.001f)
        assertEquals(180.34, UnitConversionUtils.convertFeetToCentimeters("5'11\""), 1e-9)
        // 5.5 ft × 30.48 = 167.64 cm, so the comma is expected to act as a decimal point, while
        // 5'11" is 71 in × 2.54 = 180.34.
        assertEquals(167.64, UnitConversionUtils.convertFeetToCentimeters("5,5"), 1e-9)
        assertEquals(0.0, UnitConversionUtils.convertFeetToCentimeters("tall"), 0.0)
    }
}
