/*
 * Finds the newest firmware image matching a bottle's bootloader version and returns the name of
 * an app-private file that holds it. Remote firmware from firmwareLifecycleOwner and matching
 * local files are merged and sorted by filterFirmwareList. A remote pick is downloaded,
 * Base64-decoded and written to storage; a local pick is returned as is.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.common.util.Base64Utils
import com.tellarix.networking.Either
import com.tellarix.networking.managers.FirmwareServiceManager
import com.tellarix.networking.models.firmware.list.ListFirmwareResult
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner
import velnora.com.tellarix.hidrateandroid.models.TellarixApplication
import velnora.com.tellarix.hidrateandroid.parse.BottleKind
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx2.await

@Singleton
class FirmwareUpdateViewModel @Inject constructor(
    private val application: Application,
    private val firmwareServiceManager: FirmwareServiceManager,
    val firmwareLifecycleOwner: FirmwareLifecycleOwner
) : AndroidViewModel(application) {
    /**
     * Reversing the sorted list and taking index 0 gives its last item, the highest version in the
     * last bottle-kind group. Example: remote minors 1 and 2 plus local minor 3 for one bootloader
     * return the local file's name with no download. An empty list returns an empty string.
     */
    suspend fun getNewestUpdate(bottle: TellarixBottle): String =
        filterFirmwareList(firmwareLifecycleOwner.firmwareVersions, bottle)
            .reversed()
            .getOrNull(0)
            ?.let { newestBottleFirmware ->
                when (newestBottleFirmware) {
                    is SecretSettingsFirmwareItem.Body.Remote -> {
                        getFirmwareFile(bottle, newestBottleFirmware.firmwareResult.fileId)
                    }
                    is SecretSettingsFirmwareItem.Body.Local -> {
                        newestBottleFirmware.localFileName
                    }
                    else -> ""
                }
            } ?: ""

    private suspend fun getFirmwareFile(
        bottle: TellarixBottle,
        fileId: String
    ): String = when (val either = firmwareServiceManager.getFirmware(fileId).await()) {
        is Either.Success -> SecretSettingsFirmwareAction.WriteFileToStorage(
            either.success.result
        )
            .let(::writeFirmwareToFile)
        else -> ""
    }

    private fun writeFirmwareToFile(action: SecretSettingsFirmwareAction.WriteFileToStorage) =
        application.applicationContext.let { context ->
            val name = action.firmwareDownloadResult.firmwareDownloadFile.name
            val bytes =
                Base64Utils.decode(action.firmwareDownloadResult.firmwareDownloadFile.data)
            // MODE_PRIVATE replaces any existing file with this name, and use closes the stream
            // even if write throws.
            context.openFileOutput(name, Context.MODE_PRIVATE).use {
                it.write(bytes)
            }
            name
        }

    /**
     * Remote items come first in the concatenation, so distinctBy keeps a remote entry over a
     * local one with the same bootloader and minor pair. Groups by bottle kind are each sorted
     * ascending, then concatenated in map order.
     */
    private fun filterFirmwareList(
        success: List<ListFirmwareResult>,
        bottle: TellarixBottle
    ) = bottle.firmwareBootloaderVersion.let { version ->
        // Will iterate over remote firmware first unless a local file has the exact same boot loader
        // version and minor version
        (success
            .filter { it.bootloaderVersion == version }
            .map(SecretSettingsFirmwareItem.Body::Remote) +
            SecretSettingsViewModel.getLocalFilesMatchingBootloader(
                application as TellarixApplication,
                version
            ))
            .distinctBy { it.bootloaderVersion to it.minorVersion }
            .groupBy { BottleKind.bottleKindFromBootLoaderVersion(it.bootloaderVersion) }
            .mapValues {
                it.value.sortedWith(
                    compareBy(
                        SecretSettingsFirmwareItem.Body::bootloaderVersion,
                        SecretSettingsFirmwareItem.Body::minorVersion
                    )
                )
            }
            .values
            .flatten()
    }
}
