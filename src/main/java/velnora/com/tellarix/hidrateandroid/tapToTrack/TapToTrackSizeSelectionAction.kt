/*
 * Actions for the tap-to-track size selection flow. InsertBottle carries the bottle, chosen size
 * and update flag, and the success action echoes that flag back.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

sealed class TapToTrackSizeSelectionAction {
    data class BottleInsertedSuccessfully(val update: Boolean) : TapToTrackSizeSelectionAction()
    object BottleError : TapToTrackSizeSelectionAction()
    data class InsertBottle(val tellarixBottle: TellarixBottle, val size: Int, val update: Boolean) : TapToTrackSizeSelectionAction()
}
