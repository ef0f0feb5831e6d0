/*
 * Copies hydration records between Health Connect and the app's sip store in both directions.
 * Reading starts at a cached per-user time, drops records that this app wrote itself, turns each
 * record into a ProtoSip and hands the batch to AddUpdateHCSipsUseCase. Writing turns TellarixSip
 * objects into short HydrationRecords, exposed to RxJava callers through addWaterAsync. Every
 * read, write and permission check first checks the granted permissions. Permission requests need
 * a launcher stored earlier by registerPermissions.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Volume
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateHCSipsUseCase
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A singleton, so one client and one permission launcher are shared by every caller.
 */
@Singleton
class HealthConnectIntegration @Inject constructor(private val application: Application, private val addUpdateSipsUseCase: AddUpdateHCSipsUseCase) {
    /**
     * Used as the suffix of the per-user cache key that stores the last sync time.
     */
    private val tag = "WATER_HC"

    /**
     * Filled once at construction. If Health Connect is not available then, it stays null, and
     * getClient checks support again on each call.
     */
    private var healthConnectClient: HealthConnectClient? = getClient()
    /**
     * Stays null until registerPermissions is called. Until then, requestPermissions launches
     * nothing.
     */
    private var requestPermissions: ActivityResultLauncher<Set<String>>? = null

    /**
     * Returns the stored client if there is one. Otherwise it creates a new client when the SDK is
     * available, but does not store it. Any exception is printed and turned into null, so callers
     * must allow for a null client.
     */
    fun getClient(): HealthConnectClient?{
        try {
            healthConnectClient?.let{
                return it
            }

            return if(isSupported()) {
                HealthConnectClient.getOrCreate(application)
            } else {
                null
            }
        } catch (e: Exception){
            e.printStackTrace()
            return null
        }
    }

    suspend fun registerPermissions(requestPermissions: ActivityResultLauncher<Set<String>>) {
        this.requestPermissions = requestPermissions
    }

    fun onPermissionsReceived(granted: Set<String>){
    }

    fun getDataIntent(): Intent{
        return HealthConnectClient.getHealthConnectManageDataIntent(application)
    }

    suspend fun getSteps(){
    }

    private suspend fun readSteps(startTime: Instant) {
    }

    /**
     * Returns early without read permission. Otherwise it reads every record since the time cached
     * for the current user.
     */
    suspend fun getWater(){
        if(!hasReadWaterPermission()) return

        // The key is the user id followed by the tag, for example "abcWATER_HC". With no current
        // user, Kotlin's string template gives "nullWATER_HC".
        val offlineTime = OfflineCache.getCachedTime(application.applicationContext, "${User.getCurrentUser()?.userId}$tag")

        val startTime = Instant.ofEpochMilli(offlineTime)

        readWaterRecords(startTime)
    }

