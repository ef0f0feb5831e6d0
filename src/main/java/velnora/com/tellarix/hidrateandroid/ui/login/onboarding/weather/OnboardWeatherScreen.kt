/*
 * Renders the location step of onboarding. The screen composable wraps a Scaffold with an empty
 * top bar and passes its inner padding and the caller's action callback to ContentState.
 * ContentState shows a title and a description, then checks the fine-location permission during
 * composition. That result picks the footer label and decides whether a second button appears. The
 * footer reports a boolean, which is mapped to Continue or Skip and passed to actionHandler.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather

import android.Manifest
import android.content.pm.PackageManager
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardContent
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardFooter
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardHeader
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel.OnboardAction.Continue
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel.OnboardAction.Skip

/***
 * OnboardWeatherScreen.kt
 *
 * Onboarding's Location step is made up of a permission statement and a single permission handling
 * surface.
 *
 */

@Composable
fun OnboardWeatherScreen(
    actionHandler: (OnboardViewModel.OnboardAction) -> Unit
) {
    Surface(color = MaterialTheme.colors.background) {
        // The top bar slot is an empty lambda, so no bar content is drawn.
        Scaffold(
            Modifier.fillMaxSize(),
            topBar = {
            }
        ) { innerPadding ->
            ContentState(paddingValues = innerPadding, actionHandler = actionHandler)
        }
    }
}

@Composable
internal fun ContentState(
    paddingValues: PaddingValues,
    actionHandler: (OnboardViewModel.OnboardAction) -> Unit
) {
    // Contains location services request
    Column(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OnboardHeader(
            stringResource(R.string.onboarding_location_title)
        )
        OnboardContent {
            Text(
                stringResource(id = R.string.weather_api_description),
            )
        }

        // Get permissions check to determine existing state
        val context = LocalContext.current
        // This is a plain call, not observed Compose state, so a permission granted elsewhere
        // changes the footer only when this composable next recomposes.
        val needsLocationPermissions =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        // For example, with permission denied the label is enable_location_services and the second
        // button is shown; once granted, the label is continue_button_text and only one button
        // remains.
        val footerText = stringResource(
            id = if (needsLocationPermissions)
                R.string.enable_location_services
            else
                R.string.continue_button_text
        )
        // Keying remember on actionHandler keeps the same lambda across recompositions until a
        // different handler is passed in.
        OnboardFooter(
            footerText,
            showSecondButton = needsLocationPermissions,
            action = remember(actionHandler) {
                { continueProcessing ->
                    when (continueProcessing) {
                        // A true result from the footer becomes Continue, and false becomes Skip;
                        // the caller decides what each action does.
                        true -> actionHandler(Continue)
                        false -> actionHandler(Skip)
                    }
                }
            }
        )
    }
}
