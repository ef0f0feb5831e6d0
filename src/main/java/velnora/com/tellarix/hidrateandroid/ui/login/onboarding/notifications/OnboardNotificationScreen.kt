/*
 * Shows the onboarding notifications step as a full-screen Scaffold holding a column with a
 * header, an animation and a footer. The footer's label and the flag passed to it depend on
 * whether the device runs Android 13 or later and still lacks the POST_NOTIFICATIONS permission.
 * The footer's click callback gives a boolean, which is mapped to a Continue or Skip action and
 * passed to the caller's actionHandler. The screen keeps no state of its own.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.notifications

import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.NotificationsAnimation
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardContent
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardFooter
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardHeader
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel

@Composable
fun OnboardNotificationsScreen(
    actionHandler: (OnboardViewModel.OnboardAction) -> Unit
) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                // No top bar is necessary
            },
            content = { paddingValues ->
                ContentState(paddingValues, actionHandler)
            }
        )
    }
}

/**
 * paddingValues from the Scaffold is accepted here, while the Column only gets horizontal side
 * margins.
 */
@Composable
internal fun ContentState(
    paddingValues: PaddingValues,
    actionHandler: (OnboardViewModel.OnboardAction) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OnboardHeader(
            title = stringResource(id = R.string.onboard_notification_title)
        )

        OnboardContent {
            NotificationsAnimation()
        }

        // The context is read during composition, so the permission check runs again whenever
        // ContentState recomposes.
        val context = LocalContext.current
        // The permission prompt is only needed on Android 13+ when it hasn't been granted yet
        val displayPermissionButton =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED

        // On Android 12 the version check is false whatever the permission state, so the flag is
        // false and the label is continue_button_text. On Android 13 without the grant, the label
        // is enable_notifications.
        OnboardFooter(
            stringResource(id = if (displayPermissionButton) R.string.enable_notifications else R.string.continue_button_text),
            displayPermissionButton
        ) { userClickedContinue ->
            if (userClickedContinue) {
                actionHandler(OnboardViewModel.OnboardAction.Continue)
            } else {
                actionHandler(OnboardViewModel.OnboardAction.Skip)
            }
        }
    }
}
