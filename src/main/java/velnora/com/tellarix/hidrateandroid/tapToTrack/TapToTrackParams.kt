/*
 * Pairs a bottle with whether it was newly built rather than found in storage.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

data class TapToTrackParams(val newBottle: Boolean, val bottle: TellarixBottle)
