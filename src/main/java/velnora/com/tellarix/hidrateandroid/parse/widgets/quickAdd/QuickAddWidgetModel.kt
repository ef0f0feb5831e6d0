/*
 * Builds the display data for a quick-add widget. loadWidgetInfo awaits the liquids and user
 * settings, drops deprecated liquids, narrows them through the settings and matches up to three
 * quick-add preferences to liquids by type. Each match becomes a QuickAddItemInfo whose image
 * comes from loadBitmapFromUrl, which loads it through Glide on the IO dispatcher.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tellarix.persistence.LiquidRepository
import com.tellarix.persistence.UserSettingsRepository
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getShortDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

object QuickAddWidgetModel {

    /**
     * Returns null if any step throws (cancellation is rethrown), and an empty list when no
     * quick-add preference matches a liquid.
     */
    suspend fun loadWidgetInfo(context: Context, user: User, liquidRepository: LiquidRepository, userSettingsRepository: UserSettingsRepository): List<QuickAddItemInfo>? {
        try {
            val isMetric = user.isFluidInMetric

            val liquids = liquidRepository.getAllLiquids().subscribeOn(Schedulers.io()).await()
            val userSettings = userSettingsRepository.getUserSettings().subscribeOn(Schedulers.io()).await()
            // Combining two single-value flows emits one pair, which first() takes; deprecated
            // liquids are removed here, before the settings filter.
            val (filteredLiquids, mediatedUserSettings) = combine(
                    flowOf(liquids),
                    flowOf(userSettings)
            ) { liquidsList, currentSettings ->
                Pair(liquidsList.filter { !it.deprecated }, currentSettings)
            }.first()

            // Preferences are matched only against this narrowed list, and one whose type matches
            // none is dropped, so fewer than three items can result; if several liquids share a
            // type, the first wins.
            val subscriptionLiquids = mediatedUserSettings.filterLiquids(filteredLiquids, true)

            // Only the first three quick-add preferences are shown in the widget
            val fetchedQuickAdds = mediatedUserSettings?.quickAddPreferences?.take(3)?.mapNotNull { pref ->
                subscriptionLiquids.firstOrNull { l -> l.type == pref.type }?.let { liquid ->
                    QuickAdd(liquid, pref.sizeMl)
                }
            } ?: emptyList()

            val items = mutableListOf<QuickAddItemInfo>()
            fetchedQuickAdds.forEach {

                // Images load one at a time, and a failed load leaves the bitmap null but still
                // adds the item.
                val bmp = withContext(Dispatchers.IO) {
                    loadBitmapFromUrl(context, it.liquid.imageUrl)
                }
                // The amount is passed twice: as a short display string in the user's unit system
                // and as the raw millilitre count in text.
                items.add(QuickAddItemInfo(it.amountMl.getShortDisplayStringFromAmountMl(isMetric), bmp, (it.amountMl).toString(), it.liquid.objectId, it.liquid.type))
            }
            return items
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e)
        }
        return null
    }


    suspend fun loadBitmapFromUrl(context: Context, url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                // submit().get() blocks until Glide has decoded the center-cropped bitmap, which
                // is why it runs on the IO dispatcher; any failure yields null.
                Glide.with(context)
                        .asBitmap()
                        .apply(RequestOptions().centerCrop())
                        .load(url)
                        .submit()
                        .get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
