/*
 * Renders a settings screen in Jetpack Compose from a view-model state, showing an error message,
 * a spinner, or a scrollable list depending on which state subtype arrives. On the content path a
 * fixed list of SettingsItem rows is built, each carrying the action it should send, and
 * SettingsList draws them as one rounded card with dividers. Each SettingItem either forwards its
 * action on tap or, for the two toggle rows, keeps a remembered checked flag and sends a copy of
 * the toggle action carrying the new value. Row events leave only through the actionHandler
 * callback, while the footer links start an ACTION_VIEW activity directly from the given context.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.AcknowledgementsClicked
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.BackgroundSyncToggled
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.FindMyBottleToggled
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.GiveFeedbackClicked
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.HelpClicked
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.QuickAddsClicked
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.RateAppClicked
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.RegulatoryClicked
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel.SettingAction.WallpaperClicked

/**
 * Entry composable: the Scaffold's padding values are handed to whichever state composable is
 * chosen, so every state lays out inside the scaffold's insets rather than under them.
 */
@Composable
fun SettingsScreen(
    context: Context,
    state: SettingsViewModel.SettingState,
    actionHandler: (SettingsViewModel.SettingAction) -> Unit,
) {
    // The Surface paints the theme background behind the Scaffold, so the area around the list
    // uses the app's background colour.
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = { paddingValues ->
                when (state) {
                    is SettingsViewModel.SettingState.Error -> ErrorState(paddingValues)
                    is SettingsViewModel.SettingState.Loading -> LoadingState(paddingValues)
                    is SettingsViewModel.SettingState.Content -> ContentState(
                        context,
                        paddingValues,
                        state,
                        actionHandler,
                    )
                }
            },
        )
    }
}

/**
 * The context is nullable only so the preview can call this without one. Nothing in the list uses
 * it; only the footer links need it to start an activity.
 */
@Composable
internal fun ContentState(
    context: Context?,
    paddingValues: PaddingValues,
    state: SettingsViewModel.SettingState.Content,
    actionHandler: (SettingsViewModel.SettingAction) -> Unit,
) {
    // The remembered list state keeps the scroll position across recompositions of this screen.
    val listState = rememberLazyListState()
    // Rebuilt on every recomposition, so the toggle actions always carry the latest enabled flags
    // from state. The order here is the display order, and SettingsList rounds corners by
    // position: the first row gets the top corners and the last row gets the bottom ones.
    val settingsList =
        listOf(
            SettingsItem(
                stringResource(R.string.drink_list),
                action = SettingsViewModel.SettingAction.DrinkListClicked,
                state = state,
            ),
            SettingsItem(
                stringResource(R.string.quick_adds),
                action = QuickAddsClicked,
                state = state,
            ),
            SettingsItem(
                title = stringResource(R.string.wallpaper),
                action = WallpaperClicked,
                state = state,
            ),
            SettingsItem(
                title = stringResource(R.string.settings_advanced_go_to_rate_app),
                action = RateAppClicked,
                state = state,
            ),
            SettingsItem(
                title = stringResource(R.string.settings_advanced_go_to_regulatory),
                action = RegulatoryClicked,
                state = state,
            ),
            SettingsItem(
                title = stringResource(R.string.settings_advanced_go_to_help),
                action = HelpClicked,
                state = state,
            ),
            SettingsItem(
                title = stringResource(R.string.settings_main_give_feedback),
                action = GiveFeedbackClicked,
                state = state,
            ),
            SettingsItem(
                title = stringResource(R.string.settings_main_acknowledgements),
                action = AcknowledgementsClicked,
                state = state,
            ),
            SettingsItem(
                title = stringResource(R.string.enable_background_sync),
                desc = stringResource(R.string.enable_background_sync_disclaimer),
                action = BackgroundSyncToggled(
                    state.isBackgroundSyncEnabled,
                ),
                hasToggle = true,
                state = state,
            ),
            SettingsItem(
                title = stringResource(R.string.find_my_bottle),
                desc = stringResource(id = R.string.find_my_bottle_disclaimer),
                action = FindMyBottleToggled(state.isFindMyBottleEnabled),
                hasToggle = true,
                state = state,
            ),
        )
    // The entire card is a single lazy item, so all ten rows compose together. Only the spacers,
    // card and footer are separate list entries.
    LazyColumn(state = listState) {
        item { Spacer(modifier = Modifier.height(20.dp)) }
        item { SettingsList(settingsList, actionHandler) }
        item {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The version string is centred under the card; the build field of the state is
                // not shown anywhere on this screen.
                Text(
                    text = state.version,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TellarixTypography.small,
                )
                // The preview renders without a context, so the links are only shown when one is available
                if (context != null) {
                    SettingsFooter(context)
                }
            }
        }
        item { Spacer(modifier = Modifier.height(20.dp)) }
    }
}

