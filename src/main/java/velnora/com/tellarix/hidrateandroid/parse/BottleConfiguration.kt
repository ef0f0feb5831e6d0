/*
 * Maps each supported bottle model to its display resources, its capacities and the bootloader
 * ranges its firmware reports, and picks a model for a connected bottle. The companion lookup
 * first tests the bottle's bootloader version against BootloaderRange ranges, and that decides the
 * family. For the small Pro and NFC families, it then tells models apart by bottle size in
 * millilitres. Families whose range alone identifies one model return that model without reading
 * the size, and anything unmatched falls back to UNKNOWN.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.tellarix.user.R
import velnora.com.tellarix.hidrateandroid.utils.Constants

/**
 * The resource fields hold Android resource IDs, and the nullable ones are null where an entry has
 * no such art, so callers must handle null. No entry passes defaultNameResMetric, so each one uses
 * its defaultNameRes for metric as well. Only the two PRO_2 entries set colorsList.
 */
enum class BottleConfiguration(
        val defaultNameRes: Int,
        val bootloaderRanges: Set<BootloaderRange>,
        val sizeMl: Int,
        val sizeOz: Int,
        val lineArtIconRes: Int?,
        val bottleIconRes: Int,
        val defaultNameResMetric: Int = defaultNameRes,
        val realisticArtIconRes: Int? = null,
        val realisticGlowArtIconRes: Int? = null,
        val tapBottleRes: Int? = null,
        /**
         * The colours the bottle is sold in: bottle art, glowing bottle art and colour name.
         */
        val colorsList: List<Triple<Int, Int, String>>? = null
) {
    /**
     * PRO_17, PRO_20_TUMBLER, PRO_21 and PRO_24 share the same three small bootloader ranges, so
     * the lookup can only separate them by sizeMl.
     */
    PRO_17(
            R.string.pro_17_bottle_name,
            setOf(BootloaderRange.CYPRUS_SMALL, BootloaderRange.NORDIC_SMALL, BootloaderRange.CYPRUS_REVISED_UNRELEASED),
            Constants.BOTTLE_SIZE_PRO_17_ML,
            Constants.BOTTLE_SIZE_PRO_17_OZ,
            R.drawable.ic_pro17_lineart,
            R.drawable.ic_pro17_21),

    PRO_20_TUMBLER(
            R.string.pro_tumbler_bottle_name,
            setOf(BootloaderRange.CYPRUS_SMALL, BootloaderRange.NORDIC_SMALL, BootloaderRange.CYPRUS_REVISED_UNRELEASED),
            Constants.BOTTLE_SIZE_PRO_20_TUMBLER_ML,
            Constants.BOTTLE_SIZE_PRO_20_TUMBLER_OZ,
            R.drawable.ic_pro20_tumbler_lineart,
            R.drawable.ic_pro20_tumbler),

    PRO_21(
            R.string.pro_21_bottle_name,
            setOf(BootloaderRange.CYPRUS_SMALL, BootloaderRange.NORDIC_SMALL, BootloaderRange.CYPRUS_REVISED_UNRELEASED),
            Constants.BOTTLE_SIZE_PRO_21_ML,
            Constants.BOTTLE_SIZE_PRO_21_OZ,
            R.drawable.ic_pro21_lineart,
            R.drawable.ic_pro17_21,
            realisticArtIconRes = R.drawable.ic_pro_21_black,
            realisticGlowArtIconRes = R.drawable.ic_pro_21_black_glow),

    PRO_24(
            R.string.pro_24_bottle_name,
            setOf(BootloaderRange.CYPRUS_SMALL, BootloaderRange.NORDIC_SMALL, BootloaderRange.CYPRUS_REVISED_UNRELEASED),
            Constants.BOTTLE_SIZE_PRO_24_ML,
            Constants.BOTTLE_SIZE_PRO_24_OZ,
            R.drawable.ic_pro24_lineart,
            R.drawable.ic_pro24),

    /**
     * This is the only entry on the two large ranges, so the lookup returns it for those ranges
     * whatever size the bottle reports.
     */
    PRO_32(
            R.string.pro_32_bottle_name,
            setOf(BootloaderRange.CYPRUS_LARGE, BootloaderRange.NORDIC_LARGE),
            Constants.BOTTLE_SIZE_PRO_32_ML,
            Constants.BOTTLE_SIZE_PRO_32_OZ,
            R.drawable.ic_pro32_lineart,
            R.drawable.ic_pro32),

    /**
     * TAP_20, TAP_24 and TAP_32 all share the NFC range, so the lookup separates them by size, as
     * in the small Pro case.
     */
    TAP_20(
            R.string.tap_20_bottle_name,
            setOf(BootloaderRange.NFC),
            Constants.BOTTLE_SIZE_TAP_20_ML,
            Constants.BOTTLE_SIZE_TAP_20_OZ,
            R.drawable.ic_tap20_lineart,
            R.drawable.ic_tap20_24),

    TAP_24(
            R.string.tap_24_bottle_name,
            setOf(BootloaderRange.NFC),
            Constants.BOTTLE_SIZE_TAP_24_ML,
            Constants.BOTTLE_SIZE_TAP_24_OZ,
            R.drawable.ic_tap24_lineart,
            R.drawable.ic_tap20_24,
            tapBottleRes = R.drawable.ic_tap_24_black),

    TAP_32(
            R.string.tap_32_bottle_name,
            setOf(BootloaderRange.NFC),
            Constants.BOTTLE_SIZE_TAP_32_ML,
            Constants.BOTTLE_SIZE_TAP_32_OZ,
            R.drawable.ic_tap20_lineart,
            R.drawable.ic_tap32),

    /**
     * The second Pro generation, on the Telink chip (see isTelink).
     */
    PRO_2_21(
            R.string.pro_21_bottle_name,
            setOf(BootloaderRange.UNKNOWN_RANGE),
            621,
            21,
            R.drawable.ic_pro21_lineart,
            R.drawable.ic_pro17_21,
            realisticArtIconRes = R.drawable.ic_pro_21_black,
            realisticGlowArtIconRes = R.drawable.ic_pro_21_black_glow,
            colorsList = listOf(Triple(R.drawable.ic_pro_21_black, R.drawable.ic_pro_21_black_glow, "Black"))),

    /**
     * The sizes here are literals rather than Constants, and there is no line art, so
     * lineArtIconRes is null for this entry.
     */
    PRO_2_30(
            R.string.pro_30_bottle_name,
            setOf(BootloaderRange.UNKNOWN_RANGE),
            887,
            30,
            null,
            R.drawable.ic_pro32,
            realisticArtIconRes = R.drawable.ic_pro_21_black,
            realisticGlowArtIconRes = R.drawable.ic_pro_21_black_glow,
            colorsList = listOf(Triple(R.drawable.ic_pro_21_black, R.drawable.ic_pro_21_black_glow, "Black"))),

    LEGACY_V3(
            R.string.v3_bottle_name,
            setOf(BootloaderRange.REVISED_V3),
            Constants.BOTTLE_SIZE_V3_ML,
            Constants.BOTTLE_SIZE_V3_OZ,
            null,
            R.drawable.ic_legacy_v3),

    LEGACY_V2(
            R.string.v2_bottle_name,
            setOf(BootloaderRange.V2),
            Constants.BOTTLE_SIZE_V2_ML,
            Constants.BOTTLE_SIZE_V2_OZ,
            null,
            R.drawable.ic_legacy_v2),

    LEGACY_V1(
            R.string.v1_bottle_name,
            setOf(BootloaderRange.V1),
            Constants.BOTTLE_SIZE_V1_ML,
            Constants.BOTTLE_SIZE_V1_OZ,
            null,
            R.drawable.ic_legacy_v2),

    /**
     * This is the fallback for any unmatched bootloader version or size, and its sizes are 0.
     */
    UNKNOWN(
            R.string.unknown,
            setOf(BootloaderRange.UNKNOWN_RANGE),
            0,
            0,
            null,
            R.drawable.ic_pro17_21);

    /**
     * This is true for exactly the three entries whose bootloader set is NFC. The list is
     * explicit, so a new Tap model must be added here as well as to the enum.
     */
    val isTap: Boolean
        get() = (this == TAP_20 || this == TAP_24 || this == TAP_32)

    companion object {

        // A missing bottle size counts as 0 and so maps to UNKNOWN
        @JvmStatic
        fun getBottleConfigurationForTellarixBottle(bottle: TellarixBottle): BottleConfiguration {
            // Every range test below runs on this one value, so the bootloader version alone
            // decides the family.
            val revision = bottle.firmwareBootloaderVersion
            // Branches are tried top to bottom and the first match wins, so a version that lies in
            // more than one range goes to the earlier branch.
            return when {
                (revision in BootloaderRange.CYPRUS_SMALL.range || revision in BootloaderRange.NORDIC_SMALL.range) ||
                revision in BootloaderRange.CYPRUS_REVISED_UNRELEASED.range -> {
                    // Sizes are compared exactly against the ML constants. For example, a size
                    // equal to BOTTLE_SIZE_PRO_24_ML gives PRO_24, while any other value,
                    // including one merely close to a constant, gives UNKNOWN.
                    when (bottle.bottleSize?.toInt() ?: 0) {
                        Constants.BOTTLE_SIZE_PRO_17_ML -> PRO_17
                        Constants.BOTTLE_SIZE_PRO_20_TUMBLER_ML -> PRO_20_TUMBLER
                        Constants.BOTTLE_SIZE_PRO_21_ML -> PRO_21
                        Constants.BOTTLE_SIZE_PRO_24_ML -> PRO_24
                        else -> UNKNOWN
                    }
                }

                // The size is not read in this branch.
                revision in BootloaderRange.CYPRUS_LARGE.range || revision in BootloaderRange.NORDIC_LARGE.range -> PRO_32

                // This uses the same exact-size matching as the small Pro branch, but only the
                // three Tap constants are tried here.
                revision in BootloaderRange.NFC.range -> when (bottle.bottleSize?.toInt() ?: 0) {
                    Constants.BOTTLE_SIZE_TAP_20_ML -> TAP_20
                    Constants.BOTTLE_SIZE_TAP_24_ML -> TAP_24
                    Constants.BOTTLE_SIZE_TAP_32_ML -> TAP_32
                    else -> UNKNOWN
                }

                // Four separate V3 ranges all give LEGACY_V3, yet the LEGACY_V3 entry's own
                // bootloaderRanges lists only REVISED_V3, so an entry's set is not a full inverse
                // of this lookup.
                revision in BootloaderRange.EARLY_V3.range ||
                revision in BootloaderRange.MYSTERY_V3.range ||
                revision in BootloaderRange.ORIGINAL_V3.range ||
                revision in BootloaderRange.REVISED_V3.range -> LEGACY_V3

                revision in BootloaderRange.V2.range -> LEGACY_V2

                // A version in no range at all reaches the else branch below and returns UNKNOWN.
                revision in BootloaderRange.V1.range -> LEGACY_V1

                else -> UNKNOWN
            }
        }
    }
}
