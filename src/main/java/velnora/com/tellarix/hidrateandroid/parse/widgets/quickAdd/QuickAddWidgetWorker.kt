/*
 * Refreshes every placed quick-add home-screen widget as a background coroutine job. It finds all
 * widget instances and loads the quick-add items for each one through QuickAddWidgetModel. It then
 * stores them as a JSON string in that widget's Glance preferences and redraws the widget. State
 * must be written before the update call so the redraw sees the new items.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import android.content.Context
import android.graphics.Bitmap
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.UserSettingsRepository
import com.squareup.moshi.Moshi
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.BitmapJsonAdapter

/**
 * WorkManager supplies the context and parameters at creation through the assisted factory, while
 * the user and repositories come from dependency injection.
 */
class QuickAddWidgetWorker @AssistedInject constructor (
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val user: User,
    private val liquidRepository: LiquidRepository,
    private val userSettingsRepository: UserSettingsRepository
        ) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            val context = applicationContext
            val glanceManger = GlanceAppWidgetManager(context)
            val glanceIds = glanceManger.getGlanceIds(QuickAddWidget::class.java)

            // With no widgets placed, no data is loaded and the work still counts as done.
            if (glanceIds.isEmpty()) {
                return Result.success()
            }
            val quickAddWidget = QuickAddWidget()
            // If loadWidgetInfo returns null for an instance, that widget keeps its stored state
            // and is not redrawn.
            glanceIds.forEach { glanceId ->
                val quickAddItemsInfo = QuickAddWidgetModel.loadWidgetInfo(context, user, liquidRepository, userSettingsRepository) ?: return@forEach
                updateWidgetState(context, glanceId, quickAddItemsInfo)
                quickAddWidget.update(context, glanceId)
            }

            Result.success()
        } catch (e: Exception) {
            // Any exception ends the run as a failure rather than a retry. Widgets already handled
            // earlier in the loop keep their new state.
            e.printStackTrace()
            return Result.failure()
        }
    }

    private suspend fun updateWidgetState(context: Context, glanceId: GlanceId, widgetInfoList: List<QuickAddItemInfo>) {
        val glanceState = QuickAddWidgetState(widgetInfoList)
        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) {
            it.toMutablePreferences().apply {
                // The BitmapJsonAdapter is registered so that Bitmap values inside the state can
                // be turned into JSON.
                val moshi = Moshi.Builder()
                    .add(Bitmap::class.java, BitmapJsonAdapter())
                    .build()
                val jsonAdapter = moshi.adapter(QuickAddWidgetState::class.java)
                // The whole state replaces whatever was stored under this key before.
                this[QuickAddWidgetReceiver.widgetStateDefinition] = jsonAdapter.toJson(glanceState)
            }
        }
        QuickAddWidget().update(context, glanceId)
    }
}
