/*
 * Renders the glow reminder body by choosing one composable for each view-model state and giving
 * it the caller's padding. The state and action handler are fixed at construction, so each new
 * state needs a new instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.tellarix.exhaustive

internal class GlowReminderBody(
    private val state: GlowReminderViewModel.GlowReminderState,
  private val actionHandler: (GlowReminderViewModel.GlowReminderAction) -> Unit
) {

  @Composable
  fun invoke(paddingValues: PaddingValues) {
    // Only the Content branch receives the state and action handler, so user actions can originate
    // only there; Loading and Error get padding alone.
    when (state) {
      GlowReminderViewModel.GlowReminderState.Loading -> LoadingState(paddingValues)
      is GlowReminderViewModel.GlowReminderState.Content -> ContentState(
          paddingValues,
          state,
          actionHandler
      )
      GlowReminderViewModel.GlowReminderState.Error -> ErrorState(paddingValues)
    }.exhaustive
  }
}
