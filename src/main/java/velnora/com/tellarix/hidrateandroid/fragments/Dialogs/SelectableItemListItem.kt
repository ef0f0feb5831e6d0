/*
 * Composable that, when the option list contains the localized female label, draws a 10 dp spacer
 * and an info row whose click opens an explanatory alert dialog.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R

class SelectableItemListItem(private val items: List<String>,) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The match is against the string resolved for the current locale, so items must hold
        // localized labels, not resource keys; with no match nothing is drawn.
        if(items.contains(stringResource(id = R.string.settings_personal_info_female))){
            Spacer(modifier = Modifier.height(10.dp))
            InfoRow() {
                DialogUtils.showAlertDialog(
                    title = R.string.sex_setting_title,
                    stringId = R.string.sex_info_explanation,
                    positiveButtonText = R.string.got_it,
                    isCritical = false
                )
            }
        }
    }
}
