/*
 * Events from the firmware list to its handler: an error with an Int message, a clicked body row,
 * or a request to store a downloaded firmware result.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import com.tellarix.networking.models.firmware.download.FirmwareDownloadResult

sealed class SecretSettingsFirmwareAction {
  data class Error(val message: Int) : SecretSettingsFirmwareAction()
  data class FirmwareClicked(val firmware: SecretSettingsFirmwareItem.Body) :
      SecretSettingsFirmwareAction()

  data class WriteFileToStorage(val firmwareDownloadResult: FirmwareDownloadResult) :
      SecretSettingsFirmwareAction()
}