/**
 * Draws the rows stacked on one card background with 20dp rounded corners. Each row is clipped to
 * a shape matching its position, so its ripple stays inside the card's rounded outline.
 */
@Composable
fun SettingsList(
    settings: List<SettingsItem>,
    actionHandler: (SettingsViewModel.SettingAction) -> Unit,
) {
    Column(
        modifier =
        Modifier
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(20.dp),
            )
            .padding(vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The when branches are checked in order. With the ten items built in ContentState, index
        // 0 gets rounded top corners, index 9 gets rounded bottom corners, and indices 1 to 8 stay
        // rectangular.
        settings.forEachIndexed { index, item ->
            val shape =
                when (index) {
                    0 -> RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp) // Top item rounding
                    settings.size - 1 -> RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp) // Bottom item rounding
                    else -> RectangleShape // Middle items have no rounding
                }
            SettingItem(
                item = item,
                clipShape = shape,
                actionHandler = actionHandler,
            )
            // Dividers go only between rows, so n rows get n−1 dividers. The horizontal padding
            // keeps each line clear of the card's left and right edges.
            if (index != settings.lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = colorResource(id = R.color.divider),
                    thickness = 1.5.dp,
                )
            }
        }
    }
}

/**
 * A row with a title, an optional description, and either a switch or a chevron. Toggle rows hold
 * their own switch value and report changes as copies of their toggle action.
 */
@Composable
fun SettingItem(
    item: SettingsItem,
    clipShape: Shape,
    actionHandler: (SettingsViewModel.SettingAction) -> Unit,
) {
    // Only toggle rows can start checked. The background-sync row shows off while location
    // permission is still needed, even if the state says it is enabled. For example,
    // isBackgroundSyncEnabled = true with needsBackgroundLocationPermission = true gives isChecked
    // = false.
    val isChecked =
        if (item.hasToggle) {
            // The is checks smart-cast the action, so its enabled field can be read for that
            // subtype.
            if (item.action is BackgroundSyncToggled) {
                if (!item.state.needsBackgroundLocationPermission) {
                    item.action.enabled
                } else {
                    false
                }
            } else if (item.action is FindMyBottleToggled) {
                item.action.enabled
            } else {
                false
            }
        } else {
            false
        }
    // remember has no key, so isChecked seeds the switch only on the row's first composition.
    // After that the switch shows checkedState, which changes only through the row-tap and switch
    // handlers below.
    val checkedState = remember { mutableStateOf(isChecked) }

    // Toggle rows are 96dp tall to fit the description; other rows are 64dp. Clipping comes before
    // clickable so the ripple follows the row's shape. Padding comes after it, so the padded edges
    // are still part of the tap area.
    Row(
        modifier =
        Modifier
            .height(if (item.hasToggle) 96.dp else 64.dp)
            .fillMaxWidth()
            .clip(clipShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(R.color.ripple_color)),
                onClick = {
                    if (item.hasToggle) {
                        // When a toggle action is sent, the row tap flips the local value first. The
                        // toggle action is then copied with that new value, so the handler receives the
                        // desired setting rather than the one captured when the list was built.
                        if (item.action is BackgroundSyncToggled) {
                            // While permission is still needed, the local value is not flipped, so
                            // the switch stays off. The handler is asked for the permission
                            // instead of receiving a toggle.
                            if (!item.state.needsBackgroundLocationPermission) {
                                checkedState.value = !checkedState.value
                                actionHandler(item.action.copy(checkedState.value))
                            } else {
                                // This action carries no value; the handler decides what to do
                                // about the missing permission.
                                actionHandler(SettingsViewModel.SettingAction.BackgroundLocationPermissionRequired)
                            }
                        } else if (item.action is FindMyBottleToggled) {
                            checkedState.value = !checkedState.value
                            actionHandler(item.action.copy(checkedState.value))
                        }
                    } else {
                        // Non-toggle rows send their action unchanged; tapping Help, for instance,
                        // sends HelpClicked as built in ContentState.
                        actionHandler(item.action)
                    }
                },
            )
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier =
            Modifier
                .weight(1f)
                .wrapContentHeight()
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title,
                modifier = Modifier.fillMaxWidth(),
                style = TellarixTypography.normal,
            )
            // The 4dp spacer and the secondary-colour text appear only for rows with a
            // description, which in ContentState are the two toggle rows.
            item.desc?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    style = TellarixTypography.toggleText.copy(color = colorResource(R.color.text_color_secondary), textAlign = TextAlign.Start),
                )
            }
        }
        if (item.hasToggle) {
            // The switch handler mirrors the row tap, except that the switch supplies the new
            // value directly instead of flipping it. In both branches the handler receives the
            // same value that checkedState ends up holding, whichever of the two calls comes
            // first.
            Switch(
                checked = checkedState.value,
                onCheckedChange = { isEnabled ->
                    if (item.action is BackgroundSyncToggled) {
                        if (!item.state.needsBackgroundLocationPermission) {
                            actionHandler(item.action.copy(isEnabled))
                            checkedState.value = isEnabled
                        } else {
                            // checkedState is left untouched, and since checked is bound to it,
                            // the switch stays off after the tap.
                            actionHandler(SettingsViewModel.SettingAction.BackgroundLocationPermissionRequired)
                        }
                    } else if (item.action is FindMyBottleToggled) {
                        checkedState.value = isEnabled
                        actionHandler(item.action.copy(checkedState.value))
                    }
                },
                colors =
                SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = colorResource(R.color.water),
                    checkedTrackAlpha = 1f,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color.Black,
                    uncheckedTrackAlpha = 0.6f,
                ),
            )
        } else {
            // Non-toggle rows show a chevron. Its null content description marks it as decorative
            // for accessibility services.
            Icon(
                painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                tint = colorResource(id = R.color.text_color),
            )
        }
    }
}

