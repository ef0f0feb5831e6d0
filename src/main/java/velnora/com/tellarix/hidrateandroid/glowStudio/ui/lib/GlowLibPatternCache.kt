/*
 * Builds an offline copy of the glow pattern list. It downloads each pattern's small file one
 * after another, awaiting each before the next, and parses it into colors and pattern JSON. The
 * enriched response is then stored as JSON in OfflineCache, and the cache date is recorded.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import com.tellarix.networking.models.glowStudio.GlowPatternResponse
import com.squareup.moshi.Moshi

import velnora.com.tellarix.hidrateandroid.ble.telink.Color
import velnora.com.tellarix.hidrateandroid.ble.telink.PatternData
import velnora.com.tellarix.hidrateandroid.ble.telink.fetchFileContent
import velnora.com.tellarix.hidrateandroid.ble.telink.parseTelinkGlowPattern
import velnora.com.tellarix.hidrateandroid.utils.OfflineCache

import kotlinx.coroutines.rx2.await

suspend fun GlowLibViewModel.cacheGlowPatterns(patterns: GlowPatternResponse) {
    // Download pattern data for all patterns
    val patternData = patterns.result.map { pattern ->
        val colors: List<Color>
        val patternJson: String
        // Patterns without a small file URL stay in the list, with no colors and an empty pattern
        // JSON.
        if (pattern.smallPatternFile.url != null) {
            val patternContent = fetchFileContent(pattern.smallPatternFile.url!!).await()
            val pData = parseTelinkGlowPattern(patternContent)
            colors = pData?.colors ?: listOf()
            patternJson = Moshi.Builder().build().adapter(PatternData::class.java).toJson(pData)
        } else {
            colors = listOf()
            patternJson = ""
        }
        pattern.copy(colors = colors.map { it.value }, json = patternJson)
    }
    val cachedPatterns = patterns.copy(result = patternData)
    val json = Moshi.Builder().build().adapter(GlowPatternResponse::class.java).toJson(cachedPatterns)
    // The date is written only after the patterns, and never if any download or parse throws
    // first.
    OfflineCache.setGlowPatterns(application.applicationContext, json)
    // Cache updated date
    OfflineCache.setCachedInfoDate(application.applicationContext, "glow_patterns")
}
