package velnora.com.tellarix.hidrateandroid.views

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CircleProgressbarTest {

    @Test
    fun halfProgressDrawsTheRightHalfOfTheRing() {
        val progressbar = CircleProgressbar(ApplicationProvider.getApplicationContext())
        progressbar.setForegroundProgressColor(Color.RED)
        progressbar.setBackgroundProgressColor(Color.BLUE)
        progressbar.setProgress(50f)

        // 100 px square, 10 px stroke (density 1): the ring's middle runs 45 px from the centre.
        val bitmap = progressbar.getWidgetBitmap(100, 10, true)

        // Clockwise from the top, half the ring is its right side.
        assertEquals(Color.RED, bitmap.getPixel(95, 50))
        assertEquals(Color.BLUE, bitmap.getPixel(5, 50))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50))
    }
}
