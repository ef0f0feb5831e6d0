/*
 * Maps a firmware bootloader version to a bottle model through BootloaderRange, and picks a size
 * number for a model. Each model carries an id, a connection kind ("BT", "NFC" or "Unknown") and a
 * display name.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.tellarix.exhaustive

enum class BottleKind(val id: String, val kind: String, val displayName: String) {
    NFC("H1", "NFC", "NFC / Tap to Track"),
    PROTHICC("PROTHICC", "BT", "Tellarix Spark Pro Big"),
    PRO("PRO", "BT", "Tellarix Spark Pro"),
    STEELFAT("STEELFAT", "BT", "Tellarix Spark Steel Big"),
    STEEL2("STEEL2", "BT", "Tellarix Spark Steel 2"),
    STEEL("STEEL", "BT", "Tellarix Spark Steel"),
    V4("Spark4","BT", "Tellarix Spark V4"),
    V3("Spark3", "BT", "Tellarix Spark V3"),
    V2("Spark2", "BT", "Tellarix Spark V2"),
    V1("Spark", "BT", "Tellarix Spark V1"),
    UNKNOWN("Unknown", "Unknown", "Unknown");

    companion object {
        /**
         * Ranges are tested from highest to lowest, and the first one containing the version
         * decides. Any version below 4, including zero and negatives, falls through to V1. For
         * example, 45 falls in REVISED_V3 and yields V4, while 9, 15 and 35 all yield V3.
         */
        @JvmStatic
        fun bottleKindFromBootLoaderVersion(firmwareBootloaderVersion: Int): BottleKind{
            var bottleType = UNKNOWN
            when {
                BootloaderRange.UNKNOWN_RANGE.range.contains(firmwareBootloaderVersion) -> bottleType = UNKNOWN
                BootloaderRange.NORDIC_LARGE.range.contains(firmwareBootloaderVersion) -> bottleType = PROTHICC
                BootloaderRange.NORDIC_SMALL.range.contains(firmwareBootloaderVersion) -> bottleType = PRO
                BootloaderRange.CYPRUS_LARGE.range.contains(firmwareBootloaderVersion) -> bottleType = STEELFAT
                BootloaderRange.CYPRUS_REVISED_UNRELEASED.range.contains(firmwareBootloaderVersion) -> bottleType = STEEL2
                BootloaderRange.CYPRUS_SMALL.range.contains(firmwareBootloaderVersion) -> bottleType = STEEL
                BootloaderRange.REVISED_V3.range.contains(firmwareBootloaderVersion) -> bottleType = V4
                BootloaderRange.ORIGINAL_V3.range.contains(firmwareBootloaderVersion) -> bottleType = V3
                BootloaderRange.NFC.range.contains(firmwareBootloaderVersion) -> bottleType = NFC
                BootloaderRange.MYSTERY_V3.range.contains(firmwareBootloaderVersion) -> bottleType = V3
                BootloaderRange.EARLY_V3.range.contains(firmwareBootloaderVersion) -> bottleType = V3
                BootloaderRange.V2.range.contains(firmwareBootloaderVersion) -> bottleType = V2
                else -> bottleType = V1
            }
            return bottleType
        }

        /**
         * V1 and V2 give 710, while V3, V4 and UNKNOWN give 592. The steel, Pro and NFC models
         * read the size from the bottle instead, and only those six look at the bottle argument.
         */
        @JvmStatic
        fun sizeFromBottle(bottleKind: BottleKind, bottle: TellarixBottle): Int {
            return when (bottleKind) {
                V1, V2 -> 710
                V3, V4 -> 592
                STEEL, NFC, STEEL2, STEELFAT, PRO, PROTHICC -> {
                    try {
                        // A value that fails with NumberFormatException gives 710 instead of
                        // propagating the exception.
                        bottle.bottleSize.toInt()
                    } catch (e: NumberFormatException) {
                        710
                    }
                }
                UNKNOWN -> 592
            }.exhaustive
        }
    }
}
