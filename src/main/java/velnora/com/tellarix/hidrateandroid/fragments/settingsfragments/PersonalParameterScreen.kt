/*
 * Renders the personal-parameter settings screen from a view-model state and sends every user
 * event back through one action callback. The top-level screen wraps a scaffold whose top bar and
 * body both receive that callback, and the body gets the scaffold's inner padding. The content,
 * loading and error composables cover the separate screen states, and the content state shows its
 * rows in a scrolling list. The two row composables share one fixed-height, corner-shaped layout:
 * one shows a value text, the other a switch. Tapping a row sends an action to the handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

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
import androidx.compose.foundation.lazy.rememberLazyListState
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

import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.NormalSwitch
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel

/**
 * Represents content screen for personal parameters screen
 */
@Composable
fun PersonalParameterScreen(
    state: OnboardParameterViewModel.ParameterState,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    // Surface paints the theme background behind the scaffold, and the scaffold hands its inner
    // padding to the content so the body starts below the top bar.
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { PersonalParameterTopBar(actionHandler) },
            content = { paddingValues ->
                PersonalParameterContent(
                    state = state,
                    actionHandler = actionHandler,
                    values = paddingValues
                )
            })
    }
}

/**
 * Content state for the personal parameters screen
 */
@Composable
internal fun ContentState(
    values: PaddingValues,
    content: OnboardParameterViewModel.ParameterState.Content,
    function: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    // The list state is remembered so the scroll position survives recomposition.
    val lazyColumnState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .padding(values)
            .fillMaxSize()
            .padding(top = dimensionResource(id = R.dimen.standard_top_margin)),
        state = lazyColumnState,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The whole content is emitted as one lazy item, so the list scrolls it as a single block
        // instead of laying out rows individually.
        item {
            ContentStateItem(content = content, function = function)
        }
    }
}

/**
 * Represents the `parameter item` in the lazy column.
 * @param cornerStyle The corner shape style: 0 rounds the top corners, 2 the bottom corners,
 * any other value keeps straight corners
 * @param iconRes The icon to display
 * @param text The text to display
 */
@Composable
@Suppress("MagicNumber")
fun ParameterItem(
    cornerStyle: Int,
    iconRes: Int,
    text: String,
    desc: String,
    action: OnboardParameterViewModel.ParameterAction,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    // Items given 0, then any other value, then 2 stack into one block with rounded outer corners
    // and straight joins between them.
    val cornerShape = when (cornerStyle) {
        0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        2 -> RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
        else -> RectangleShape
    }
    // Modifier order matters: clipping before clickable keeps the ripple inside the rounded shape,
    // and padding after clickable places the 16dp/8dp inset inside the tap target, so the whole
    // 70dp row responds to a tap.
    val modifierForCorner = Modifier
        .fillMaxWidth()
        .height(70.dp)
        .clip(cornerShape)
        .clickable {
            // The action is forwarded unchanged; the row never inspects or alters it.
            actionHandler(action)
        }
        .padding(16.dp, vertical = 8.dp)

    Row(
        modifier = modifierForCorner,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null description marks the icon as decorative, because the label text next to it
        // carries the meaning.
        Icon(
            painter = painterResource(iconRes),
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.text_color),
            contentDescription = null
        )
        // Weight 1f gives the label all remaining width, pushing the value text to the row's end
        // edge.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f),
            style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold)
        )
        Text(
            text = desc.ifEmpty {
                stringResource(id = R.string.enter)
            },
            style = TellarixTypography.normal.copy(fontWeight = FontWeight.Normal)
        )
    }
}

/**
 * Represents the `parameter item with switch toggle` in the lazy column.
 * @param cornerStyle The corner shape style: 0 rounds the top corners, 2 the bottom corners,
 * any other value keeps straight corners
 * @param iconRes The icon to display
 * @param text The text to display
 * @param checked The boolean indicating whether toggle is enabled
 * @param toggled The action of type [ParameterAction.ParameterToggled] associated to the switch
 * toggle
 */
@Composable
@Suppress("MagicNumber")
fun ParameterItemWithToggle(
    cornerStyle: Int,
    iconRes: Int,
    text: String,
    checked: Boolean,
    toggled: OnboardParameterViewModel.ParameterAction.ParameterToggled,
    actionHandler: (OnboardParameterViewModel.ParameterAction) -> Unit
) {
    // This builds the same 70dp full-width row as ParameterItem, only in two steps.
    val modifierForCorner = Modifier
        .fillMaxWidth()
        .height(70.dp)
    val cornerShape = when (cornerStyle) {
        0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        2 -> RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
        else -> RectangleShape
    }
    // Clipping before clickable keeps the ripple rounded, and padding after clickable keeps the
    // whole row tappable, as in ParameterItem.
    val modifierNew = modifierForCorner
        .clip(cornerShape)
        .clickable {
            // A row tap asks for the opposite of the current state: with checked true, it sends a
            // copy of toggled with toggled = false. The copy keeps the action's other fields.
            actionHandler(toggled.copy(enabled = !checked))
        }
        .padding(16.dp, vertical = 8.dp)

    Row(
        modifier = modifierNew,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.text_color),
            contentDescription = null
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f), style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold)
        )
        // The switch also reports through actionHandler with a copy of toggled, so both the row
        // tap and the switch produce the same action type.
        NormalSwitch(checked, {
            actionHandler(toggled.copy(enabled = !it))
        })
    }
}

/**
 * Loading state for the personal parameters screen
 */
@Composable
internal fun LoadingState(values: PaddingValues) {
    // Padding is applied before fillMaxSize, so the spinner is centred in the area left below the
    // top bar and not in the full screen.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No progress value is passed, so the indicator spins indefinitely until the state
        // changes.
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Error state for the personal parameters screen
 */
@Composable
internal fun ErrorState(values: PaddingValues) {
    // This uses the same padded, centred layout as the loading state. Only a generic message is
    // shown, and this state offers no action.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(id = R.string.generic_error))
    }
}
