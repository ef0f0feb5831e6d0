/*
 * Holds a user's liquid and quick-add preferences plus an alcohol flag, and converts them to and
 * from JSON strings through Moshi for the TellarixUserSettings record. filterLiquids and
 * filterLiquidsWithoutSorting choose which liquids to show, reading visibility through the
 * companion's getVisible extension. toTellarixUserSettings serializes both preference lists, and
 * the companion's FromJson extensions rebuild them, dropping entries that lack required fields.
 */
package velnora.com.tellarix.hidrateandroid.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import velnora.com.tellarix.hidrateandroid.api.models.LiquidPreferencesObject
import velnora.com.tellarix.hidrateandroid.api.models.LiquidPreferencesRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.QuickAddPreferencesObject
import velnora.com.tellarix.hidrateandroid.api.models.QuickAddPreferencesRequestObject
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixUserSettings
import java.io.IOException
import java.lang.reflect.ParameterizedType

data class UserSettings(
    val objectId: String,
    val liquidPreferences: List<LiquidPreference>,
    val quickAddPreferences: List<QuickAddPreference>,
    var hideAlcohol: Boolean
) {

    /**
     * Puts liquids named in liquidPreferences first, in preference order, and keeps the rest in
     * input order after them; for example, prefs [TEA, WATER] and liquids [WATER, COFFEE, TEA]
     * give [TEA, WATER, COFFEE]. Only the first liquid of a type is moved, so later duplicates
     * stay in the tail.
     */
    fun filterLiquids(liquids: List<TellarixLiquid>, isNotSettings: Boolean): List<TellarixLiquid> {
        var mutableLiquids = liquids.toMutableList()

        val allPrefsSorted = mutableListOf<TellarixLiquid>()

        for (pref in liquidPreferences) {
            val curLiquid = mutableLiquids.find { it.type == pref.type }
            curLiquid?.let {
                allPrefsSorted.add(it)
                mutableLiquids.remove(it)
            }
        }

        allPrefsSorted.addAll(mutableLiquids)
        mutableLiquids = allPrefsSorted

        // filter out deprecated liquids
        mutableLiquids = mutableLiquids.filterNot { it.deprecated }.toMutableList()

        // When false, the visibility and alcohol filters are skipped, leaving every non-deprecated
        // liquid.
        if (isNotSettings) {
            // not settings, filter out any that should not be visible
            mutableLiquids = mutableLiquids.filter { liquidPreferences.getVisible(it.type) }.toMutableList()
            // filter out alcohol if needed
            if (!hideAlcohol) {
                mutableLiquids = mutableLiquids.filter { it.alcohol <= 0.0f }.toMutableList()
            }
        }

        // An empty result falls back to the first input liquid, even a deprecated or hidden one,
        // so the result is empty only when the input is.
        if (mutableLiquids.isEmpty()) {
            val otherLiquids = mutableLiquids.toMutableList()
            liquids.firstOrNull()?.let { otherLiquids.add(it) }
            return otherLiquids
        }

        return mutableLiquids
    }

    /**
     * Applies the same filters and fallback as filterLiquids but keeps the input order.
     */
    fun filterLiquidsWithoutSorting(liquids: List<TellarixLiquid>, isNotSettings: Boolean): List<TellarixLiquid> {
        // filter out deprecated liquids
        var mutableLiquids = liquids.toMutableList().filterNot { it.deprecated }.toMutableList()

        if (isNotSettings) {
            // not settings, filter out any that should not be visible
            mutableLiquids = mutableLiquids.filter { liquidPreferences.getVisible(it.type) }.toMutableList()
            // filter out alcohol if needed
            if (!hideAlcohol) {
                mutableLiquids = mutableLiquids.filter { it.alcohol <= 0.0f }.toMutableList()
            }
        }

        if (mutableLiquids.isEmpty()) {
            val otherLiquids = mutableLiquids.toMutableList()
            liquids.firstOrNull()?.let { otherLiquids.add(it) }
            return otherLiquids
        }

        return mutableLiquids
    }

    /**
     * Both lists become JSON strings, and hideAlcohol is written inside the liquid-preferences
     * JSON rather than passed as a separate field.
     */
    fun toTellarixUserSettings(moshi: Moshi): TellarixUserSettings {
        return TellarixUserSettings(
            this.objectId,
            this.liquidPreferences.toLiquidPrefsJson(moshi, hideAlcohol),
            this.quickAddPreferences.toQuickAddPrefsJson(moshi)
        )
    }

    companion object {
        fun List<LiquidPreference>.toLiquidPrefsJson(moshi: Moshi, hideAlcohol: Boolean): String {
            val adapter = moshi.adapter(LiquidPreferencesRequestObject::class.java)
            val liquidPrefsData = this.map {
                LiquidPreferencesObject(
                    it.type,
                    it.visible,
                    it.hydrationImpact
                )
            }
            val ob = LiquidPreferencesRequestObject(liquidPrefsData, hideAlcohol)
            return adapter.toJson(ob)
        }

        /**
         * Entries without a type are dropped; a missing visible value defaults to true and a
         * missing hydrationImpact defaults to 1.0.
         */
        private fun LiquidPreferencesRequestObject.getLiquidPrefs(): List<LiquidPreference>? {
            return prefs?.mapNotNull { prefsData ->
                val type = prefsData.type ?: return@mapNotNull null
                LiquidPreference(type, prefsData.visible ?: true, prefsData.hydrationImpact ?: 1.0f)
            }
        }

        /**
         * Returns the preferences with the alcohol flag. Any parse exception is printed and gives
         * (null, false), and a JSON null gives the same.
         */
        fun String.toLiquidPrefsFromJson(moshi: Moshi): Pair<List<LiquidPreference>?, Boolean> {
            try {
                val adapter = moshi.adapter(LiquidPreferencesRequestObject::class.java)
                val fromJson = adapter.fromJson(this) ?: return Pair(null, false)
                val liquidPrefsData = fromJson.getLiquidPrefs()
                // A non-blank document that parses but has no prefs list goes through
                // migrateLiquidPrefs, and its flag is reported as false.
                return if (liquidPrefsData == null && !this.isBlank()) {
                    Pair(migrateLiquidPrefs(moshi), false)
                } else {
                    Pair(liquidPrefsData, fromJson.hideAlcohol ?: false)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return Pair(null, false)
            }
        }

        /**
         * Ignores the receiver text and parses a fixed map of type name to integer impact. Each
         * entry becomes a visible preference, so COFFEE: 0 gives LiquidPreference("COFFEE", true,
         * 0.0f).
         */
        @Throws(IOException::class)
        private fun migrateLiquidPrefs(moshi: Moshi): List<LiquidPreference>? {
            // Int::class.javaObjectType yields java.lang.Integer, because generic map values must
            // be boxed types.
            val type: ParameterizedType = Types.newParameterizedType(MutableMap::class.java, String::class.java, Int::class.javaObjectType)
            val adapter = moshi.adapter<Map<String, Int>>(type)
            val json = "{ \"COFFEE\": 0 }"
            val hydrationMap = adapter.fromJson(json)
            return hydrationMap?.map {
                LiquidPreference(it.key, true, it.value.toFloat())
            }
        }

        fun List<QuickAddPreference>.toQuickAddPrefsJson(moshi: Moshi): String {
            val adapter = moshi.adapter(QuickAddPreferencesRequestObject::class.java)
            val quickAddPrefsData = this.map {
                QuickAddPreferencesObject(
                    it.type,
                    it.sizeMl
                )
            }
            val ob = QuickAddPreferencesRequestObject(quickAddPrefsData)
            return adapter.toJson(ob)
        }

        /**
         * Unlike toLiquidPrefsFromJson, this does not catch parse errors, so malformed JSON throws
         * to the caller; entries missing a type or size are dropped.
         */
        fun String.toQuickAddPrefsFromJson(moshi: Moshi): List<QuickAddPreference>? {
            val adapter = moshi.adapter(QuickAddPreferencesRequestObject::class.java)
            val fromJson = adapter.fromJson(this)
            return fromJson?.prefs?.mapNotNull { prefsData ->
                val type = prefsData.type ?: return@mapNotNull null
                val size = prefsData.size ?: return@mapNotNull null
                QuickAddPreference(type, size)
            }
        }

        /**
         * A type with no preference entry counts as visible, and if several entries share a type,
         * the first one wins.
         */
        fun List<LiquidPreference>.getVisible(type: String?): Boolean {
            return firstOrNull { it.type == type }?.visible ?: true
        }

        /**
         * Defaults to true when no entry matches the type, and otherwise uses the first matching
         * entry.
         */
        fun List<LiquidPreference>.countsTowardsGoal(type: String?): Boolean {
            return firstOrNull { it.type == type }?.countsTowardsGoal() ?: true
        }
    }
}
