package velnora.com.tellarix.hidrateandroid.parse.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.waitUntil
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.extensions.broadcastQuickAddWidgetIntent
import velnora.com.tellarix.hidrateandroid.extensions.broadcastWidgetIntent
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidget
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidget
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetReceiver
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidget

/** The weekly goals, drink log and quick-add widgets update on APPWIDGET_UPDATE. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    @After
    fun signOut() = ParseUser.logOut()

    /** Places a widget of the provider on the home screen, as the launcher does. */
    private fun place(provider: Class<*>, layout: Int): Int {
        val info = AppWidgetProviderInfo().apply { this.provider = ComponentName(context, provider); initialLayout = layout }
        widgets.addInstalledProvider(info)
        val id = UUID.randomUUID().hashCode() and 0xffff
        widgets.bindAppWidgetId(id, info.provider)
        return id
    }

    private fun today(userId: String) = TellarixDatabase.getAppDatabase(context).dayDao().insertDays(listOf(TellarixDay().apply {
        objectId = "d${UUID.randomUUID()}"; date = LocalDate.now().toString(); this.userId = userId; goal = 2000f; setTotalAmount(2000); setTotalVolumeAmount(2000)
    })).blockingGet()

    @Test
    fun theWeeklyGoalsWidgetLabelsTheWeeksDays() {
        today(LocalServer.signUp("weekly").objectId)
        val id = place(WeeklyGoalsWidget::class.java, R.layout.week_view_app_widget)

        context.broadcastWidgetIntent()

        waitUntil { widgets.getViewFor(id)?.findViewById<TextView>(R.id.day_circle_text_1)?.text?.isNotEmpty() == true }
    }

    @Test
    fun theQuickAddAndDrinkLogWidgetsStoreTheirState() {
        today(LocalServer.signUp("glance").objectId)
        // Placed before the app starts, as on a phone, where the widgets are installed from the
        // start. Glance fills its record of which receivers the installed widgets have on its
        // first look, and only while the record is empty; each receiver's update adds just its own
        // entry, off the main thread, so one landing before the other's lookup hid that widget.
        // A first look here fills it with both, as on a phone whose widgets have already updated.
        val quickAdd = place(QuickAddWidgetReceiver::class.java, R.layout.week_view_app_widget)
        val drinkLog = place(DrinkLogWidgetReceiver::class.java, R.layout.week_view_app_widget)
        val manager = GlanceAppWidgetManager(context)
        runBlocking { manager.getGlanceIds(QuickAddWidget::class.java) }
        LocalServer.startMain() // the app loads the user's settings and drinks
        LocalServer.waitForSettings()

        runBlocking { context.broadcastQuickAddWidgetIntent() }
        context.broadcastWidgetIntent()

        // A read while the app's first write puts the state file in place finds no file yet.
        fun state(widget: Class<out androidx.glance.appwidget.GlanceAppWidget>, id: Int) = runCatching { runBlocking {
            getAppWidgetState(context, PreferencesGlanceStateDefinition, manager.getGlanceIdBy(id)).asMap().values.joinToString()
        } }.getOrDefault("")
        LocalServer.waitRunning { state(QuickAddWidget::class.java, quickAdd).contains("items") && state(DrinkLogWidget::class.java, drinkLog).isNotEmpty() }
        val quickAddState = state(QuickAddWidget::class.java, quickAdd)
        assertTrue(quickAddState, quickAddState.contains("oz"))
        // Each item carries its drink's picture, loaded from the server's liquid image root.
        assertTrue(quickAddState, quickAddState.contains("\"bitmap\":\""))
    }
}
