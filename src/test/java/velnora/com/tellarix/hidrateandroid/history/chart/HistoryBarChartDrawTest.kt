package velnora.com.tellarix.hidrateandroid.history.chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import velnora.com.tellarix.hidrateandroid.R

/**
 * An hour of the day chart with 5 of an 8 goal drunk is one stacked bar: the sips in the liquid
 * colour at the bottom, the rest of the goal in the track colour above, as DailyChart builds it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryBarChartDrawTest {

    @Test
    fun hourBarIsDrawnAsSipsUnderTheRestOfTheGoal() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val chart = BarChartConfigurationProvider.provideConfiguredChart(
            context, BarChartConfigurationProvider.Configuration.Day
        )
        chart.data = BarData(listOf(BarDataSet(listOf(BarEntry(9f, floatArrayOf(5f, 3f))), "").apply {
            gradientColors = listOf(
                BarChartConfigurationProvider.getBlueGradient(context),
                BarChartConfigurationProvider.getGrayColor(context)
            )
            setDrawValues(false)
        })).apply { barWidth = 0.8f }

        val size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        chart.measure(size, size)
        chart.layout(0, 0, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))

        // The y axis runs from 0 (bottom) to the bar's top (8) below the 16 dp top offset.
        val top = 16 * context.resources.displayMetrics.density
        val yOf = { value: Float -> (400 - (400 - top) * value / 8f).toInt() }
        assertEquals(ContextCompat.getColor(context, R.color.water), bitmap.getPixel(200, yOf(2.5f)))
        assertEquals(ContextCompat.getColor(context, R.color.ring_progress_background), bitmap.getPixel(200, yOf(6.5f)))
    }
}
