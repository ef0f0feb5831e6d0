/*
 * Keeps an in-memory list of firmware versions and refreshes it when the observed lifecycle is
 * created. The fetch first checks the local database for any Bluetooth bottle of the current user.
 * Only then is the firmware list requested. Otherwise a success holding null flows through and
 * changes nothing. A non-null result replaces firmwareVersions, while failures and stream errors
 * are only logged. On destroy, pending subscriptions are cleared.
 */
package velnora.com.tellarix.hidrateandroid.firmware

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.FirmwareServiceManager
import com.tellarix.networking.models.firmware.list.ListFirmwareResult
import com.tellarix.persistence.TellarixDatabase
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.parse.isBluetoothBottle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class FirmwareLifecycleOwner @Inject constructor(
    private val firmwareServiceManager: FirmwareServiceManager,
    private val tellarixDatabase: TellarixDatabase,
    @ApplicationContext val applicationContext: Context
) :
    DefaultLifecycleObserver {
    /**
     * Stays empty until a fetch succeeds with a non-null result, and keeps its old value when the
     * user has no Bluetooth bottle.
     */
    var firmwareVersions: List<ListFirmwareResult> = emptyList()
    private val compositeDisposable = CompositeDisposable()
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        fetchFirmware()
    }

    fun fetchFirmware() {
        compositeDisposable += userHasBluetoothBottle()
            .flatMap { hasBluetoothBottle ->
                if (hasBluetoothBottle) {
                    firmwareServiceManager.getFirmwareList()
                } else {
                    // Wrapping null in a success lets the subscriber's null-safe chain skip the
                    // update without logging an error.
                    Single.just(Either.success(null))
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ trackDeviceFirmwareResponse ->
                when (trackDeviceFirmwareResponse) {
                    is Either.Success -> {
                        val logResponse = trackDeviceFirmwareResponse.success
                        logResponse?.result?.let { firmwareVersionList ->
                            firmwareVersions = firmwareVersionList
                        }
                    }
                    is Either.Failure -> {
                        Timber.e(trackDeviceFirmwareResponse.error.throwable)
                    }
                }.exhaustive
            }, { error ->
                Timber.e(error)
            })
    }

    private fun userHasBluetoothBottle(): Single<Boolean> {
        val bottleDao = tellarixDatabase.bottleDao()
        // Example: bottles whose kinds are [non-Bluetooth, Bluetooth] map to true, and no bottles
        // at all map to false.
        return bottleDao.getAllForUserAsync(User.getCurrentUser()?.userId).map { bottles ->
            bottles.any { it.bottleKind.isBluetoothBottle }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unlike dispose, clear leaves the container usable, so a later fetchFirmware call on this
        // singleton still subscribes normally.
        compositeDisposable.clear()
    }
}
