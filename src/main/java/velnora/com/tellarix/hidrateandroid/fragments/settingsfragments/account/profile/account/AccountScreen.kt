/*
 * Builds the account settings screen in Jetpack Compose. Data flows one way: an AccountState is
 * passed down through the composables, and every tap is turned into an
 * AccountViewModel.AccountAction and handed to the one actionHandler callback, so no composable
 * here changes state itself. The content layout stacks a profile picture with a tap-to-change
 * overlay, three tappable cards for name, username and email, and a rounded menu card for password
 * reset, logout and account deletion. LoadingState and ErrorState fill the padded scaffold area
 * with a spinner or a generic error message.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.ink
import velnora.com.design.theme.lightDividerColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountItem
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.Profile

/**
 * Top-level entry point: Scaffold hands its content padding to AccountScreenBody as `it`, so the
 * body can keep its content clear of the top bar; both the bar and the body share the same
 * actionHandler.
 */
@Composable
fun AccountScreen(
    state: AccountViewModel.AccountState,
    actionHandler: (AccountViewModel.AccountAction) -> Unit
) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { AccountScreenTopBar(actionHandler) },
            content = { AccountScreenBody(state, actionHandler)(it) }
        )
    }
}

/**
 * The whole content is placed in a single LazyColumn item, so it scrolls as one block rather than
 * being composed lazily row by row.
 */
@Composable
internal fun ContentState(
    paddingValues: PaddingValues,
    state: AccountViewModel.AccountState.Content,
    actionHandler: (AccountViewModel.AccountAction) -> Unit
) {
    LazyColumn {
        item {
            ContentStateItems(state, actionHandler)
        }
    }
}

/**
 * Stacks the picture, the field cards and the menu with a 20dp gap between each child, inside the
 * standard top, bottom and side margins.
 */
@Composable
fun AccountContent(
    state: AccountViewModel.AccountState.Content,
    actionHandler: (AccountViewModel.AccountAction) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                top = dimensionResource(id = R.dimen.standard_top_margin),
                bottom = dimensionResource(id = R.dimen.standard_bottom_margin)
            )
            .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),

        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Because spacedBy also puts a gap after this zero-height child, it adds 20dp above the
        // profile picture on top of the standard top margin.
        Spacer(Modifier.height(0.dp))
        AccountProfileImage(state, actionHandler)
        AccountFields(state, actionHandler)
        AccountMenu(actionHandler)
    }
}

@Composable
fun AccountProfileImage(
    state: AccountViewModel.AccountState.Content,
    actionHandler: (AccountViewModel.AccountAction) -> Unit
) {
    // Half-transparent ink lets the profile picture show through the shaded half-circle.
    val color = ink.copy(alpha = .5f)
    val width = 170.dp

    // BottomCenter alignment lines up the Profile picture and the clickable overlay along their
    // bottom edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom=16.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Drawn at the same 170dp width as the overlay Canvas below, so the two circles line up.
        Profile(state, width, 0.dp)
        // Clipping before clickable keeps the ripple inside the circle; any tap on the overlay
        // sends UpdateProfilePic.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .clickable {
                    actionHandler.invoke(AccountViewModel.AccountAction.UpdateProfilePic)
                },
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier
                .size(width)
                .rotate(180.0f)) {
                // Half-circle overlay; the 180° rotation puts it over the bottom of the picture
                val radius = size.minDimension / 2.0f
                drawArc(
                    color = color,
                    startAngle = 180.0f,
                    sweepAngle = 180.0f,
                    useCenter = true,
                    topLeft = Offset(
                        x = 0.0f,
                        y = size.height - radius - radius
                    ),
                    size = Size(radius * 2.0f, radius * 2.0f)
                )
            }
            // Top padding of width / 2 (85dp) pushes the 32dp icon down into the shaded lower
            // half.
            Icon(
                painter = painterResource(id = R.drawable.ic_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = width / 2)
                    .size(32.dp)
                    .align(Alignment.Center),
                tint = colorResource(id = R.color.frost)
            )
        }
    }
}

/**
 * The indices 0, 1 and 2 given here decide which corners ListItemWithTitleAndIcon rounds.
 * Reordering or adding items means updating those indices so the ripple still follows the 20dp
 * card outline.
 */
