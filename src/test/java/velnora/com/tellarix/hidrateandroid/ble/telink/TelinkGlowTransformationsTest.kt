package velnora.com.tellarix.hidrateandroid.ble.telink

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PatternOuterClass

/** A bundled glow pattern, filled with the bottle's colors, survives the trip through its bytes. */
@RunWith(RobolectricTestRunner::class)
class TelinkGlowTransformationsTest {

    @Test
    fun bigBlazeRoundTripsThroughTheProtobufPattern() {
        // RGB565 red, green and blue for COLOR_1, COLOR_2 and COLOR_3
        val message = transformTelinkGlowPattern(listOf(0xF800, 0x07E0, 0x001F), getBigBlaze())

        val decoded = PatternOuterClass.Pattern.parseFrom(message.toByteArray())

        assertEquals(message, decoded)
        assertEquals(9, decoded.numSequences)
        assertEquals(listOf(1, 2, 1, 1, 2, 1, 1, 2, 1), decoded.sequenceList.map { it.frameGroupId })
        assertEquals(listOf(2, 14), decoded.frameGroupsList.map { it.framesCount })
        val flash = decoded.frameGroupsList[0].framesList[0]
        assertEquals(5, flash.ticksShown)
        assertEquals(20, flash.transitionTicks)
        // %SUB(COLOR_3)% became blue, its zero channels sent as 1
        assertEquals(List(13) { Triple(1, 1, 255) }, flash.ledsList.map { Triple(it.r, it.g, it.b) })
    }
}
