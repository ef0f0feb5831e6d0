package velnora.com.tellarix.hidrateandroid.glowStudio.color

import android.graphics.Color
import codes.side.andcolorpicker.converter.setFromColorInt
import codes.side.andcolorpicker.converter.toColorInt
import codes.side.andcolorpicker.model.IntegerHSLColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The picker's HSL colour becomes the ARGB colour that transformColorToRgb565 packs for the glow,
 * and a colour given to the studio comes back as the same HSL.
 */
@RunWith(RobolectricTestRunner::class)
class GlowColorConversionTest {

    private fun hsl(h: Int, s: Int, l: Int) = IntegerHSLColor().apply { intH = h; intS = s; intL = l }

    @Test
    fun knownHslColoursConvertToTheirRgb() {
        assertEquals(0xFFFF0000.toInt(), hsl(0, 100, 50).toColorInt())
        assertEquals(0xFF00FF00.toInt(), hsl(120, 100, 50).toColorInt())
        assertEquals(0xFF000080.toInt(), hsl(240, 100, 25).toColorInt())
        assertEquals(Color.WHITE, hsl(200, 40, 100).toColorInt())

        val orange = IntegerHSLColor().apply { setFromColorInt(Color.rgb(255, 128, 0)) }
        assertEquals(Triple(30, 100, 50), Triple(orange.intH, orange.intS, orange.intL))
    }
}
