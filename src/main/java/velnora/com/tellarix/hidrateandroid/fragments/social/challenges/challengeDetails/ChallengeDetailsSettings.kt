/*
 * Draws the settings section of a challenge's detail screen: a header, then a rounded card listing
 * one or two tappable rows. The rows reuse the profile screen's SettingsItem and ProfileAction
 * types. ChallengeDetailsItem turns the ProfileAction a row emits into the matching SocialAction
 * before calling the caller's handler. Each item's index only decides which corners of its row are
 * rounded.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.lightDividerColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.SettingsItem
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

@Composable
fun ChallengeDetailsSettings(showAllItems: Boolean, actionHandler: (SocialViewModel.SocialAction) -> Unit) {
    // The indices 0 and 2 are what ListItemWithTitleAndIcon reads to round the top and bottom
    // corners. The ProfileAction values act only as tags that ChallengeDetailsItem turns into
    // social actions.
    val items = listOf(
        SettingsItem(
            index = 0,
            text = stringResource(id = R.string.how_points_are_calculated),
            icon = R.drawable.ic_abacus,
            action = ProfileViewModel.ProfileAction.ManualToggled,
            isCritical = false,
        ),
        SettingsItem(
            index = 2,
            text = stringResource(id = R.string.leave_challenge),
            icon = R.drawable.ic_logout,
            action = ProfileViewModel.ProfileAction.ManualCanceled,
            isCritical = false,
        ),
    )


    // The header's click callback is left empty, so tapping the header does nothing.
    GenericHeader(title = stringResource(id = R.string.settings)) {
        // do nothing
    }
    Column(
        modifier = Modifier
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(20.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With only one row shown, that row must match every corner of the card. Re-indexing the
        // first item from 0 to 10 makes it fully rounded. If it kept index 0, its bottom corners
        // would stay square and the press ripple would spill past the card's rounded bottom.
        if (!showAllItems) {
            ChallengeDetailsItem(items.take(1).map { item -> item.copy(index = 10) }, actionHandler = actionHandler)
        } else {
            ChallengeDetailsItem(items, actionHandler = actionHandler)
        }
    }
}

@Composable
fun ChallengeDetailsItem(item: List<SettingsItem>, actionHandler: (SocialViewModel.SocialAction) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only ManualToggled and ManualCanceled are forwarded, as ExplainChallenges and
        // LeaveChallenge. Any other action a row emits is dropped.
        item.forEach { settingsItem ->
            ListItemWithTitleAndIcon(
                item = settingsItem,
                actionHandler = { action ->
                    if (action == ProfileViewModel.ProfileAction.ManualToggled) {
                        actionHandler(SocialViewModel.SocialAction.ExplainChallenges)
                    } else if (action == ProfileViewModel.ProfileAction.ManualCanceled) {
                        actionHandler(SocialViewModel.SocialAction.LeaveChallenge)
                    }
                }
            )
            // Dividers go only between rows, so the last row has none. The check uses equality, so
            // any item equal to the last one would also lose its divider.
            if (settingsItem != item.last()) {
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 0.dp),
                    color = lightDividerColor,
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
            }
        }
    }
}

@Composable
fun ListItemWithTitleAndIcon(
    item: SettingsItem,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit
) {
    // The shape follows the position markers set above. Index 0 rounds the top, 2 the bottom and
    // 10 all four corners, each at 20.dp to match the card. Any other index gets square corners.
    val shape = when (item.index) {
        0 -> RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        2 -> RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
        10 -> RoundedCornerShape(20.dp)
        else -> RectangleShape
    }
    // Clipping comes before clickable so the press ripple stays inside the rounded shape. Padding
    // comes after clickable so the whole padded area responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .clip(shape = shape)
            .clickable { actionHandler(item.action) }
            .padding(vertical = 20.dp, horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is the only weighted child in the row, so the text fills all width the icon does
        // not use. That pushes the icon to the end.
        Text(
            text = item.text,
            modifier = Modifier.weight(0.6f),
            style = if (item.isCritical) {
                TellarixTypography.normal.copy(
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(id = R.color.red)
                )
            } else {
                TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold)
            }
        )
        // The icon has a null contentDescription, so accessibility services skip it and the row is
        // announced by its text. Its tint follows the same critical flag as the text.
        Icon(
            painter = painterResource(id = item.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = if (item.isCritical) R.color.red else R.color.text_color)
        )
    }
}

@Preview
@Composable
fun PreviewChallengeDetailsSettings() {
    // The preview wraps empty content in the theme, so it renders nothing.
    TellarixTheme {

    }
}
