/*
 * Lists the three modes of the drink list: normal, visibility and reorder.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

enum class DrinkListMode {
    NORMAL,
    VISIBILITY,
    REORDER
}
