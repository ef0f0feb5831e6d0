/*
 * Chooses the settings screen body from its current state: a loading view, the content view, or an
 * error view. Every branch receives the scaffold padding, but only the content branch also gets
 * the context and the action handler; the other two take padding alone.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.tellarix.exhaustive

@Composable
internal fun SettingsScreenContent(
    paddingValues: PaddingValues,
    state: SettingsViewModel.SettingState,
    context: Context,
    actionHandler: (SettingsViewModel.SettingAction) -> Unit
) {
    when (state) {
        SettingsViewModel.SettingState.Loading -> LoadingState(paddingValues = paddingValues)
        is SettingsViewModel.SettingState.Content -> ContentState(
            context = context,
            paddingValues = paddingValues,
            state = state,
            actionHandler = actionHandler
        )
        SettingsViewModel.SettingState.Error -> ErrorState(paddingValues = paddingValues)
    }.exhaustive
}
