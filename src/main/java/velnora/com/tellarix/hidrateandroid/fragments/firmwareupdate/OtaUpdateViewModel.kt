/*
 * Runs a firmware update on a bottle and reports its outcome to observers of action(). beginUpdate
 * picks one of two paths by bottle.isNordic. The Nordic path finds the bottle's connected BLE
 * device and reads the whole image into memory. It then runs an mcumgr FirmwareUpgradeManager with
 * this ViewModel as its callback, which turns progress, completion, failure and cancellation into
 * FirmwareUpdateAction events. The Cypress path hands the work to rxBLEConnectCoordinator and
 * emits nothing through action(). Events come only from the Nordic callbacks or from the failure
 * to find a device.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.ViewModel
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator
import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.isNordic
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.runtime.mcumgr.ble.McuMgrBleTransport
import io.runtime.mcumgr.dfu.FirmwareUpgradeCallback
import io.runtime.mcumgr.dfu.FirmwareUpgradeController
import io.runtime.mcumgr.dfu.FirmwareUpgradeManager
import io.runtime.mcumgr.exception.McuMgrException
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Locale
import javax.inject.Inject

class OtaUpdateViewModel @Inject constructor(
    private val rxBLEConnectCoordinator: RxBLEConnectCoordinator,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager
) : ViewModel(), FirmwareUpgradeCallback {

    /**
     * These are the events sent to the update screen. UpdateProgressChanged carries the raw byte
     * counts next to the rounded percent.
     */
    sealed class FirmwareUpdateAction {
        object UpdateStarted: FirmwareUpdateAction()
        object UpdateFinished: FirmwareUpdateAction()
        object UpdateFailed: FirmwareUpdateAction()
        object UpdateCancelled: FirmwareUpdateAction()
        data class UpdateProgressChanged(val percent: Int, val bytesSent: Int, val imageSize: Int):
            FirmwareUpdateAction()
    }

    /**
     * The subject is a PublishSubject, so a subscriber sees only events sent after it subscribes.
     * hide() keeps callers from casting the Observable back and pushing events themselves.
     */
    private val action = PublishSubject.create<FirmwareUpdateAction>()
    fun action(): Observable<FirmwareUpdateAction> = action.hide()

    /**
     * Starts the update the update screen picked for the bottle. The file is a bundled asset when
     * the assets hold it, otherwise a downloaded file in the app's files directory. A Cypress
     * update is recorded as in progress, so a disconnect or an unfinished run retries it.
     */
    fun beginUpdate(context: Context, bottle: TellarixBottle, fileName: String) {
        // Only the root of the assets folder is searched. If the listing is null, the file counts
        // as not local.
        val fromLocal = context.assets.list("")?.contains(fileName) == true
        if (bottle.isNordic) {
            beginUpdateForNordic(context, fileName, fromLocal, bottle)
        } else {
            // The in-progress record is written before the coordinator starts, so it already
            // exists if the run stops partway.
            SharedPreferencesUtil.setOtaUpdateInProgress(context, bottle.serialNumber, fileName)
            beginUpdateForCypress(bottle, fileName, fromLocal)
        }
    }

    fun beginUpdateForCypress(bottle: TellarixBottle, fileName: String, fromLocal: Boolean) {
        rxBLEConnectCoordinator.let {
            // The operation code is set before the file is prepared, and the call goes to the same
            // coordinator instance.
            it.setOperation(680)
            it.prepareUpdateFromLocalFile(bottle, fileName, fromLocal)
        }

    }

    fun beginUpdateForNordic(context: Context, fileName: String, fromLocal: Boolean, bottle: TellarixBottle) {
        // The last connected device whose name, without "h2o", is part of the bottle's serial number
        var bottleDevice: BluetoothDevice? = null
        // Every connection is checked and a later match overwrites an earlier one. For example, a
        // device named "H2OAB12" becomes "ab12" and matches the serial "XYAB12Z" once both are
        // lowercased.
        rxBLEBottleConnectionManager.connectedDevices.forEach { connection: RxBLEDeviceConnection ->
            val bottleName = bottle.serialNumber.lowercase(Locale.ROOT)
            if (bottleName.contains(connection.device.name?.lowercase(Locale.ROOT)?.replace("h2o", "") ?: "")) {
                bottleDevice = connection.device.bluetoothDevice
            }
        }
        // If no connection matched, nothing is read or started and observers get UpdateFailed
        // right away.
        bottleDevice?.let { device ->
            val transport = McuMgrBleTransport(context, device)
            // Passing this ViewModel as the callback is what routes the manager's progress and
            // result into the action subject.
            val dfuManager = FirmwareUpgradeManager(transport, this@OtaUpdateViewModel)

            // Assets are opened by name from the APK, and downloaded files are opened by name from
            // the app's private files directory.
            val inputStream = if (fromLocal) {
                context.assets.open(fileName)
            } else {
                context.openFileInput(fileName)
            }

            val inFile = readBytes(inputStream)

            // The whole image is read into memory before the upload starts.
            dfuManager.start(inFile)
        } ?: run {
            action.onNext(FirmwareUpdateAction.UpdateFailed)
        }
    }


    override fun onUpgradeStarted(controller: FirmwareUpgradeController) {
    }

    override fun onStateChanged(
        prevState: FirmwareUpgradeManager.State,
        newState: FirmwareUpgradeManager.State
    ) {
    }

    /**
     * The counts are turned into a Double before dividing, because integer division would floor
     * every partial upload to 0. For example, 512 of 2048 bytes gives 0.25 × 100 = 25 percent.
     */
    override fun onUploadProgressChanged(bytesSent: Int, imageSize: Int, timestamp: Long) {
        action.onNext(
            FirmwareUpdateAction.UpdateProgressChanged(
                percent = (bytesSent.toDouble()/ imageSize * 100).toInt(),
                bytesSent = bytesSent,
                imageSize = imageSize
            )
        )
    }

    override fun onUpgradeCompleted() {
        action.onNext(FirmwareUpdateAction.UpdateFinished)
    }

    override fun onUpgradeFailed(state: FirmwareUpgradeManager.State, error: McuMgrException) {
        action.onNext(FirmwareUpdateAction.UpdateFailed)
    }

    override fun onUpgradeCanceled(state: FirmwareUpgradeManager.State) {
        action.onNext(FirmwareUpdateAction.UpdateCancelled)
    }

    /**
     * This copies the stream in 1024-byte chunks until read returns -1, and it writes only the
     * bytes read each time. For example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
     */
    private fun readBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        while (true) {
            val read = inputStream.read(buffer)
            if (read == -1) {
                break
            }
            byteBuffer.write(buffer, 0, read)
        }
        return byteBuffer.toByteArray()
    }
}