/**
 * The ColumnScope receiver is needed for align(CenterHorizontally), which centres this row of
 * links under the version text.
 */
@Composable
fun ColumnScope.SettingsFooter(context: Context) {
    Row(
        modifier =
        Modifier
            .wrapContentWidth()
            .align(Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // Both link labels and their URLs come from string resources, so they can vary by locale.
        UrlText(context, stringResource(R.string.tos), stringResource(R.string.tos_url))
        // The bullet, padded by a space on each side, separates the two links.
        Text(
            text = " \u2022 ",
            modifier = Modifier.wrapContentWidth(),
            style = TellarixTypography.small.copy(textAlign = TextAlign.Center),
        )
        UrlText(context, stringResource(R.string.privacy_policy), stringResource(R.string.privacy_policy_url))
    }
}

/**
 * Shows the text underlined in the water colour and opens the URL when tapped.
 */
@Composable
fun UrlText(
    context: Context,
    text: String,
    url: String,
) {
    // The underline spans from 0 to text.length, covering the whole label; an empty label produces
    // an empty span and nothing to tap.
    val annotatedString =
        buildAnnotatedString {
            append(text)
            addStyle(
                style = SpanStyle(textDecoration = TextDecoration.Underline),
                start = 0,
                end = text.length,
            )
        }
    // The click offset is ignored, so a tap anywhere on the text starts an ACTION_VIEW intent for
    // the parsed URL from the given context.
    ClickableText(
        text = annotatedString,
        modifier = Modifier.wrapContentWidth(),
        style = TellarixTypography.small.copy(color = colorResource(id = R.color.water), textAlign = TextAlign.Center),
        onClick = {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url),
                )
            ContextCompat.startActivity(
                context,
                intent,
                ActivityOptionsCompat.makeBasic().toBundle(),
            )
        },
    )
}

/**
 * Centres a water-coloured spinner within the scaffold padding while the state is Loading.
 */
@Composable
internal fun LoadingState(paddingValues: PaddingValues) {
    Column(
        Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = colorResource(id = R.color.water), strokeWidth = 3.dp)
    }
}

/**
 * Shows a generic error message centred in the padded area. There is no retry control, and
 * actionHandler is not reachable from this state.
 */
@Composable
internal fun ErrorState(paddingValues: PaddingValues) {
    Column(
        Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(id = R.string.generic_error))
    }
}

/**
 * Preview with a null context, so the footer links are skipped. Both toggles are false and no
 * permission is needed, so both switches render unchecked.
 */
@Preview
@Composable
private fun Preview() {
    ContentState(
        context = null,
        paddingValues = PaddingValues(),
        state = SettingsViewModel.SettingState.Content(
            version = "0.0.0",
            build = "0",
            isBackgroundSyncEnabled = false,
            isFindMyBottleEnabled = false,
            needsBackgroundLocationPermission = false,
        ),
        actionHandler = {},
    )
}
