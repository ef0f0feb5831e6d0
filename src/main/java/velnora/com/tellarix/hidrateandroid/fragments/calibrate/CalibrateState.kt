/*
 * Calibration screen state holding the current progress value.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

sealed class CalibrateState {

    data class Content(
        var progress: Int
    ): CalibrateState()
}
