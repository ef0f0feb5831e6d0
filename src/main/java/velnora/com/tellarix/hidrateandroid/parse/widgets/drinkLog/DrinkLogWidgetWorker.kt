/*
 * Refreshes every placed drink-log home-screen widget in the background. doWork finds the widget
 * instances, loads sip records through DrinkLogWidgetModel and turns each record into
 * display-ready text and flags. It then writes that list as JSON into each widget's Glance
 * preferences before asking the widget to redraw. Any exception ends the run with a failure
 * result.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import android.content.Context
import android.graphics.Bitmap

import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.SipRepository
import com.squareup.moshi.Moshi

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.isAdjusted
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.parse.User

import java.text.DateFormat

class DrinkLogWidgetWorker @AssistedInject constructor(
    @Assisted appContext: Context, @Assisted workerParams: WorkerParameters,
    private val dayRepository: DayRepository,
    private val sipRepository: SipRepository,
    private val liquidRepository: LiquidRepository,
    private val bottleRepository: BottleRepository,
    private val user: User
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val ids = GlanceAppWidgetManager(applicationContext).getGlanceIds(DrinkLogWidget::class.java)
            // With no widget placed, the work ends successfully before any repository is queried.
            if (ids.isEmpty()) return Result.success()

            val widgetInfo = DrinkLogWidgetModel
                .loadWidgetInfo(applicationContext, dayRepository, sipRepository, liquidRepository, bottleRepository)
                ?: return Result.success()

            val drinkLogInfo = widgetInfo.map { sipInfo ->
                val time = sipInfo.sip.time?.let {
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(it)
                } ?: ""
                val liquidName = sipInfo.liquid?.name ?: applicationContext.getString(R.string.water)
                // A sip with a bottle serial number is labelled with that bottle's name, falling
                // back to the literal "Bottle". A sip without a serial number gets the manual-add
                // label.
                val manualAdd = if (sipInfo.sip.bottleSerialNumber != null) {
                    sipInfo.bottle?.name ?: "Bottle"
                } else {
                    applicationContext.getString(R.string.history_manual_add)
                }
                val units = if (user.isFluidInMetric) {
                    applicationContext.getString(R.string.add_liquid_ml)
                } else {
                    applicationContext.getString(R.string.add_liquid_oz)
                }
                val amount = "${sipInfo.sip.amount.getDisplayStringFromAmountMl(user.isFluidInMetric)} $units"
                // hydrationImpact is treated as a fraction and printed with no decimals, so 0.75
                // gives "75%" and 1.0 gives "100%". Zero or a negative value shows the disabled
                // text instead.
                val impactPercent = "${String.format("%.0f", sipInfo.sip.hydrationImpact * 100)}%"
                val impact = if (sipInfo.sip.hydrationImpact > 0) {
                    applicationContext.getString(R.string.hydration_amount, impactPercent)
                } else {
                    applicationContext.getString(R.string.hydration_amount_disabled, impactPercent)
                }
                val bitmap = sipInfo.bitmap
                val manuallyAddedSip = sipInfo.sip.bottleSerialNumber == null
                val adjustedSip = sipInfo.sip.isAdjusted()
                // This flag is true only when the serial number starts with "H1". A null serial
                // number gives false.
                val hSeries = sipInfo.sip.bottleSerialNumber?.startsWith("H1") ?: false
                DrinkLogItemInfo(
                    liquidName, manualAdd, time, amount, impact, manuallyAddedSip,
                    adjustedSip, hSeries, bitmap
                )
            }

            val glanceAppWidget = DrinkLogWidget()
            // Every widget instance receives the same item list.
            ids.forEach { glanceId ->
                updateWidgetState(applicationContext, glanceId, drinkLogInfo)
                // The update comes after the state write so that the redraw reads the new JSON.
                glanceAppWidget.update(applicationContext, glanceId)
            }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    // Stores the widget state as JSON in the widget's preferences
    private suspend fun updateWidgetState(context: Context, glanceId: GlanceId, drinkLogInfo: List<DrinkLogItemInfo>) {
        // isFluidInMetric stores the user's unit setting alongside the items.
        val drinkLogWidgetState = DrinkLogWidgetState(
            drinkLogInfo,
            isFluidInMetric = user.isFluidInMetric
        )
        updateAppWidgetState(
            context, PreferencesGlanceStateDefinition, glanceId
        ) {
            // The preferences passed in are copied to a mutable set. The copy, with the JSON key
            // set, becomes the widget's new state.
            it.toMutablePreferences().apply {
                // A Moshi instance is built on every write, with BitmapJsonAdapter registered for
                // the Bitmap field in each item.
                val moshi = Moshi.Builder().add(Bitmap::class.java, BitmapJsonAdapter()).build()
                val jsonString = moshi.adapter(DrinkLogWidgetState::class.java).toJson(drinkLogWidgetState)
                set(DrinkLogWidgetReceiver.widgetStateDefinition, jsonString)
            }
        }
    }
}
