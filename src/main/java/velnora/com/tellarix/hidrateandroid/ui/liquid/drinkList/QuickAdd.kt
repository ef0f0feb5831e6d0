/*
 * Pairs a liquid with an amount in millilitres and a loading flag for quick-add entries, and
 * supplies three preset water entries of 500, 355 and 240 ml. The presets share one liquid built
 * from private constants. toQuickAddPreference reduces an entry to the liquid's type string and
 * the amount, dropping the other liquid fields and the loading flag.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import velnora.com.tellarix.hidrateandroid.models.QuickAddPreference
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

/**
 * A model object holding a liquid and an amount to quickly add
 */
data class QuickAdd(
        val liquid: TellarixLiquid,
        val amountMl: Float,
        val isLoading: Boolean = false
) {
    /**
     * The water liquid is built once when the companion object is first used, so every entry in
     * Defaults holds the same instance.
     */
    companion object {
        private const val WATER_LIQUID_ID = "D3c9GmwlqS"
        private const val WATER_LIQUID_NAME = "Water"
        private const val WATER_DEV_IMAGE_URL = "https://liquid-images.example/liquidTypes/DEV/water.png"
        private const val WATER_LIQUID_TYPE = "WATER"
        private const val WATER_LIQUID_VISIBILITY = "STANDARD"
        private const val WATER_LIQUID_COLOR_1 = "61E4FF"
        private const val WATER_LIQUID_COLOR_2 = "32C5FF"

        private val WaterLiquid = TellarixLiquid(
                objectId = WATER_LIQUID_ID,
                iso = "",
                name = WATER_LIQUID_NAME,
                type = WATER_LIQUID_TYPE,
                colorOne = WATER_LIQUID_COLOR_1,
                colorTwo = WATER_LIQUID_COLOR_2,
                visibility = WATER_LIQUID_VISIBILITY,
                alcohol = 0.0f,
                imageUrl = WATER_DEV_IMAGE_URL,
                deprecated = false,
                hydrationImpact = 1.0f,
                hot = false
        )
        //  A Constant after init
        val Defaults = listOf(
                QuickAdd(liquid = WaterLiquid, amountMl = 500f),
                QuickAdd(liquid = WaterLiquid, amountMl = 355f),
                QuickAdd(liquid = WaterLiquid, amountMl = 240f),
        )
    }
    /**
     * Only the liquid's type and the amount are kept, so two entries whose liquids differ only in
     * id or colour produce the same type and amount.
     */
    fun toQuickAddPreference() : QuickAddPreference {
        return QuickAddPreference(liquid.type, amountMl)
    }
}
