/*
 * Models the rows of a firmware list: a header row for one bottle, then body rows carrying a
 * bootloader and minor version taken from either a remote firmware result or a local file.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import com.tellarix.networking.models.firmware.list.ListFirmwareResult
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

sealed class SecretSettingsFirmwareItem {
    data class Header(
        val bottle: TellarixBottle
    ) : SecretSettingsFirmwareItem()

    sealed class Body(
        open val bootloaderVersion: Int,
        open val minorVersion: Int
    ) : SecretSettingsFirmwareItem() {

        /**
         * Both versions are read from the result once, when the row is built.
         */
        data class Remote(
            val firmwareResult: ListFirmwareResult
        ) : Body(firmwareResult.bootloaderVersion, firmwareResult.minorVersion)

        data class Local(
            val localFileName: String,
            override val bootloaderVersion: Int,
            override val minorVersion: Int
        ): Body(bootloaderVersion, minorVersion)
    }
}
