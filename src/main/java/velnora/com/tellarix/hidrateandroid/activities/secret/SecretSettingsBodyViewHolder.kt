/*
 * Shows one firmware row and reports clicks on it: tapping the row sends a FirmwareClicked action
 * carrying the bound item to the handler given by the adapter. The row text is a prefix, then
 * bootloader.minor, then "firmware" with "(l)" for Local items or "(r)" for Remote ones. getPrefix
 * sets the prefix by comparing the item's versions with the bottle's current bootloader and minor
 * versions.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import androidx.recyclerview.widget.RecyclerView
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.databinding.SecretSettingsFirmwareBodyBinding
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

internal class SecretSettingsBodyViewHolder(
  private val binding: SecretSettingsFirmwareBodyBinding,
  private val actionHandler: (SecretSettingsFirmwareAction) -> Unit,
  private val tellarixBottle: TellarixBottle
) : RecyclerView.ViewHolder(binding.root) {
  fun bind(secretSettingsFirmwareItem: SecretSettingsFirmwareItem.Body) {
    // The listener is set again on each bind, replacing the old one, so a recycled holder reports
    // the item it now shows.
    binding.root.setOnClickListener {
      actionHandler(SecretSettingsFirmwareAction.FirmwareClicked(
          firmware = secretSettingsFirmwareItem
      ))
    }

    // Because the when is used as the returned expression, the compiler requires a branch for
    // every Body subtype.
    return when (secretSettingsFirmwareItem) {
      is SecretSettingsFirmwareItem.Body.Remote -> updateViewWithRemoteData(secretSettingsFirmwareItem)
      is SecretSettingsFirmwareItem.Body.Local -> updateViewWithLocalData(secretSettingsFirmwareItem)
    }.exhaustive
  }

  private fun updateViewWithLocalData(secretSettingsFirmwareItem: SecretSettingsFirmwareItem.Body.Local) {
    binding.secretSettingsFirmwareBodyText.text =
        "${getPrefix(
            tellarixBottle,
            secretSettingsFirmwareItem.bootloaderVersion,
            secretSettingsFirmwareItem.minorVersion
        )}${secretSettingsFirmwareItem.bootloaderVersion}.${secretSettingsFirmwareItem.minorVersion} firmware (l)"
  }

  private fun updateViewWithRemoteData(secretSettingsFirmwareItem: SecretSettingsFirmwareItem.Body.Remote) {
    binding.secretSettingsFirmwareBodyText.text =
        "${getPrefix(
            tellarixBottle,
            secretSettingsFirmwareItem.firmwareResult.bootloaderVersion,
            secretSettingsFirmwareItem.firmwareResult.minorVersion
        )}${secretSettingsFirmwareItem.firmwareResult.bootloaderVersion}.${secretSettingsFirmwareItem.firmwareResult.minorVersion} firmware (r)"
  }

  /**
   * Bootloader versions are compared first, and minor versions only break a tie; for a bottle on
   * 3.5, item 3.7 gives "Upgrade to 3.7 firmware", 3.5 gives "Reinstall " and 2.9 gives "Downgrade
   * to ".
   */
  private fun getPrefix(tellarixBottle: TellarixBottle,
                        bootloaderVersion: Int,
                        minorVersion: Int): String {
    return when {
      bootloaderVersion > tellarixBottle.firmwareBootloaderVersion -> "Upgrade to "
      bootloaderVersion == tellarixBottle.firmwareBootloaderVersion -> {
        // A non-legacy bottle reporting minor version 99 is treated as minor version 0
        val mv = if (tellarixBottle.isLegacyBottle || tellarixBottle.firmwareMinorVersion != 99) {
          tellarixBottle.firmwareMinorVersion
        } else {
          0
        }
        // This inner return leaves getPrefix directly with the minor-version result.
        return when {
          minorVersion > mv -> "Upgrade to "
          minorVersion == mv -> "Reinstall "
          else -> "Downgrade to "
        }
      }
      else -> "Downgrade to "
    }
  }
}
