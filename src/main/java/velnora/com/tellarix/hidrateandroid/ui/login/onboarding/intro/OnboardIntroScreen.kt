/*
 * Shows the intro step of onboarding as a full-size background Surface holding a Scaffold with an
 * empty top bar. Its content is a column that stacks a header with localized title and
 * description, a body block and a footer. The footer reports a boolean, which becomes a Continue
 * or Skip action sent to the caller's handler. The screen keeps no state of its own and only
 * passes the user's choice outward.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardContent
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardFooter
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardHeader
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel.OnboardAction

/**
 * The caller owns what happens next, since every action from this screen reaches it only through
 * actionHandler.
 */
@Composable
internal fun OnboardIntroScreen(
    actionHandler: (OnboardAction) -> Unit
) {

    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {},
            content = { ContentState(it, actionHandler) }
        )
    }
}

@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    actionHandler: (OnboardAction) -> Unit
) {
    // The horizontal margin comes from the shared side-margin dimension, and children are stacked
    // from the top-start corner.
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OnboardHeader(
            title = stringResource(id = R.string.onboard_intro_title),
            desc = stringResource(id = R.string.onboard_intro_desc)
        )
        // Runs in this Column's scope so the content can use column-scoped modifiers such as
        // weight.
        OnboardContent({
            Text(text = "Content with links to www.team-site.example/team")
        })

        // Continue on a positive footer action, otherwise skip
        val onFooterAction = remember(actionHandler) {
            { isContinue: Boolean ->
                if (isContinue) actionHandler.invoke(OnboardAction.Continue)
                else actionHandler.invoke(OnboardAction.Skip)
            }
        }
        // The footer callback is remembered with actionHandler as its key, so the same lambda
        // instance is reused across recompositions until a different handler is passed.
        OnboardFooter(
            action = onFooterAction
        )
    }
}
