/*
 * The three display states of the tap-to-track size selection screen: loading, error and content.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

sealed class TapToTrackSizeSelectionState {
    object Loading : TapToTrackSizeSelectionState()
    object Error : TapToTrackSizeSelectionState()
    object Content : TapToTrackSizeSelectionState()
}
