/*
 * Checks the packing of ARGB colours into RGB565 and the widening back, and shows that colours
 * made only of empty and full channels come back unchanged.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

/** Glow colours go to the bottle as RGB565 and come back widened to 8 bits a channel. */
class BottleColorTest {

    @Test
    fun argbIsPackedIntoRgb565DroppingAlpha() {
        // Worked example: 0xFF8040 keeps the top 5, 6 and 5 bits, 0x1F, 0x20 and 0x08, packed as
        // 0xF800 | 0x400 | 0x08 = 0xFC08.
        assertEquals(0xFC08, argbToRgb565(0xFFFF8040.toInt()))
        // Alpha 0x00 gives the same result as 0xFF, so the alpha byte is ignored.
        assertEquals(0xFC08, argbToRgb565(0x00FF8040))
        assertEquals(0x0000, argbToRgb565(0xFF000000.toInt()))
    }

    @Test
    fun rgb565IsWidenedToOpaqueColours() {
        assertEquals(0xFFFFFFFF.toInt(), rgb565ToArgb(0xFFFF))
        assertEquals(0xFFFF0000.toInt(), rgb565ToArgb(0xF800))
        assertEquals(0x00FF00, rgb565To888(0x07E0.toShort()))
        assertEquals(0x0000FF, 0x001F.rgb565To888())
    }

    @Test
    fun pureColoursSurviveTheRoundTrip() {
        for (argb in listOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt(), 0xFFFFFFFF.toInt())) {
            assertEquals(argb, rgb565ToArgb(argbToRgb565(argb)))
        }
    }
}
