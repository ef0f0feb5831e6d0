/*
 * Declares a Glance home-screen widget that keeps its state in Preferences and offers three
 * responsive sizes. When Glance asks for an instance, provideGlance looks up this widget's ids and
 * composes DrinkLogWidgetContent for the id that was passed in.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition

class DrinkLogWidget : GlanceAppWidget() {

    override val stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    companion object {
        /**
         * All three sizes share a height of 70dp and differ only in width.
         */
        val thinMode = DpSize(70.dp, 70.dp)
        val normalMode = DpSize(160.dp, 70.dp)
        val wideMode = DpSize(280.dp, 70.dp)
    }

    /**
     * With Responsive mode, Glance composes the content once for each size in this set and shows
     * whichever fits the space the host gives the widget.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(
        setOf(
            thinMode, normalMode,wideMode
        )
    )

    /**
     * Content is set only when the requested id is among this class's current Glance ids; an id
     * that is not in the list gets no provideContent call from this method.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val glanceIds =
            GlanceAppWidgetManager(context).getGlanceIds(DrinkLogWidget::class.java)
        // Only render content for the widget instance being requested.
        glanceIds.forEach { glanceId ->
            if (glanceId == id) setContent(context)
        }
    }

    /**
     * provideContent does not return while the widget session is active, so this call stays
     * suspended for as long as the content is shown.
     */
    private suspend fun setContent(context: Context) {
        provideContent {
            DrinkLogWidgetContent(context)
        }
    }
}
