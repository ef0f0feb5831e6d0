/*
 * Renders an onboarding step where the user sets wake and sleep times, driven only by a state
 * object and one action callback. OnboardWakeSleepScreen picks a body from the state's subtype: a
 * spinner while loading, a generic error message, or the content. The content shows a header whose
 * title depends on notification permission, a rounded card with two tappable rows for wake and
 * sleep time, and a continue footer. Every tap goes back to actionHandler as an
 * OnboardReminderAction, and the screen keeps no state of its own, showing whatever times the
 * state carries.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.tellarix.exhaustive
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardContent
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardFooter
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardHeader
import velnora.com.tellarix.hidrateandroid.ui.login.misc.RoundedDivider
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel.OnboardReminderAction

/**
 * Only the Content branch receives the state itself, smart-cast so its fields can be read; Loading
 * and Error need nothing but the scaffold padding.
 */
@Composable
fun OnboardWakeSleepScreen(
    state: OnboardWakeSleepViewModel.OnboardReminderState,
    actionHandler: (OnboardReminderAction) -> Unit
) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {}
        ) { paddingValues ->
            when (state) {
                is OnboardWakeSleepViewModel.OnboardReminderState.Loading -> LoadingState(paddingValues)
                is OnboardWakeSleepViewModel.OnboardReminderState.Error -> ErrorState(paddingValues)
                is OnboardWakeSleepViewModel.OnboardReminderState.Content -> ContentState(
                    paddingValues,
                    state,
                    actionHandler
                )
            }.exhaustive
        }
    }
}

/**
 * Lays out header, card and footer top to bottom. Only the horizontal side margin is applied here,
 * not the scaffold paddingValues that the loading and error bodies use.
 */
@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    content: OnboardWakeSleepViewModel.OnboardReminderState.Content,
    actionHandler: (OnboardReminderAction) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title follows hasNotificationPermission: true shows title_1 and false shows title_2.
        OnboardHeader(
            title = if (content.hasNotificationPermission) {
                stringResource(R.string.onboard_notification_title_1)
            } else {
                stringResource(R.string.onboard_notification_title_2)
            }
        )
        OnboardContent {
            WakeSleepMenu(state = content, actionHandler = actionHandler)

        }
        // The footer hands a Boolean to its action, and Continue is sent only when that value is
        // true. A false callback does nothing.
        OnboardFooter(stringResource(R.string.continue_button_text), false, action = {
            if (it) {
                actionHandler(OnboardReminderAction.Continue)
            }
        })
    }
}

/**
 * Draws both rows on one card background with 20dp corners. The first row gets index 0 and the
 * second gets index 2, so their clip shapes round the top and bottom corners to match the card.
 */
@Composable
fun WakeSleepMenu(
    state: OnboardWakeSleepViewModel.OnboardReminderState.Content,
    actionHandler: (OnboardReminderAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.card_background),
                RoundedCornerShape(20.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null wakeTime is shown as an empty string, so the row still shows its label with a
        // blank value on the right.
        WakeSleepItem(
            index = 0,
            icon = R.drawable.ic_sun,
            text = stringResource(id = R.string.wake),
            desc = state.wakeTime ?: "",
            action = OnboardReminderAction.WakeTimeClicked,
            actionHandler = actionHandler
        )

        RoundedDivider()

        // This must be 2 rather than 1, because WakeSleepItem rounds the bottom corners only for
        // index 2. Passing 1 would fall into the else branch and give a square-cornered
        // RectangleShape.
        WakeSleepItem(
            index = 2,
            icon = R.drawable.ic_sleep,
            text = stringResource(id = R.string.sleep),
            desc = state.sleepTime ?: "",
            action = OnboardReminderAction.SleepTimeClicked,
            actionHandler = actionHandler
        )
    }
}

/**
 * A fixed 70dp row that sends its single action when tapped. Clipping comes before clickable so
 * the press ripple stays inside the rounded shape. Padding comes after clickable so the whole row,
 * padding included, is the touch target.
 */
@Composable
fun WakeSleepItem(
    index: Int,
    icon: Int,
    text: String,
    desc: String,
    action: OnboardReminderAction,
    actionHandler: (OnboardReminderAction) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(
                when (index) {
                    0 -> {
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    }
                    2 -> {
                        RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
                    }
                    else -> {
                        RectangleShape
                    }
                }
            )
            .clickable { actionHandler(action) }
            .padding(vertical = 16.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so its null contentDescription leaves the label text to describe
        // the row. It is tinted with the text color so it matches the labels.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.text_color)
        )
        // weight(1f) makes the label take all remaining width, which pushes the time value to the
        // row's end edge.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold)
        )
        Text(
            text = desc,
            modifier = Modifier,
            style = TellarixTypography.normal.copy(fontWeight = FontWeight.Normal)
        )
    }
}

/**
 * Centers the progress spinner in the full area inside the scaffold padding.
 */
@Composable
private fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Shows only a centered static message, and no action is sent from this state.
 */
@Composable
private fun ErrorState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.generic_error))
    }
}
