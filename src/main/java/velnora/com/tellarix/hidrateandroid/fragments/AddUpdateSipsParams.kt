/*
 * Carries a replaceable list of sips for one day, with a sync-error flag and total defaulting to
 * off and zero.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

data class AddUpdateSipsParams (var sips: List<TellarixSip>, val day: TellarixDay, val syncError: Boolean = false, val errorTotal: Float = 0f)
