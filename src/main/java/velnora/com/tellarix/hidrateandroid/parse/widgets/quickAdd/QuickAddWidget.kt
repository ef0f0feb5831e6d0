/*
 * Renders a Glance home-screen widget at two responsive sizes and composes QuickAddWidgetContent.
 * When asked for a widget instance, it lists this class's widget ids from the manager and provides
 * content only when the requested id is among them.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle

class QuickAddWidget : GlanceAppWidget() {

    companion object {
        val small = DpSize(100.dp, 100.dp)
        val large = DpSize(150.dp, 150.dp)
        val textStyle =
            TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
    }

    /**
     * Responsive mode composes the content once for each listed size, so the small and large sizes
     * above define every layout the launcher can show.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(
        setOf(
            small,
            large
        )
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val widgetManager = GlanceAppWidgetManager(context)
        val smallIds = widgetManager.getGlanceIds(QuickAddWidget::class.java)
        // When the requested id is not among the returned ids, no content is provided for it.
        smallIds.forEach { glanceId ->
            if (glanceId == id) {
                setContent(context)
            }
        }
    }

    /**
     * Passes the context through so the composable can use it.
     */
    private suspend fun setContent(context: Context) {
        provideContent {
            QuickAddWidgetContent(context)
        }
    }
}
