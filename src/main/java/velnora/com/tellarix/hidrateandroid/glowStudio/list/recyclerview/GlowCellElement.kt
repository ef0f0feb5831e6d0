/*
 * Models the entries of a glow list: a saved glow with its colors, color id, grouping section and
 * selection flag, or one fixed entry for creating a new glow. Both kinds share an id and a mutable
 * selected flag, so a list can track its choice by id.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview

import velnora.com.tellarix.hidrateandroid.utils.StringOrResValue

sealed class GlowCellElement(
    open val id: String,
    open var selected: Boolean
) {

    data class Glow(
        override val id: String,
        override var selected: Boolean = false,
        val name: StringOrResValue,
        val colors: Colors,
        val colorId: Int,
        val section: Section
    ) : GlowCellElement(id, selected) {
        /**
         * Default and Custom carry exactly two colors, while Rainbow and Telink carry a list of
         * any length, and Telink also has a pattern id.
         */
        sealed class Colors {
            data class Default(val colorOne: Int, val colorTwo: Int) : Colors()
            data class Custom(val colorOne: Int, val colorTwo: Int) : Colors()
            data class Rainbow(val colors: List<Int>) : Colors()
            data class Telink(val patternId: String, val colors: List<Int>) : Colors()
        }

        enum class Section {
            DEFAULT,
            SPECIAL,
            CUSTOM
        }
    }


    /**
     * As an object there is only one instance, with id "create", and it starts unselected.
     */
    object CreateGlow : GlowCellElement("create", false)
}
