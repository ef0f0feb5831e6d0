/*
 * Builds drink log data for a day or a month by zipping three Singles: bottles, sips and all
 * liquids. Single.zip emits once all three succeed and fails if any one fails. Each sip becomes a
 * DrinkLogItem with its bottle, matched by serial number, and its liquid, matched by id or
 * defaulting to water. The result also carries the liquid list minus deprecated entries.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DrinkLogRepository @Inject constructor(
    private val bottleRepository: BottleRepository,
    private val getSipsForTodayUseCase: GetSipsForDateUseCase,
    private val liquidRepository: LiquidRepository,
    private val sipRepository: SipRepository
) {

    fun getDrinkLogForDate(date: LocalDate): Single<DrinkLogData> {
        val bottleSingle = bottleRepository.getBottles()
        val sipSingle = getSipsForTodayUseCase.getSipsForDate(date)
        val liquidSingle = liquidRepository.getAllLiquids()
        // The use case yields a day paired with its sips; only the sips are used.
        val zipper = Function3<List<TellarixBottle>, Pair<TellarixDay, List<TellarixSip>>, List<TellarixLiquid>, DrinkLogData> { bottles, daySipPair, liquids ->
            val (_, sips) = daySipPair
            // Keying by serial number means a duplicate serial overwrites the earlier bottle, so
            // the last one wins; the duplicate is only logged.
            var bottlesMap = mutableMapOf<String, TellarixBottle?>()
            bottles.forEach {
                if (bottlesMap.containsKey(it.serialNumber)) {
                    Timber.e(Throwable("Bottle map detected duplication serial number"))
                }
                bottlesMap[it.serialNumber] = it
            }
            val drinkLogItems = mutableListOf<DrinkLogItem>()
            sips.forEach { sip ->
                drinkLogItems.add(DrinkLogItem(sip,
                    if (bottlesMap.containsKey(sip.bottleSerialNumber)) {
                        bottlesMap[sip.bottleSerialNumber]
                    } else {
                        null
                    },
                    getLiquidFromSip(sip.liquidId, liquids)
                ))
            }
            // Deprecated liquids are dropped only from the returned list, after the lookups, so
            // sips that used a deprecated liquid still resolve it.
            val nonDeprecatedLiquids = liquids.filter { !it.deprecated }
            DrinkLogData(drinkLogItems, nonDeprecatedLiquids)
        }
        return Single.zip(bottleSingle, sipSingle, liquidSingle, zipper)
    }

    /**
     * Same join as getDrinkLogForDate, but the whole month's sips come straight from sipRepository
     * as a plain list.
     */
    fun getDrinkLogForMonth(month: YearMonth): Single<DrinkLogData> {
        val bottleSingle = bottleRepository.getBottles()
        val sipSingle = sipRepository.getSipsForMonth(month)
        val liquidSingle = liquidRepository.getAllLiquids()
        val zipper = Function3<List<TellarixBottle>, List<TellarixSip>, List<TellarixLiquid>, DrinkLogData> { bottles, sips, liquids ->
            var bottlesMap = mutableMapOf<String, TellarixBottle?>()
            bottles.forEach {
                if (bottlesMap.containsKey(it.serialNumber)) {
                    Timber.e(Throwable("Bottle map detected duplication serial number"))
                }
                bottlesMap[it.serialNumber] = it
            }
            val drinkLogItems = mutableListOf<DrinkLogItem>()
            sips.forEach { sip ->
                drinkLogItems.add(DrinkLogItem(sip,
                    if (bottlesMap.containsKey(sip.bottleSerialNumber)) {
                        bottlesMap[sip.bottleSerialNumber]
                    } else {
                        null
                    },
                    getLiquidFromSip(sip.liquidId, liquids)
                ))
            }
            val nonDeprecatedLiquids = liquids.filter { !it.deprecated }
            DrinkLogData(drinkLogItems, nonDeprecatedLiquids)
        }
        return Single.zip(bottleSingle, sipSingle, liquidSingle, zipper)
    }

    /**
     * Returns the first match or null. A null id picks the first liquid of type "WATER", while an
     * id absent from the list yields null, leaving the item without a liquid.
     */
    private fun getLiquidFromSip(singleLiquidId: String?, liquids: List<TellarixLiquid>): TellarixLiquid? {
        return if (singleLiquidId == null) {
            // No liquid id on the sip: fall back to water
            liquids.find { it.type == "WATER" }
        }  else {
            liquids.find { it.objectId == singleLiquidId }
        }
    }
}
