/*
 * Two-valued bottom sheet position; Content defaults to COLLAPSED.
 */
package velnora.com.tellarix.hidrateandroid.history.log.state

enum class TellarixBottomSheetState {
    COLLAPSED,
    EXPANDED
}
