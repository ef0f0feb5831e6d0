/*
 * Maps glow cell kinds to integer view types using the enum ordinal.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview

enum class GlowCellType {
    ELEMENT_GLOW,
    ELEMENT_ADD_GLOW;

    companion object {
        /**
         * For example, 1 gives ELEMENT_ADD_GLOW and 2 gives null. Reordering the constants changes
         * these numbers.
         */
        fun valueOf(viewType: Int): GlowCellType? {
            for (type in values()) {
                if(type.ordinal == viewType) return type
            }
            return null
        }
    }
}
