/*
 * Fetches the days the server reports as updated, stores them locally and tells listeners about
 * them. In updateDays, the service result becomes an UpdateDaysParam, its days are inserted
 * through DayRepository and then posted on the EventBus, and the chain emits only the refreshDays
 * flag. convertDROsToDays turns the network objects into TellarixDay records for this chain.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.DayRepository
import velnora.com.tellarix.hidrateandroid.api.models.DayResponseMoshiObject
import velnora.com.tellarix.hidrateandroid.api.models.getLastCalculatedDate
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.bus.events.DaysDidPinEvent
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.utils.DataService
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateDaysUseCase @Inject constructor(private val dayRepository: DayRepository, private val tellarixServiceManager: TellarixServiceManager) {
    fun updateDays(): Single<Boolean> {
        return tellarixServiceManager.listUpdatedDays(false)
            .map {
                when (it) {
                    is Either.Success -> {
                        // A success with no result is handled like a failure, giving an empty day
                        // list and a false flag, and a null moreDays also reads as false.
                        it.success.result?.run {
                            UpdateDaysParam(convertDROsToDays(this.days), this.moreDays ?: false)
                        } ?: run {
                            UpdateDaysParam(listOf(), false)
                        }
                    }
                    is Either.Failure -> UpdateDaysParam(listOf(), false)
                }.exhaustive
            }
            .map {
                // This step and the events after it run on every path, so a failure still inserts
                // and posts an empty list.
                dayRepository.insertDaysLocally(it.day)
                return@map it
            }.map {
                // Listeners only get days that are not in the future, ordered by date string,
                // while the insert above stores every received day.
                EventBus.getDefault().post(DayDataUpdatedEvent(DataService.orderByDateString(DataService.filterOutFutureDays(it.day))))
                EventBus.getDefault().post(DaysDidPinEvent())
                return@map it.refreshDays
            }
    }

    private fun convertDROsToDays(objects: List<DayResponseMoshiObject>?): List<TellarixDay> {
        // A null list gives no days instead of an error. Otherwise each response becomes one
        // TellarixDay in the same order, with user and location reduced to their objectId, or null
        // when absent.
        if (objects == null) {
            return emptyList()
        }
        val days = mutableListOf<TellarixDay>()
        for (dayResponse in objects) {
            val day = TellarixDay(dayResponse.objectId, dayResponse.date, dayResponse.user?.objectId, dayResponse.goal, dayResponse.recommendedGoal, dayResponse.totalAmount, dayResponse.totalBottleAmount, dayResponse.totalVolumeAmount,
                    dayResponse.temperature, dayResponse.humidity, dayResponse.steps, dayResponse.location?.objectId, dayResponse.altitude, dayResponse.rank, dayResponse.hydrationScore, dayResponse.goalLog, dayResponse.hourlyGoals, dayResponse.getLastCalculatedDate())
            days.add(day)
        }
        return days
    }
}
