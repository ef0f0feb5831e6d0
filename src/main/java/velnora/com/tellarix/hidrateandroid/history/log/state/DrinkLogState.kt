/*
 * Models the drink log screen as exactly one of three states: loading, error or content. Content
 * holds the sip items and liquids, the edit-mode selections and the running totals. Every Content
 * field except the selected day or month has a default, so a Content can be built from that value
 * alone.
 */
package velnora.com.tellarix.hidrateandroid.history.log.state

import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

sealed class DrinkLogState {
    object Loading : DrinkLogState()

    data class Content(
        val allSipItems: List<DrinkLogItem> = emptyList(),
        val liquids: List<TellarixLiquid> = emptyList(),
        val isMetric: Boolean = false,
        val inEditMode: Boolean = false,
        val revealedCards: List<String> = emptyList(),
        val checkedSips: List<TellarixSip> = emptyList(),
        val sumOfSelectedSips: Float = 0f,
        val sumOfAllSips: Float = 0f,
        val sumOfAllSipsWithHydrationImpact: Float = 0f,
        val bottomSheetState: TellarixBottomSheetState = TellarixBottomSheetState.COLLAPSED,
        val currentlySelectedDayOrMonth: DayOrMonth
    ) : DrinkLogState()

    object Error : DrinkLogState()
}
