/*
 * Wraps the settings rows in a start-aligned column with 16dp horizontal padding, as one lazy list
 * item. Drawing the rows and dispatching their actions is left to SettingsList, which receives the
 * list and the handler unchanged.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ContentStateList(
    settingsList: List<SettingsItem>,
    actionHandler: (SettingsViewModel.SettingAction) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsList(settings = settingsList, actionHandler = actionHandler)
    }
}
