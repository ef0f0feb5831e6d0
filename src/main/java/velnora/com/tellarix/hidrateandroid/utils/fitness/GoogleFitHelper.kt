/*
 * Bridges the app's water intake and step data with the Google Fit history API. Step reads go
 * through connectToGoogleFit, which checks permissions and stores the signed-in account in a
 * companion field. The sip insert, update and read methods reuse that shared account, so
 * connectToGoogleFit must have run first. Volumes arrive in millilitres and are written to Fit as
 * litres on a raw hydration stream. A sip whose time changed is deleted and written again rather
 * than edited in place, and daily step totals are handed to LogActivityUtils.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataDeleteRequest
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.DayRepository

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.objects.ActivitySource
import velnora.com.tellarix.hidrateandroid.objects.ActivityType

import io.reactivex.disposables.CompositeDisposable

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.milliseconds

import timber.log.Timber

@Singleton
class GoogleFitHelper @Inject constructor(
    private val dayRepository: DayRepository,
    private val updateGoalUseCase: UpdateGoalUseCase,
    private val tellarixServiceManager: TellarixServiceManager
) {
    /**
     * Passed to LogActivityUtils.logSteps, so subscriptions made while logging steps are held in
     * one container owned by this singleton.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Step types are requested read-only and hydration types write-only. The same option set is
     * used both to look up the account and to check or request its permissions, so adding a data
     * type here widens the consent prompt.
     */
    private fun getFitnessOptions() = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_HYDRATION, FitnessOptions.ACCESS_WRITE)
        .addDataType(DataType.AGGREGATE_HYDRATION, FitnessOptions.ACCESS_WRITE)
        .build()

    private fun connectToGoogleFit(activity: FragmentActivity, action: () -> Unit) {
        // Stores the account in the companion field, where the sip methods later read it.
        account =
            GoogleSignIn.getAccountForExtension(activity, getFitnessOptions())
        if (!GoogleSignIn.hasPermissions(account, getFitnessOptions())) {
            // When permissions are missing, the consent flow starts with the shared request code
            // and action is not run in this call.
            GoogleSignIn.requestPermissions(
                activity, // your activity
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                account,
                getFitnessOptions()
            )
        } else {
            action()
        }
    }


    fun updateSteps(activity: FragmentActivity) {
        connectToGoogleFit(activity) {
            // readDailyTotal returns a set summing today's step deltas, and only its first data
            // point's step field is read.
            val response =
                Fitness.getHistoryClient(activity, account!!)
                    .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)

            response.addOnSuccessListener { dataSet ->
                if (dataSet != null && dataSet.dataPoints.isNotEmpty()) {
                    val total = dataSet.dataPoints[0].getValue(Field.FIELD_STEPS).asInt()
                    updateTodaysStepsWithTotal(activity, total)
                    Timber.tag(TAG).d("OnSuccess() Steps: $total")
                }
            }
                .addOnFailureListener { e -> Timber.e(e) }

        }
    }

    fun insertSipToGoogleFit(context: Context, amount: Float, time: Date) {
        try {
            // Without a stored account the sip is dropped without error; only connectToGoogleFit
            // fills the account.
            if (account == null) {
                return
            }
            // Same package, data type, raw type and stream name as in updateSipFromGoogleFit, so
            // both methods describe the same data source.
            val dataSource = DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_HYDRATION)
                .setType(DataSource.TYPE_RAW)
                .setStreamName("hydrationSource")
                .build()

            // Example: amount 250 becomes one point of 0.25 litres, stamped with the date's epoch
            // milliseconds.
            val dataPoint: DataPoint =
                DataPoint.builder(dataSource)
                .setTimestamp(time.time.milliseconds.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                    // converting to liters
                .setField(Field.FIELD_VOLUME, amount / 1000)
                .build()

            val dataSet = DataSet.builder(dataSource)
                .add(dataPoint)
                .build()

            // The insert runs asynchronously and its task result is not observed, so the log line
            // below follows the request, not a confirmed write.
            Fitness.getHistoryClient(context, account!!)
                .insertData(dataSet)

            Timber.tag(TAG).d("Sip inserted: %s at time: %s", amount, time.time.milliseconds.inWholeMilliseconds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Update volume or time of intake. May have multiple point
     */
    fun updateSip(context: Context, amount: Float, oldDate: Date, updatedDate: Date) {
        // True when both times have the same millisecond value. In that case the point is updated
        // in place; otherwise the old point is deleted and a new one inserted.
        val dateChange = (oldDate.time.milliseconds.inWholeMilliseconds == updatedDate.time.milliseconds.inWholeMilliseconds)
        if (dateChange) {
            updateSipFromGoogleFit(context, amount, oldDate, updatedDate)
        } else {
            deleteAndInsertSipFromGoogleFit(context, amount, oldDate, updatedDate)
        }

    }
    /**
     * Update details since the update dates match
     */
    private fun updateSipFromGoogleFit(context: Context, amount: Float, oldDate: Date, updatedDate: Date) {
        val dataSource = DataSource.Builder()
            .setAppPackageName(context)
            .setDataType(DataType.TYPE_HYDRATION)
            .setType(DataSource.TYPE_RAW)
            .setStreamName("hydrationSource")
            .build()

        val dataPoint: DataPoint = DataPoint.builder(dataSource)
            .setTimestamp(updatedDate.time.milliseconds.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .setField(Field.FIELD_VOLUME, amount / 1000)
            .build()

        val dataSet = DataSet.builder(dataSource)
            .add(dataPoint)
            .build()

        // The update targets the window from one millisecond before to one after the old time,
        // e.g. an old time of 1000 gives 999 to 1001.
        val request = DataUpdateRequest.Builder()
            .setDataSet(dataSet)
            .setTimeInterval(
                oldDate.time.milliseconds.inWholeMilliseconds - 1,
                oldDate.time.milliseconds.inWholeMilliseconds + 1,
                TimeUnit.MILLISECONDS
            )
            .build()

        // The !! throws if connectToGoogleFit has never stored an account.
        val updateTask = Fitness.getHistoryClient(context, account!!).updateData(request)

        updateTask.addOnSuccessListener {

        }.addOnFailureListener {
            it.printStackTrace()
        }

    }

    /**
     * Update details since the dates don't match. This is straight destroying the old sample, then created a new one
     */
    private fun deleteAndInsertSipFromGoogleFit(context: Context, amount: Float, oldTime: Date, newTime: Date) {
        // Try to delete old, then insert new
        val deleteRequest = DataDeleteRequest.Builder()
            .setTimeInterval(
                oldTime.time.milliseconds.inWholeMilliseconds - 1,
                oldTime.time.milliseconds.inWholeMilliseconds + 1,
                TimeUnit.MILLISECONDS
            )
            .addDataType(DataType.TYPE_HYDRATION)
            .build()

        // Deletes hydration data within one millisecond either side of the old time.
        val deleteTask = Fitness.getHistoryClient(context, account!!).deleteData(deleteRequest)

        deleteTask.addOnSuccessListener {
            // Insertion happens only after a successful delete, so a failed delete leaves the old
            // point and adds nothing.
            insertSipToGoogleFit(context, amount, newTime)
        }.addOnFailureListener {
            it.printStackTrace()
        }
    }

    fun fetchSipsFromGoogleFit(activity: FragmentActivity) {
        // Uses the stored account without a permission check, so connectToGoogleFit must have set
        // it. The daily hydration total is only logged here, not stored.
        val response =
            Fitness.getHistoryClient(activity, account!!)
                .readDailyTotal(DataType.TYPE_HYDRATION)

        response.addOnSuccessListener { dataSet ->
            if (dataSet != null && dataSet.dataPoints.isNotEmpty()) {
                for (dataPoint in dataSet.dataPoints) {
                    Timber.tag(TAG).d("OnSuccess() Read sip: ${dataPoint.getValue(Field.FIELD_VOLUME)}")
                }
            }
        }
            .addOnFailureListener { e -> Timber.e(e) }
    }

    private fun updateTodaysStepsWithTotal(context: Context, steps: Int) {
        // Forwards the day's total tagged with the Google Fit source, passing the injected
        // collaborators through to LogActivityUtils.
        LogActivityUtils.logSteps(
            context, ActivityType.ACTIVITY_STEPS,
            ActivitySource.GOOGLE_FIT, steps, updateGoalUseCase, tellarixServiceManager, compositeDisposable
        )
    }

    companion object {
        private const val TAG = "TELLARIX_GoogleFitUtils"
        /**
         * Kept in the companion, so it is shared by every instance and persists between calls;
         * only connectToGoogleFit assigns it.
         */
        private var account: GoogleSignInAccount? = null
        /**
         * Request code handed to requestPermissions; the permission result comes back to the
         * activity tagged with this value.
         */
        var GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 6
    }
}
