/*
 * Keeps the stored state of each quick-add home-screen widget in step with the app's data. When
 * the first widget is enabled, or the system asks for an update, loadWidgetData starts a coroutine
 * that finds every QuickAddWidget instance. For each one it loads an item list through
 * QuickAddWidgetModel and passes it to updateWidgetState. That method saves the list as JSON under
 * the "state" preference key and then redraws that widget.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.tellarix.iap.BillingRepository
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.UserSettingsRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.BitmapJsonAdapter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Ensures that the widget data is up to date.
 *
 * In initial creation, or subsequent updates, updates the widget data and UI via [updateWidgetState].
 */
@AndroidEntryPoint(androidx.glance.appwidget.GlanceAppWidgetReceiver::class)
internal class QuickAddWidgetReceiver : Hilt_QuickAddWidgetReceiver() {

    /**
     * The Glance widget whose instances this receiver refreshes; updateWidgetState calls its
     * update after writing the state.
     */
    override val glanceAppWidget: GlanceAppWidget = QuickAddWidget()
    /**
     * Main-dispatcher scope for the loads that loadWidgetData starts, so the receiver callbacks
     * return before those coroutines finish.
     */
    private val coroutineScope: CoroutineScope = MainScope()

    @Inject
    lateinit var billingRepository: BillingRepository
    @Inject
    lateinit var liquidRepository: LiquidRepository
    /**
     * Nullable rather than lateinit, so onEnabled skips tracking when no instance was injected.
     */
    @JvmField
    @Inject
    var trophyAnalyticsManager: TrophyAnalyticsManager? = null
    @Inject
    lateinit var user: User
    @Inject
    lateinit var userSettingsRepository: UserSettingsRepository

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // A null context still records the add event but skips loading.
        trophyAnalyticsManager?.trackWidgetAddEvent()
        context?.let { loadWidgetData(it) }
    }

    /**
     * Refreshes every QuickAddWidget instance, not only the appWidgetIds passed in.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        loadWidgetData(context)
    }

    private fun loadWidgetData(context: Context) {
        coroutineScope.launch {
            val glanceManager = GlanceAppWidgetManager(context)
            // With no placed instances, nothing is loaded or written.
            val glanceId = glanceManager.getGlanceIds(QuickAddWidget::class.java)
            glanceId.forEach { id ->
                QuickAddWidgetModel.loadWidgetInfo(context, user, liquidRepository, userSettingsRepository)?.let {
                    updateWidgetState(context, id, it)
                }
            }
        }
    }

    /**
     * Populates the [widgetStateDefinition] with the passed in [items].
     *
     * Then, updates the widget UI in [QuickAddWidget] via a [QuickAddWidgetState]
     */
    private suspend fun updateWidgetState(context: Context, glanceId: GlanceId, items: List<QuickAddItemInfo>) {
        val newState = QuickAddWidgetState(
            items
        )

        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { pref ->
            pref.toMutablePreferences().apply {
                // Any Bitmap reached while serializing the items is written by BitmapJsonAdapter;
                // the list itself goes through the adapter Moshi resolves for QuickAddWidgetState.
                val moshi = Moshi.Builder()
                    .add(Bitmap::class.java, BitmapJsonAdapter())
                    .build()
                val jsonAdapter: JsonAdapter<QuickAddWidgetState> =
                    moshi.adapter(QuickAddWidgetState::class.java)
                val json: String = jsonAdapter.toJson(newState)

                // The whole state is one JSON string under a single key, replacing any earlier
                // value.
                this[widgetStateDefinition] = json
            }
        }

        // Redraws only after the state write has finished, so the widget shows the new items.
        glanceAppWidget.update(context, glanceId)
    }

    companion object {
        /**
         * Public, so code outside the receiver can read from the same preference key.
         */
        val widgetStateDefinition = stringPreferencesKey("state")
    }
}
