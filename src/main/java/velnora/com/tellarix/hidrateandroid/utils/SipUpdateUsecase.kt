/*
 * Pushes the current user's locally changed ("dirty") sips to the backend, then asks the backend
 * to recompute totals for each affected day and saves the returned stats locally. saveDirtySips
 * drives the flow: it resets the shared day-id list, creates or updates each eligible sip, and
 * finally calls recalculateDays. insertSip and updateSip add a sip's day id to that list only when
 * the server accepts the sip, and recalculateDays reads the list. Because the class is a
 * singleton, the list is shared by every caller, so saveDirtySips runs one at a time.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.content.Intent
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.parse.CalculateDayTotal
import com.tellarix.persistence.CurrentUserProvider
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.TellarixDatabase
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.api.models.toJsonString
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SipUpdateUsecase @Inject constructor(
    @ApplicationContext val applicationContext: Context,
    private val user: CurrentUserProvider,
    val intent: Intent,
    private val tellarixServiceManager: TellarixServiceManager,
    private val dayRepository: DayRepository
    ) {

    /**
     * Day ids gathered during one sync pass, possibly with repeats until recalculateDays removes
     * them.
     */
    private var daysThatNeedRecalculating: MutableList<String> = mutableListOf()

    private val syncMutex = Mutex()

    suspend fun saveDirtySips (){
        syncMutex.withLock {
            daysThatNeedRecalculating.clear()
            val sipDao = TellarixDatabase.getAppDatabase(applicationContext).sipDao()
            // dirty sip query
            val dirtySips = sipDao.getAllDirtyForUser(user.get()?.userId)
            // A null or empty result returns before recalculateDays, so no day is recalculated in
            // that case.
            if(dirtySips.isNullOrEmpty()) { return }

            // Only sips that are below the sip limit and not new are sent; other dirty sips keep
            // their dirty flag in the database.
            val result = dirtySips.filter {
                it.isBelowSipLimit && it.isNotNew
            }
            // if sip has objectId, put it
            result.forEach { sip ->
                if(sip.objectId == null){
                    // A sip without an objectId has not yet been created on the backend.
                    insertSip(sip)
                } else {
                    updateSip(sip)
                }
            }
            // do the recalc
            recalculateDays()
        }
    }

    private suspend fun insertSip(sip: TellarixSip){
        // await suspends until the Rx call emits its single result.
        val response = tellarixServiceManager.createSip(sip).await()

        when (response) {
            is Either.Success -> {
                daysThatNeedRecalculating.add(sip.dayId)
                sip.objectId = response.success.objectId
                sip.isDirty = false
                val sipDao = TellarixDatabase.getAppDatabase(applicationContext).sipDao()
                sipDao.updateSip(sip)
            }
            is Either.Failure -> {
                // A duplicate means the backend already holds this sip, so the dirty flag is
                // cleared to stop retries; its objectId is left unset and its day is not queued
                // for recalculation.
                if(response.error is NetworkingError.DuplicateError) {
                    sip.isDirty = false
                    val sipDao = TellarixDatabase.getAppDatabase(applicationContext).sipDao()
                    sipDao.updateSip(sip)
                }
            }
        }
    }

    private suspend fun updateSip(sip: TellarixSip) {
        // 2. put sip
        val response = tellarixServiceManager.updateSip(sip).await()

        when (response) {
            is Either.Success -> {
                daysThatNeedRecalculating.add(sip.dayId)
                sip.isDirty = false
                // 3. update sip isDirty
                val sipDao = TellarixDatabase.getAppDatabase(applicationContext).sipDao()
                sipDao.updateSip(sip)
            }
            is Either.Failure -> {
                // Any other failure leaves the sip dirty, so the next saveDirtySips run tries it
                // again.
                if(response.error is NetworkingError.MissingObjectError) {
                    // if no object on backend, insert sip
                    insertSip(sip)
                }
            }
        }
    }

    suspend fun recalculateDays() {
        // distinct keeps first-seen order: [a, b, a] becomes [a, b].
        daysThatNeedRecalculating = daysThatNeedRecalculating.distinct().toMutableList()
        val list = daysThatNeedRecalculating
        for(id in list) {
            //4. retrieve local days
                val localDay = dayRepository.getDayById(id).await()
                // 5. put calculate day and wait for response
                val response = tellarixServiceManager.calculateDayTotal(localDay.objectId).await()
                when (response) {
                    is Either.Success -> {
                        // 6. update days hydration score and other stats
                        updateRecalculatedDay(localDay, response.success.results)
                    }
                    is Either.Failure -> {
                        // A failed recalculation skips only that day; the remaining days are still
                        // processed.
                        continue
                    }
                }
        }
    }

    private suspend fun updateRecalculatedDay(localDay: TellarixDay, data: CalculateDayTotal) {
        val moshi = Moshi.Builder().build()
        val total = data.dayTotal
        val volumeAmount = data.dayVolumeAmount
        // A missing bottle amount is stored as 0f, while the other totals are copied as they are.
        val bottleAmount = data.dayTotalBottleAmount?: 0f
        val goals = data.goalLog
        val hourlyGoals = data.hourlyGoals
        val hydrationScore = data.hydrationScore
        val lastCalculated =
            if (data.lastCalculated != null) {
                DateTimeUtils.parseParseDateString(data.lastCalculated!!.iso)
            } else {
                // When the server gives no lastCalculated, the current time is used instead.
                Calendar.getInstance().time
            }
        localDay.apply {
            setTotalAmount(total)
            setTotalVolumeAmount(volumeAmount)
            setTotalBottleAmount(bottleAmount)
            // The hydration score is overwritten even when it is null, whereas goalLog and
            // hourlyGoals keep their old values when absent.
            this.hydrationScore = hydrationScore?.toJsonString(moshi)
            if (goals != null) {
                goalLog = goals.toJsonString(moshi)
            }
            if (hourlyGoals != null) {
                this.hourlyGoals = hourlyGoals.toJsonString(moshi)
            }
            if (lastCalculated != null) {
                this.lastCalculated = lastCalculated
            }
        }
        dayRepository.updateDay(localDay).await()
    }


}
