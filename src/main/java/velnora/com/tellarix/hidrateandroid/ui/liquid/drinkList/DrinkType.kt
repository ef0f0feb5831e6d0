/*
 * Holds one liquid with flags for counting towards the goal, visibility, selection and loading;
 * visible and selected can be changed in place.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

data class DrinkType(
    val liquid: TellarixLiquid,
    val countTowardsGoal: Boolean,
    var visible: Boolean,
    var selected: Boolean,
    val isLoading: Boolean,
)
