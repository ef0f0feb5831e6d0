/*
 * Receives app-widget lifecycle broadcasts for the drink-log widget and rebuilds what each placed
 * instance shows. onEnabled and onUpdate both call loadWidgetData, which starts a coroutine that
 * loads sip entries through DrinkLogWidgetModel using the injected repositories. Each entry
 * becomes display strings for the time, liquid, bottle, amount in the user's unit and hydration
 * percentage. updateWidgetState then stores that list as JSON in the widget's Glance preferences
 * and asks Glance to redraw. The injected repositories and user are read inside the coroutine, so
 * they must be set before either callback runs.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.SipRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.history.log.isAdjusted
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.parse.User
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.text.DateFormat
import javax.inject.Inject

@AndroidEntryPoint(GlanceAppWidgetReceiver::class)
class DrinkLogWidgetReceiver: Hilt_DrinkLogWidgetReceiver() {

    companion object {
        /**
         * Key under which updateWidgetState writes the JSON form of DrinkLogWidgetState into each
         * widget's Glance preferences.
         */
        val widgetStateDefinition = stringPreferencesKey(name = "state")
    }

    @Inject
    lateinit var bottleRepository : BottleRepository

    @Inject
    lateinit var liquidRepository: LiquidRepository

    @Inject
    lateinit var sipRepository: SipRepository

    @Inject
    lateinit var dayRepository: DayRepository

    /**
     * Nullable rather than lateinit, so onEnabled skips tracking through the safe call when no
     * manager was injected.
     */
    @JvmField
    @Inject
    var trophyAnalyticsManager: TrophyAnalyticsManager? = null

    @Inject
    lateinit var user: User

    /**
     * Scope for the coroutines that loadWidgetData launches; MainScope runs them on the main
     * dispatcher.
     */
    private val coroutineScope = MainScope()

    override val glanceAppWidget: GlanceAppWidget = DrinkLogWidget()

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        trophyAnalyticsManager?.trackWidgetAddEvent()
        // The context parameter is nullable in this override, so data loads only when a context is
        // actually given.
        context?.let { loadWidgetData(context) }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        loadWidgetData(context)
    }

    private fun loadWidgetData(context: Context) {
        coroutineScope.launch {
            val glanceAppWidgetManager = GlanceAppWidgetManager(context)
            // Holds one id per placed instance of DrinkLogWidget; with none placed, the loop does
            // nothing and no data is loaded.
            val glanceIds = glanceAppWidgetManager.getGlanceIds(DrinkLogWidget::class.java)
            // loadWidgetInfo runs once per id with identical arguments, so every instance ends up
            // with the same list.
            glanceIds.forEach { glanceId ->
                val widgetData = DrinkLogWidgetModel.loadWidgetInfo(
                    context = context,
                    dayRepository = dayRepository,
                    sipRepository = sipRepository,
                    liquidRepository = liquidRepository,
                    bottleRepository = bottleRepository
                )
                // A null result leaves that widget's stored state and its display unchanged.
                widgetData?.let {
                    val items = it.map { drinkLogWidgetItemInfo ->
                        val time = drinkLogWidgetItemInfo.sip.time?.let { date ->
                            DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
                        } ?: ""

                        // Liquid name fallback: a sip with no liquidId shows the default liquid
                        // name, while a sip whose liquidId has no loaded liquid shows the
                        // unknown-liquid text.
                        val itemName =
                            drinkLogWidgetItemInfo.liquid?.name ?: if (drinkLogWidgetItemInfo.sip.liquidId == null)
                                context.getString(R.string.history_default_liquid_name)
                            else
                                context.getString(R.string.history_default_unknown_liquid)

                        // A sip without a bottle serial number counts as a manual add; otherwise
                        // the bottle's name is shown, or the literal "Bottle" if no bottle was
                        // loaded.
                        val bottleName =  if (drinkLogWidgetItemInfo.sip.bottleSerialNumber == null) {
                            context.getString(R.string.history_manual_add)
                        } else {
                            drinkLogWidgetItemInfo.bottle?.name ?: "Bottle"
                        }

                        val unitString = if (user.isFluidInMetric) {
                            context.getString(R.string.add_liquid_ml)
                        } else {
                            context.getString(R.string.add_liquid_oz)
                        }

                        val adjustedAmount = drinkLogWidgetItemInfo.sip.amount.getDisplayStringFromAmountMl(user.isFluidInMetric) + " " + unitString

                        // Treats hydrationImpact as a fraction and rounds it to a whole percent,
                        // so 0.85 gives "85%" and 1.2 gives "120%".
                        val hydrationAmount = String.format("%.0f", drinkLogWidgetItemInfo.sip.hydrationImpact * 100) + "%"

                        // An impact of zero or below uses the disabled string, which still carries
                        // the percentage, such as "0%".
                        val hydrationImpact = if (drinkLogWidgetItemInfo.sip.hydrationImpact > 0F) {
                            context.getString(R.string.hydration_amount, hydrationAmount)
                        } else {
                            context.getString(R.string.hydration_amount_disabled, hydrationAmount)
                        }

                        val bitmap = drinkLogWidgetItemInfo.bitmap

                        // Arguments are positional. The three flags mean: manual entry (no
                        // serial), adjusted sip, and a serial starting with "H1", which is false
                        // when there is no serial.
                        DrinkLogItemInfo(
                            itemName,
                            bottleName,
                            time,
                            adjustedAmount,
                            hydrationImpact,
                            drinkLogWidgetItemInfo.sip.bottleSerialNumber == null,
                            isAdjusted = drinkLogWidgetItemInfo.sip.isAdjusted(),
                            drinkLogWidgetItemInfo.sip.bottleSerialNumber?.startsWith("H1") ?: false,
                            bitmap)
                    }
                    updateWidgetState(context, glanceId, items)
                }

            }
        }
    }

    /**
     * Writes the new state first and only then requests a redraw, so the redraw reads the fresh
     * JSON.
     */
    private suspend fun updateWidgetState(context: Context, glanceId: GlanceId, items: List<DrinkLogItemInfo>) {
        val widgetState = DrinkLogWidgetState(items, user.isFluidInMetric)
        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId = glanceId) {
            val p = it.toMutablePreferences()

            // A BitmapJsonAdapter is registered so Moshi can serialize each item's Bitmap; the
            // Moshi instance is rebuilt on every call.
            val moshi: Moshi = Moshi.Builder().add(Bitmap::class.java, BitmapJsonAdapter()).build()
            val configAdapter: JsonAdapter<DrinkLogWidgetState> = moshi.adapter(DrinkLogWidgetState::class.java)
            val json = configAdapter.toJson(widgetState)

            p[widgetStateDefinition] = json

            // The returned mutable copy becomes the stored preferences for this glanceId.
            p
        }
        // Called after the preferences write completes, so the recomposed widget sees the new
        // items.
        glanceAppWidget.update(context, glanceId)
    }

}
