/*
 * Carries a day list and a flag for whether to refresh days.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

data class UpdateDaysParam(val day : List<TellarixDay>, val refreshDays : Boolean = false)