    private suspend fun readWaterRecords(startTime: Instant) {
        try {
            // Gets the records between the cached time and now, newest first, 32 a page, following
            // each page's token until the last page, so every record of the range is read. A null
            // client makes the records null, and then nothing further runs.
            val timeRangeFilter = TimeRangeFilter.between(startTime, Instant.now())
            val records =
                getClient()?.let { client ->
                    buildList {
                        var pageToken: String? = null
                        do {
                            val response = client.readRecords(
                                ReadRecordsRequest(
                                    HydrationRecord::class,
                                    timeRangeFilter = timeRangeFilter,
                                    ascendingOrder = false,
                                    pageSize = 32,
                                    pageToken = pageToken
                                )
                            )
                            addAll(response.records)
                            pageToken = response.pageToken
                        } while (pageToken != null)
                    }
                }

            records?.let{
                val toInsert = records
                    // skip records written by this app itself
                    .filter { record ->
                        record.metadata.dataOrigin.packageName != application.packageName
                    }
                    .map { record ->
                        val amount = record.volume.inMilliliters
                        val time = record.startTime
                        val end = record.endTime
                        val id = record.metadata.id
                        // The record's start instant is turned into a Calendar so that both the
                        // formatted date string and the Date object come from the same moment.
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = time.toEpochMilli()
                        val origin = record.metadata.dataOrigin.packageName

                        AddUpdateHCSipsUseCase.ProtoSip(
                            id,
                            origin,
                            amount.toFloat(),
                            1.0f,
                            DataService.DATE_STRING_FORMAT.format(cal.time),
                            cal.time,
                            null,
                            null,
                            0,
                            0,
                            0,
                            0)
                    }

                // The cached time is updated before the sips are handed on. Because of this, the
                // next getWater starts its range from this sync.
                OfflineCache.setCachedTime(application.applicationContext, "${User.getCurrentUser()?.userId}$tag")
                // The whole filtered batch is passed at once. An empty list is passed too, when
                // every record came from this app.
                addUpdateSipsUseCase.addSipsByDay(DataService.compositeDisposable, toInsert)
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Each sip becomes its own record. The record's data origin is this app's package, which is
     * why readWaterRecords filters such records out again.
     */
    private suspend fun addWater(sips: List<TellarixSip>){
        try {
            val client = getClient()
            val records = sips.map {
                val start = it.time.toInstant()
                // Gives every sip an interval of 1 ms, from its time to one millisecond later.
                val end = it.time.toInstant().plusMillis(1)
                // Each offset is worked out at its own instant in the system zone, so a sip on a
                // daylight-saving change gets the offset that holds at that moment.
                val startOffset = ZonedDateTime.ofInstant(it.time.toInstant(), ZoneId.systemDefault()).offset
                val endOffset = ZonedDateTime.ofInstant(it.time.toInstant().plusMillis(1), ZoneId.systemDefault()).offset

                HydrationRecord(
                    start,
                    startOffset,
                    end,
                    endOffset,
                    Volume.milliliters(it.amount.toDouble()),
                    metadata = Metadata.manualEntry(it.clientSipId)
                )
            }

            // Inserts every record in one call. A null client skips the insert without any error.
            client?.insertRecords(records)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Wraps the suspend write in an RxJava Single and runs it on an IO coroutine. Failures inside
     * addWater are printed there and not passed on, so the Single still succeeds after them.
     */
    fun addWaterAsync(sips: List<TellarixSip>): Single<Unit>{
        return Single.create(SingleOnSubscribe<Unit> { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Without write permission, the Single succeeds and nothing is written, so
                    // callers do not fail on users who have not connected.
                    if(!hasWaterPermission()){
                        emitter.onSuccess(Unit)
                        return@launch
                    }

                    addWater(sips)

                    emitter.onSuccess(Unit)
                } catch (e: Exception){
                    e.printStackTrace()
                    emitter.onError(e)
                }
            }
        })
    }


    private suspend fun hasReadWaterPermission(): Boolean{
        val permission = setOf(
            HealthPermission.getReadPermission(HydrationRecord::class)
        )
        val granted = getClient()?.permissionController?.getGrantedPermissions()

        // False when the client or the permission set is null. Otherwise true only when the read
        // permission is among those granted.
        return granted?.containsAll(permission) == true
    }

    private suspend fun hasWaterPermission(): Boolean{
        val permission = setOf(
            HealthPermission.getWritePermission(HydrationRecord::class)
        )
        val granted = getClient()?.permissionController?.getGrantedPermissions()

        return granted?.containsAll(permission) == true
    }

    suspend fun isIntegrated(): Boolean{
        val permissions = setOf(
            HealthPermission.getReadPermission(HydrationRecord::class),
            HealthPermission.getWritePermission(HydrationRecord::class)
        )
        val granted = getClient()?.permissionController?.getGrantedPermissions()
        // Needs only one of read or write. A user who granted just one of them still counts as
        // integrated.
        return granted?.any { permissions.contains(it) } == true
    }


    /**
     * Only SDK_AVAILABLE counts. Statuses that need an update or are unavailable both return
     * false.
     */
    fun isSupported(): Boolean{
        return HealthConnectClient.getSdkStatus(application) == HealthConnectClient.SDK_AVAILABLE
    }

    suspend fun requestPermissions(){
        if (isSupported()) {
            val permissions = setOf(
                HealthPermission.getReadPermission(HydrationRecord::class),
                HealthPermission.getWritePermission(HydrationRecord::class)
            )
            try {
                // Asks for read and write together. If Health Connect cannot handle the request, a
                // toast tells the user to install it.
                requestPermissions?.launch(permissions)
            } catch (e: ActivityNotFoundException){
                Toast.makeText(application.applicationContext, application.applicationContext.getString(R.string.please_install_healthconnect), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        } else {
            tellUserToUpdate()
        }
    }

    /**
     * Does nothing when the SDK is unavailable. It only opens a Play Store page when the status
     * says a provider update is required.
     */
    private suspend fun tellUserToUpdate() {
        val packageName = application.packageName
        val providerPackageName = "com.google.android.apps.healthdata"
        val status = HealthConnectClient.getSdkStatus(application, providerPackageName)
        if (status == HealthConnectClient.SDK_UNAVAILABLE) {
            return
        }
        if (status == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            // The Play Store listing URI carries the package id and an extra url parameter. The
            // intent is limited to the store package and also sends the overlay and callerId
            // extras. It is started from the application context, so it opens in a new task.
            val uriString = ("market://details?id=$providerPackageName" +
                    "&url=healthconnect%3A%2F%2Fonboarding")
            try {
                application.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        setPackage("com.android.vending")
                        data = Uri.parse(uriString)
                        putExtra("overlay", true)
                        putExtra("callerId", packageName)
                    }
                )
            } catch (e: ActivityNotFoundException){
                e.printStackTrace()
                Toast.makeText(application.applicationContext, application.applicationContext.getString(R.string.please_install_healthconnect), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
