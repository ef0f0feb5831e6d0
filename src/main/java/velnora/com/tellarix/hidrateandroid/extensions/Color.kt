package velnora.com.tellarix.hidrateandroid.extensions

/**
 * Colours go to the bottle as RGB565: the top 5, 6 and 5 bits of red, green and blue. Alpha is
 * dropped, so opaque 0xFFFF8040 gives 0xFC08.
 */
fun argbToRgb565(argb: Int): Int = (argb and 0xFFFFFF).rgb888ToRgb565()

/**
 * The opaque ARGB colour of an RGB565 value, widened as rgb565To888 does: 0xFFFF gives 0xFFFFFFFF.
 */
fun rgb565ToArgb(rgb565: Int): Int = (0xFF shl 24) or (rgb565 and 0xFFFF).rgb565To888()

fun rgb565To888(rgb565: Short): Int = rgb565.rgb565To888()
