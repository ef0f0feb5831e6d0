/*
 * Pairs a liquid with whether it is currently chosen in the sheet.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail.sheet

import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

data class DrinkLogBottomSheetItem(
  val liquid: TellarixLiquid,
  val selected: Boolean
)
