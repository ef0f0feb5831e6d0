/*
 * Builds the drink log widget rows from four repositories in a fixed order. The day key for the
 * current date picks the user's day, and that day's objectId fetches its sips. All liquids and all
 * bottles are then fetched and joined to each sip in memory. Each Rx call is subscribed on the io
 * scheduler and awaited before the next one starts. Images come from
 * QuickAddWidgetModel.loadBitmapFromUrl, with one call per sip whose liquid was found.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import android.content.Context
import android.graphics.Bitmap
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.SipRepository
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetModel
import velnora.com.tellarix.hidrateandroid.utils.DataService
import java.util.Date

/**
 * Loads today's sips for the drink log widget, newest first, each with its liquid, its bottle and
 * the liquid's image.
 */
object DrinkLogWidgetModel {

    /**
     * liquid is null when no liquid has the sip's liquidId, and then bitmap is null too; bottle is
     * null when no bottle has the sip's bottleSerialNumber.
     */
    class DrinkLogWidgetItem(
        val sip: TellarixSip,
        val liquid: TellarixLiquid?,
        val bottle: TellarixBottle?,
        val bitmap: Bitmap?
    )

    /**
     * Returns null if any step throws, for example when today has no day yet; cancellation is
     * rethrown.
     */
    suspend fun loadWidgetInfo(
        context: Context,
        dayRepository: DayRepository,
        sipRepository: SipRepository,
        liquidRepository: LiquidRepository,
        bottleRepository: BottleRepository
    ): List<DrinkLogWidgetItem>? {
        try {
            // The current moment, formatted with DataService.DATE_STRING_FORMAT, is the key
            // getDayForUser looks up.
            val today = DataService.DATE_STRING_FORMAT.format(Date())
            val day = dayRepository.getDayForUser(today).subscribeOn(Schedulers.io()).await()
            // The sips query needs day.objectId, so the day must be awaited first.
            val sips = sipRepository.getSipsForDayForUser(day.objectId).subscribeOn(Schedulers.io()).await()
            // Liquids and bottles are fetched whole and matched per sip by linear firstOrNull
            // scans, so building the list costs about sips × (liquids + bottles) comparisons.
            val liquids = liquidRepository.getAllLiquids().subscribeOn(Schedulers.io()).await()
            val bottles = bottleRepository.getBottles().subscribeOn(Schedulers.io()).await()
            // sortedByDescending is stable, so sips with the same time keep the order they were
            // fetched in.
            return sips.sortedByDescending { it.time }.map { sip ->
                val liquid = liquids.firstOrNull { it.objectId == sip.liquidId }
                DrinkLogWidgetItem(
                    sip,
                    liquid,
                    bottles.firstOrNull { it.serialNumber == sip.bottleSerialNumber },
                    liquid?.let { QuickAddWidgetModel.loadBitmapFromUrl(context, it.imageUrl) }
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception. This catch must stay first, or
            // cancelling the calling coroutine would be logged and turned into a null result.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and falls through to the null return.
            Timber.e(e)
        }
        return null
    }
}
