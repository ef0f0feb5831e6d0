/*
 * Same 5-6-5 to 8-8-8 expansion as the Int version; masking after toInt drops the sign extension
 * of negative shorts.
 */
package velnora.com.tellarix.hidrateandroid.extensions

fun Short.rgb565To888(): Int {
    return ((this.toInt() and 0b0000000000011111) shl 3) or (this.toInt() and 0b111) or ((this.toInt() and 0b0000011111100000) shl 5) or ((this.toInt() and 0b01100000) shl 3) or ((this.toInt() and 0b1111100000000000) shl 8) or ((this.toInt() and 0b0011100000000000) shl 5)
}
