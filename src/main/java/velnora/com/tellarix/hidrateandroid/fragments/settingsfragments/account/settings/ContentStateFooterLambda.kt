/*
 * Draws one lazy list item for the settings screen: a full-width, centred line showing the version
 * and build from the content state, then the settings footer beneath it. A 20dp gap sits above the
 * version text and an 8dp gap sits between it and the footer.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R

@Composable
internal fun LazyItemScope.ContentStateFooter(
    state: SettingsViewModel.SettingState.Content,
    context: Context?
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The format arguments are passed as version then build, so the app_version resource must
        // use them in that order.
        Text(
            text = stringResource(R.string.app_version, state.version, state.build),
            modifier = Modifier.fillMaxWidth(),
            style = TellarixTypography.small.copy(textAlign = TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The footer is only shown when a context is available
        context?.let { SettingsFooter(it) }
    }
}