@Composable
fun AccountMenu(
    actionHandler: (accountState: AccountViewModel.AccountAction) -> Unit
) {
    Column(
        modifier = Modifier
            .background(cardBackgroundColor, RoundedCornerShape(20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only DeleteAccount is marked critical, so only that row is drawn in red.
        MenuItems(
            listOf(
                AccountItem(
                    0, stringResource(id = R.string.reset_password),
                    R.drawable.ic_reset, AccountViewModel.AccountAction.ResetPassword, false
                ),
                AccountItem(
                    1, stringResource(id = R.string.logout),
                    R.drawable.ic_logout, AccountViewModel.AccountAction.Logout, false
                ),
                AccountItem(
                    2, stringResource(id = R.string.delete_account),
                    R.drawable.ic_exit, AccountViewModel.AccountAction.DeleteAccount, true
                )
            ),
            actionHandler
        )
    }
}

@Composable
fun MenuItems(
    names: List<AccountItem>,
    actionHandler: (accountState: AccountViewModel.AccountAction) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        names.forEach {
            ListItemWithTitleAndIcon(it, actionHandler)
            // This draws a divider between rows but not after the final one. Because the check
            // uses equality, an earlier item equal to the last one also gets no divider. An empty
            // list draws nothing, since forEach never runs.
            if (it != names.last()) {
                Divider(
                    modifier = Modifier.padding(horizontal = 0.dp),
                    color = lightDividerColor,
                    thickness = 1.dp
                )
            }
        }
    }
}

@Composable
fun ListItemWithTitleAndIcon(
    item: AccountItem,
    actionHandler: (accountState: AccountViewModel.AccountAction) -> Unit
) {
    // Index 0 rounds the top corners and 2 rounds the bottom ones, matching the first and last
    // rows of the three-item card. Index 10 rounds all corners, and any other index gets square
    // corners.
    val shape = when (item.index) {
        0 -> {
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        }
        2 -> {
            RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
        }
        10 -> {
            RoundedCornerShape(20.dp)
        }
        else -> {
            RectangleShape
        }
    }
    // The clip comes before clickable so the ripple takes the row's shape. The padding comes after
    // clickable, so the whole 20dp-padded area responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .clip(shape)
            .clickable {
                actionHandler(item.action)
            }
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 0.6 lets the label take the free width and pushes the icon to the row's end.
        Text(
            text = item.text,
            modifier = Modifier.weight(0.6f),
            style = if (item.isCritical) {
                TellarixTypography.normal.copy(
                    color = colorResource(id = R.color.red),
                    fontWeight = FontWeight.SemiBold
                )
            } else {
                TellarixTypography.normal.copy(
                    fontWeight = FontWeight.SemiBold
                )
            }

        )
        // The icon tint follows the same isCritical choice as the label, red or the normal text
        // color.
        Icon(
            painter = painterResource(id = item.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (item.isCritical) {
                colorResource(id = R.color.red)
            } else {
                colorResource(id = R.color.text_color)
            }
        )
    }
}

/**
 * Each tap sends the field's current value with its action, so the handler gets the value to edit
 * without reading state again.
 */
@Composable
fun AccountFields(
    state: AccountViewModel.AccountState.Content,
    actionHandler: (accountState: AccountViewModel.AccountAction) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        InputText(
            stringResource(id = R.string.enter_name),
            state.name
        ) {
            actionHandler(AccountViewModel.AccountAction.NameClicked(state.name))
        }
        InputText(
            stringResource(id = R.string.username),
            state.username
        ) {
            actionHandler(AccountViewModel.AccountAction.UsernameClicked(state.username))
        }
        InputText(
            stringResource(id = R.string.enter_email),
            state.email
        ) {
            actionHandler(AccountViewModel.AccountAction.EmailClicked(state.email))
        }
    }
}

/**
 * A card showing a bold secondary-colored title over its value. Background and clip use the same
 * 20dp shape, and clip comes before clickable so the ripple stays rounded.
 */
@Composable
fun InputText(title: String, desc: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(cardBackgroundColor, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .clickable {
                onClick.invoke()
            }
            .padding(horizontal = 20.dp, vertical = 20.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title, style = TellarixTypography.toggleText.copy(
                color = secondaryTextColor,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = desc, style = TellarixTypography.normal.copy(
                color = textColor,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

@Composable
internal fun LoadingState(values: PaddingValues) {
    // Applies the scaffold padding first, then centres the spinner in the remaining space.
    Column(
        modifier = Modifier
            .padding(values)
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

@Composable
internal fun ErrorState(values: PaddingValues) {
    // Uses the same padded, centred layout as LoadingState but shows the generic error text.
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

@Preview(showBackground = true)
@Composable
fun PreviewAccountScreen() {
    TellarixTheme {

    }
}
