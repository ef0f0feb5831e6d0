/*
 * Parses glow pattern JSON into PatternData, falling back to the bundled small blaze pattern
 * whenever parsing throws.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.Moshi

internal fun parseTelinkGlowPattern(json: String): PatternData? {
    return try {
        val moshi = Moshi.Builder().build()
        moshi.adapter(PatternData::class.java).fromJson(json)
    } catch (t: Exception) {
        // A JSON null literal returns null from the try block and never reaches this fallback.
        Moshi.Builder().build().adapter(PatternData::class.java).fromJson(getSmallBlaze())
    }
}
