/*
 * Builds the list of firmware a bottle can take by merging a remote firmware list with bundled
 * asset files, and downloads a chosen remote file. getFirmwareVersions runs the remote call on the
 * io scheduler, passes the result through transformResponse, and pushes the grouped, sorted list
 * into a replaying subject that is read through firmwareVersions(). getFirmware reports its
 * outcome as one-shot events on the action stream. Both calls add their subscriptions to one
 * CompositeDisposable, which onCleared disposes.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.FirmwareServiceManager
import com.tellarix.networking.models.firmware.list.ListFirmwareResponse
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.models.TellarixApplication
import velnora.com.tellarix.hidrateandroid.parse.BottleKind
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * Extends AndroidViewModel so that transformResponse can reach the app's assets through
 * getApplication().
 */
class SecretSettingsViewModel @Inject constructor(
    application: Application,
    private val firmwareServiceManager: FirmwareServiceManager
) : AndroidViewModel(application) {

    companion object {
        /**
         * The suffixes are matched with endsWith, and the same checks later strip them before the
         * name is parsed.
         */
        private const val CYACD_FILE = ".cyacd"
        private const val BIN_FILE = ".bin"

        fun getLocalFilesMatchingBootloader(application: TellarixApplication, firmwareBootloaderVersion: Int): List<SecretSettingsFirmwareItem.Body.Local> {
            // A null listing of the asset root yields an empty list, not an error.
            val files = application.assets.list("")
                ?.filter { it.endsWith(CYACD_FILE) || it.endsWith(BIN_FILE) }
                ?: return emptyList()

            // The split here still includes the extension, so for "fw_5_12.bin" the parts are [fw,
            // 5, 12.bin]. The second-to-last part, "5", must equal the bootloader version. A name
            // with no underscore is dropped.
            return files.filter {
                val splitName = it.split("_")
                splitName.size >= 2 && splitName[splitName.size - 2] == firmwareBootloaderVersion.toString()
            }.map {
                // Splitting again after the suffix is removed gives [fw, 5, 12], so bootloader 5
                // and minor 12. A minor part that is not numeric makes toInt throw.
                val splitName = when {
                    it.endsWith(CYACD_FILE) -> it.removeSuffix(CYACD_FILE).split("_")
                    it.endsWith(BIN_FILE) -> it.removeSuffix(BIN_FILE).split("_")
                    else -> return emptyList()
                }
                SecretSettingsFirmwareItem.Body.Local(
                    it,
                    splitName[splitName.size - 2].toInt(),
                    splitName[splitName.size - 1].toInt()
                )
            }
        }
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * BehaviorSubject replays the latest list to each new subscriber. hide() keeps callers from
     * pushing values into it.
     */
    private val firmwareVersionsSubject = BehaviorSubject.create<List<SecretSettingsFirmwareItem>>()
    fun firmwareVersions(): Observable<List<SecretSettingsFirmwareItem>> = firmwareVersionsSubject.hide()

    /**
     * PublishSubject delivers only to current subscribers, so an action emitted while nobody is
     * subscribed is lost.
     */
    private val action = PublishSubject.create<SecretSettingsFirmwareAction>()
    fun action(): Observable<SecretSettingsFirmwareAction> = action.hide()

    /**
     * A Failure result is treated as an empty remote list, so matching local assets are still
     * shown. A stream error emits an empty list instead. No observeOn is applied, so subscribers
     * receive values on whatever thread emits them.
     */
    fun getFirmwareVersions(bottle: TellarixBottle) {
        compositeDisposable += firmwareServiceManager.getFirmwareList()
            .map { either ->
                when (either) {
                    is Either.Failure -> transformResponse(ListFirmwareResponse(emptyList()), bottle)
                    is Either.Success -> transformResponse(either.success, bottle)
                }.exhaustive
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { firmwareVersionsSubject.onNext(it) },
                { firmwareVersionsSubject.onNext(emptyList());Timber.e(it) })
    }

    /**
     * Converting [ListFirmwareResponse] to heterogeneous list by grouping firmware by [BottleKind].
     *
     * Only firmware matching the bottle's bootloader version is presented.
     * Each bootloader/minor version pair is presented once.
     */
    private fun transformResponse(
        success: ListFirmwareResponse,
        bottle: TellarixBottle
    ): List<SecretSettingsFirmwareItem> {
        // Groups the kept items by BottleKind, keyed on each item's bootloader version.
        val headers = HashMap<BottleKind, MutableList<SecretSettingsFirmwareItem.Body>>()

        // A null result counts as an empty remote list.
        val firmwareResultsMatchingBootloader = success.result?.filter {
            it.bootloaderVersion == bottle.firmwareBootloaderVersion
        }?.map { SecretSettingsFirmwareItem.Body.Remote(it) } ?: emptyList()
        val localFirmwareMatchingBootloader =
            getLocalFilesMatchingBootloader(getApplication(), bottle.firmwareBootloaderVersion)

        // Remote items come first, so when a remote and a local item share a bootloader/minor
        // pair, the remote one is kept.
        val superSet = firmwareResultsMatchingBootloader + localFirmwareMatchingBootloader

        val uniques = HashSet<Pair<Int, Int>>()

        // The filter relies on HashSet.add returning false for a pair it has already seen, which
        // drops later duplicates. The map is run only to fill headers, and its result is
        // discarded.
        superSet
            .filter {
                when (it) {
                    is SecretSettingsFirmwareItem.Body.Local -> {
                        uniques.add(Pair(it.bootloaderVersion, it.minorVersion))
                    }
                    is SecretSettingsFirmwareItem.Body.Remote -> {
                        uniques.add(
                            Pair(
                                it.firmwareResult.bootloaderVersion,
                                it.firmwareResult.minorVersion
                            )
                        )
                    }
                }.exhaustive
            }
            .map { firmwareItem ->
                val kind =
                    BottleKind.bottleKindFromBootLoaderVersion(firmwareItem.bootloaderVersion)
                when (firmwareItem) {
                    is SecretSettingsFirmwareItem.Body.Local ->
                        SecretSettingsFirmwareItem.Body.Local(
                            firmwareItem.localFileName,
                            firmwareItem.bootloaderVersion,
                            firmwareItem.minorVersion
                        )
                    is SecretSettingsFirmwareItem.Body.Remote ->
                        SecretSettingsFirmwareItem.Body.Remote(firmwareItem.firmwareResult)
                }.exhaustive.run {
                    val firmwares =
                        headers.getOrPut(kind) { ArrayList() }
                    firmwares.add(this)
                }
            }

        val sortedUniques: HashMap<BottleKind, List<SecretSettingsFirmwareItem.Body>> =
            HashMap()
        // Because sortedBy is stable, the second sort orders by minor version, and bootloader
        // version only breaks ties. For example, (5,3),(4,3),(5,1) becomes (5,1),(4,3),(5,3).
        headers.entries.forEach { entry ->
            sortedUniques[entry.key] = entry.value.sortedBy { it.bootloaderVersion }
                .sortedBy { it.minorVersion }
        }

        val sortedKeys = listOf(BottleKind.V1, BottleKind.V2, BottleKind.V3, BottleKind.V4, BottleKind.STEEL)
        // Keys are ordered by their position in sortedKeys. A kind not in that list gets index -1
        // and sorts ahead of the listed ones.
        val sortedHashMap = sortedUniques.toSortedMap(compareBy { sortedKeys.indexOf(it) })

        val returnList = ArrayList<SecretSettingsFirmwareItem>()

        // Each kind's section starts with a Header built from the bottle, followed by that kind's
        // items in the order set above.
        sortedHashMap.entries.forEach { entry ->
            returnList.add(SecretSettingsFirmwareItem.Header(bottle))
            returnList.addAll(entry.value.map {
                when (it) {
                    is SecretSettingsFirmwareItem.Body.Local ->
                        SecretSettingsFirmwareItem.Body.Local(
                            it.localFileName,
                            it.bootloaderVersion,
                            it.minorVersion
                        )
                    is SecretSettingsFirmwareItem.Body.Remote ->
                        SecretSettingsFirmwareItem.Body.Remote(it.firmwareResult)
                }.exhaustive
            })
        }

        return returnList
    }

    /**
     * Every outcome becomes an action: Success emits WriteFileToStorage with the result, while a
     * Failure or a stream error is logged and emits Error with the generic message.
     */
    fun getFirmware(fileId: String) {
        compositeDisposable += firmwareServiceManager.getFirmware(fileId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { when (it) {
                    is Either.Failure -> {
                        Timber.e(it.error.throwable)
                        action.onNext(SecretSettingsFirmwareAction.Error(R.string.generic_error))
                    }
                    is Either.Success -> action.onNext(SecretSettingsFirmwareAction.WriteFileToStorage(it.success.result))
                }.exhaustive },
                {
                    Timber.e(it)
                    action.onNext(SecretSettingsFirmwareAction.Error(R.string.generic_error))
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops in-flight requests, so their callbacks no longer push into the subjects
        // after the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
