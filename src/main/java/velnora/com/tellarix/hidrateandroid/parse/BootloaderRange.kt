/*
 * Gives each bottle family a contiguous band of bootloader versions; the bands run from 1 upward
 * with no gaps or overlaps.
 */
package velnora.com.tellarix.hidrateandroid.parse

enum class BootloaderRange(val range: IntRange) {
    UNKNOWN_RANGE(100..Int.MAX_VALUE),
    NORDIC_LARGE(90..99),
    NORDIC_SMALL(80..89),
    CYPRUS_LARGE(70..79),
    CYPRUS_REVISED_UNRELEASED(60..69),
    CYPRUS_SMALL(50..59),
    REVISED_V3(40..49),
    ORIGINAL_V3(30..39),
    NFC(20..29),
    MYSTERY_V3(11..19),
    EARLY_V3(8..10),
    V2(4..7),
    V1(1..3);
}
