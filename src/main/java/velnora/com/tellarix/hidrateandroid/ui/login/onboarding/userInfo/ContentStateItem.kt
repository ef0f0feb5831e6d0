/*
 * Draws a lazy-list item for the content state: a column padded by the standard side margin,
 * holding a 48 dp spacer and then an onboarding footer. The footer's enabled flag comes from the
 * content state, and its action is built from the caller's action handler.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardFooter
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterState

/**
 * Because this is an extension on LazyItemScope, it can only be called inside a lazy list item.
 */
@Composable
internal fun LazyItemScope.ContentStateItem(
  content: ParameterState.Content,
  actionHandler: (ParameterAction) -> Unit,
) {
  Column(
    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_side_margin)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The fixed gap comes before the footer.
    Spacer(modifier = Modifier.height(48.dp))
    // remember is keyed on actionHandler, so the action object is rebuilt only when the handler
    // instance changes. Otherwise it stays the same across recompositions.
    OnboardFooter(
      stringResource(R.string.continue_button_text),
      buttonEnabled = content.isButtonEnabled,
      action = remember(actionHandler) { ContentStateContinueLambda(actionHandler) },
    )
  }
}
