/*
 * Picks one string from a map keyed by locale strings such as en_US, using the device's ordered
 * locale list. An exact match on one of the first three locales wins first, then a language-prefix
 * match on the same three. After that it falls back to the en_US entry, then to any entry, then to
 * an empty string.
 */
package velnora.com.tellarix.hidrateandroid.utils

import androidx.core.os.LocaleListCompat
import kotlin.text.startsWith

fun getTextForLocale(localeList: LocaleListCompat, localeNames: Map<String, String>): String {
    return getPreferredLocale(localeList, localeNames) ?: getFallbackLocale(localeList, localeNames)
}

private fun getPreferredLocale(localeList: LocaleListCompat, localeNames: Map<String, String>): String? {
    // A single-entry map is returned whatever the locales are.
    if (localeNames.size == 1) {
        return localeNames.values.first()
    }
    // With an empty locale list and no en_US key, this falls through to return null, and the
    // fallback picks the first value instead.
    if (localeList.size() == 0 && localeNames.containsKey(ENGLISH_FALLBACK)) {
        return localeNames[ENGLISH_FALLBACK]
    }
    if (localeList.size() >= 1) {
        val locale = localeList.get(0)
        // "$locale" is Locale.toString(), so a device locale of fr_FR matches only the exact key
        // fr_FR here, not fr.
        if (localeNames.containsKey("$locale")) {
            return localeNames["$locale"]
        }
    }
    if (localeList.size() >= 2) {
        val locale = localeList.get(1)
        if (localeNames.containsKey("$locale")) {
            return localeNames["$locale"]
        }
    }
    if (localeList.size() >= 3) {
        val locale = localeList.get(2)
        if (localeNames.containsKey("$locale")) {
            return localeNames["$locale"]
        }
    }
    return null
}

private fun getFallbackLocale(localeList: LocaleListCompat, localeNames: Map<String, String>): String {
    if (localeList.size() >= 1) {
        tryToFindPreferredLanguage(0, localeList, localeNames)?.let { return it }
    }
    if (localeList.size() >= 2) {
        tryToFindPreferredLanguage(1, localeList, localeNames)?.let { return it }
    }
    if (localeList.size() >= 3) {
        tryToFindPreferredLanguage(2, localeList, localeNames)?.let { return it }
    }
    // An empty map gives an empty string.
    return localeNames[ENGLISH_FALLBACK] ?: localeNames.values.firstOrNull().orEmpty()
}

private fun tryToFindPreferredLanguage(
    index: Int,
    localeList: LocaleListCompat,
    localeNames: Map<String, String>
): String? {
    val currentLocale = localeList.get(index)
    // A null locale is treated as en_US, so only keys starting with en_US match.
    val shortLanguageCode = currentLocale?.language ?: ENGLISH_FALLBACK
    // findLast takes the last key in the map's iteration order that starts with the code. For
    // example, language fr picks whichever of fr_CA and fr_FR comes later.
    val matchingLocalizationKey = localeNames.keys.findLast {
        it.startsWith(shortLanguageCode)
    }
    return matchingLocalizationKey?.let { localeNames[it] }
}

private const val ENGLISH_FALLBACK = "en_US"
