/*
 * Publishes the signed-in user's hydration progress for today to connected wearables through the
 * Play Services Data Layer. updateWearable builds today's yyyy-MM-dd date and loads that user's
 * day record from DayRepository. It then writes progress, goal, unit and a timestamp into a data
 * item at one fixed path. It returns quietly when there is no user, no user id or no day record.
 * Thrown exceptions other than cancellation are printed, not rethrown.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.util.Log

import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.tellarix.persistence.DayRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.parse.User

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WearableManager @Inject constructor(
    @ApplicationContext val applicationContext: Context,
    val dayRepository: DayRepository
) {
    private val wearableTag = "WatchApp"
    private val wearablePath = "/tellarix-spark"
    private val dataClient = Wearable.getDataClient(applicationContext)

    suspend fun updateWearable() {
        try {
            val currentUser = User.getCurrentUser() ?: return
            if (currentUser.userId.isEmpty()) return

            val today = DateTimeUtils.getYYYYMMDDStringFromDate(Date(System.currentTimeMillis()))

            // A repository error becomes null, so a failed lookup ends the update the same way a
            // missing day does.
            val day = dayRepository.getDayForUserWithId(date = today, userId = currentUser.userId)
                .onErrorReturn { null }
                .await() ?: return

            val putDataMapRequest = PutDataMapRequest.create(wearablePath)

            val currentAmount = day.totalAmount
            // A missing goal is sent as 0.
            val dailyGoal = day.goal?.toInt() ?: 0
            val singleGoal = day.goal?.toInt() ?: 0
            val isMetric = User.getCurrentUser()?.isFluidInMetric ?: true
            // Because the timestamp differs on every call, each put carries changed data even when
            // the amounts are unchanged.
            val timeStamp = System.currentTimeMillis()

            putDataMapRequest.dataMap.putInt("CURRENT_PROGRESS", currentAmount)
            putDataMapRequest.dataMap.putInt("TOTAL_GOAL", dailyGoal)
            putDataMapRequest.dataMap.putInt("CURRENT_GOAL", singleGoal)
            putDataMapRequest.dataMap.putBoolean("IS_METRIC", isMetric)
            putDataMapRequest.dataMap.putLong("TIMESTAMP", timeStamp)

            Log.d(
                wearableTag,
                "Putting data: CURRENT_PROGRESS=$currentAmount, TOTAL_GOAL=$dailyGoal, CURRENT_GOAL=$singleGoal, IS_METRIC=$isMetric, TIMESTAMP=$timeStamp"
            )

            // setUrgent asks the Data Layer to sync the item right away instead of batching it.
            val request = putDataMapRequest.asPutDataRequest().setUrgent()

            // The send finishes asynchronously after updateWearable has returned, so a delivery
            // failure is only logged.
            dataClient.putDataItem(request)
                .addOnSuccessListener { dataItem ->
                    Log.d(wearableTag, "Wearable data sent successfully: ${dataItem.uri}")
                }
                .addOnFailureListener { exception ->
                    Log.e(wearableTag, "Wearable data sending failure", exception)
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isWearableConnected() {

    }

}
