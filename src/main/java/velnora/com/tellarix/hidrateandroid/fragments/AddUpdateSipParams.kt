/*
 * Carries one sip with its day, plus a sync-error flag and error total that default to off and
 * zero.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

data class AddUpdateSipParams (val sip: TellarixSip, val day: TellarixDay, val syncError: Boolean = false, val errorTotal: Float = 0f)
