package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context

import androidx.core.content.ContextCompat

import com.tellarix.networking.models.firmware.list.ListFirmwareResult

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

object BottleUtil {
    const val GLOW_COLOR_RAINBOW        = 1
    const val GLOW_COLOR_MOONLIGHT      = 2
    const val GLOW_COLOR_BLUE           = 3
    const val GLOW_COLOR_LEMON_LIME     = 4
    const val GLOW_COLOR_RED            = 5
    const val GLOW_COLOR_PURPLE         = 6

    @JvmStatic
    fun getMostRecentVersionForBootloader(bootloader: Int): Int {
      return when (bootloader) {
        7 -> 24
        8 -> 16
        9 -> 16
        33 -> 38
        43 -> 38
        53 -> 61
        else -> 0 // Default case if bootloader version is not found
      }
    }

    @JvmStatic
    fun needsUpdate(bottle: TellarixBottle?, firmwareVersions: List<ListFirmwareResult>): Boolean {
        // If bottle is null, return false
        bottle?.let {
            // Legacy bottles only compare against hard-coded thresholds for bootloaders 7 to 10.
            // Any other bootloader never needs an update.
            if (it.isLegacyBottle) {
                var updateRequired = false

                when (it.firmwareBootloaderVersion) {
                    7 -> updateRequired = it.firmwareMinorVersion < 23
                    8 -> updateRequired = it.firmwareMinorVersion < 16
                    9 -> updateRequired = it.firmwareMinorVersion < 16
                    10 -> updateRequired = it.firmwareMinorVersion < 21
                }

                // Even when the firmware is old, no update is reported unless the bottle's
                // isShouldUpdate flag is set.
                return updateRequired && it.isShouldUpdate
            } else {
                // Minor version 99 is treated as 0
                val minorVersion = if (it.firmwareMinorVersion == 99) 0 else it.firmwareMinorVersion

                // Newer firmware releases for the bottle's bootloader
                val updateByApiSet = firmwareVersions.filter { result ->
                    result.bootloaderVersion == it.firmwareBootloaderVersion &&
                            result.minorVersion > minorVersion
                }

                // Return true only if a newer release exists and the bottle should update
                return updateByApiSet.isNotEmpty() && it.isShouldUpdate
            }
        }

        // Reached only for a null bottle.
        return false
    }

    /**
     * Due to the easter eggs we need to do a extra check on the color
     */
    @JvmStatic
    fun getEasterEggColor(context: Context, name: String): Int {
        // Returns on the first substring match in enum order. With no match, including an empty
        // name, it falls back to text_color.
        BottleColorEasterEgg.values().forEach {
            if (name.lowercase().contains(it.colorName)) {
                return ContextCompat.getColor(context, it.colorRes)
            }
        }

        return ContextCompat.getColor(context, R.color.text_color)
    }

    @JvmStatic
    fun getEasterEggGradient(name: String): BottleGradientEasterEgg? {
        // Same matching as getEasterEggColor. Returns null when no gradient name appears.
        return BottleGradientEasterEgg.values().find {
            name.lowercase().contains(it.colorName)
        }
    }

}
