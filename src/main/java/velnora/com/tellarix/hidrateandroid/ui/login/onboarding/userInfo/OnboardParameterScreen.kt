/*
 * Renders the onboarding parameter screen from a ParameterState, choosing between a content list,
 * a centred spinner and an error message. OnboardParameterScreen picks the branch, and
 * ContentState lays out two lazy items that hand the same state and actionHandler down to their
 * row builders. Rows never change state themselves: each click only sends a ParameterAction to
 * actionHandler, so the caller owns state and must supply a new ParameterState for any change to
 * appear.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.NormalSwitch

/**
 * Shows the loading view only for Loading and the list only for Content; any other ParameterState
 * falls to the generic error view.
 */
@Composable
fun OnboardParameterScreen(
    state: OnboardParameterViewModel.ParameterState,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {}
        ) { paddingValues ->
            when (state) {
                is OnboardParameterViewModel.ParameterState.Content -> ContentState(paddingValues, state, actionHandler)
                is OnboardParameterViewModel.ParameterState.Loading -> LoadingState(paddingValues)
                else -> ErrorState(paddingValues)
            }
        }
    }
}

@Composable
internal fun ContentState(
    paddingValues: PaddingValues,
    content: OnboardParameterViewModel.ParameterState.Content,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    val lazyColumnListState = rememberLazyListState()

    // SpaceBetween places the two items at opposite ends when the list is shorter than the screen
    // and has no effect once it scrolls.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp),
        state = lazyColumnListState,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        item {
            ContentStateFirst(content, actionHandler)
        }

        item {
            ContentStateSecond(content, actionHandler)
        }
    }
}

/**
 * Draws one tappable row whose corner shape depends on its position among neighbouring rows. A tap
 * forwards the given action unchanged to actionHandler.
 */
@Composable
fun ParameterItem(
    index: Int,
    icon: Int,
    text: String,
    desc: String,
    action: OnboardParameterViewModel.ParameterAction,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    // Clipping comes before clickable so the press ripple follows the rounded corners; in the
    // other order the ripple would spill past them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(
                when (index) {
                    // Index 0 rounds only the top corners and index 2 only the bottom ones, so
                    // rows 0 to 2 stacked together read as one card; index 1 or any other value
                    // stays square.
                    0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    2 -> RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
                    else -> RectangleShape
                }
            )
            .clickable(onClick = remember(actionHandler, action) { { actionHandler(action) } })
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.text_color)
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f),
            style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold)
        )
        // An empty desc shows the R.string.enter text instead, so a row with no value still reads
        // as something to fill in.
        Text(
            text = desc.ifEmpty { stringResource(R.string.enter) },
            style = TellarixTypography.normal.copy(fontWeight = FontWeight.Normal)
        )
    }
}

/**
 * Same layout and corner rules as ParameterItem, but the trailing element is a NormalSwitch, and
 * both the row and the switch send a copy of action with a new enabled value.
 */
@Composable
fun ParameterItemWithToggle(
    index: Int,
    icon: Int,
    text: String,
    checked: Boolean,
    action: OnboardParameterViewModel.ParameterAction.ParameterToggled,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(
                when (index) {
                    0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    2 -> RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
                    else -> RectangleShape
                }
            )
            .clickable(
                onClick = remember(actionHandler, action, checked) {
                    { actionHandler(action.copy(enabled = !checked)) }
                })
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.text_color)
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f),
            style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold)
        )
        // This callback negates the value NormalSwitch passes in rather than reading checked, so
        // checked is not needed as a remember key here.
        NormalSwitch(checked, remember(actionHandler, action) { { actionHandler(action.copy(enabled = !it)) } })
    }
}

@Composable
internal fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinner uses padding from the Scaffold so it is centred within the space left by the
        // bars.
        CircularProgressIndicator(color = colorResource(R.color.water), strokeWidth = 3.dp)
    }
}

@Composable
internal fun ErrorState(paddingValues: PaddingValues) {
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

@Composable
private fun LazyItemScope.ContentStateFirst(
    content: OnboardParameterViewModel.ParameterState.Content,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    // The value returned by ContentStateItemLambda is called straight away with this LazyItemScope
    // as its argument.
    ContentStateItemLambda(content, actionHandler)(this)
}

@Composable
private fun LazyItemScope.ContentStateSecond(
    content: OnboardParameterViewModel.ParameterState.Content,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    ContentStateItem(content, actionHandler)
}
