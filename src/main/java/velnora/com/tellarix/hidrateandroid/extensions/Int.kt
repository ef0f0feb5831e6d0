/*
 * Formats counts compactly with k or m suffixes, and converts colours between packed 5-6-5 and
 * 8-8-8 RGB layouts.
 */
package velnora.com.tellarix.hidrateandroid.extensions

fun Int.toShortDisplay(): String {
    return when {
        this < THOU -> this.toString() /* hundred */
        this < MILL -> makeDecimal(this, THOU, "k")
        // Ints of a billion or more fall through to the else branch and print in full.
        this < BILL -> makeDecimal(this, MILL, "m")
        else -> this.toString()
    }
}

private fun makeDecimal(value: Int, div: Long, suffix: String): String {
    // Keeps one decimal digit. 1500 gives t=15, a=1, b=5 and prints 1.5k, while 12300 gives a=12,
    // so the decimal is dropped and it prints 12k.
    val t = value / (div / 10L)
    val a = t / 10L
    val b = t % 10L

    return if (b != 0L && a < 10L) {
        String.format("%d.%d%s", a, b, suffix)
    } else {
        String.format("%d%s", a, suffix)
    }
}

fun Int.rgb565To888(): Int {
    // Moves the red, green and blue fields to the top of their 8-bit channels and fills each
    // channel's lower bits from that field's own low bits.
    return ((this and 0b1111100000000000) shl 8) or ((this and 0b0011100000000000) shl 5) or ((this and 0b0000011111100000) shl 5) or ((this and 0b01100000) shl 3) or ((this and 0b0000000000011111) shl 3) or (this and 0b111)
}

fun Int.rgb888ToRgb565(): Int {
    // Keeps the top 5, 6 and 5 bits of red, green and blue.
    return ((this and 0xF80000) shr 8) or ((this and 0xFC00) shr 5) or ((this and 0xF8) shr 3)
}

const val THOU = 1000L
const val MILL = 1000 * THOU
const val BILL = 1000 * MILL
