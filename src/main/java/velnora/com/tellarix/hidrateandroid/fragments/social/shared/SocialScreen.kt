/*
 * Builds the social screen in Jetpack Compose from a SocialViewModel.SocialState and a callback
 * that receives user actions. SocialScreen holds the selected tab and the selected friends and
 * challenges tag indices as remembered state. It passes them, with their setters, to the top bar
 * and the body, and picks a loading, error or content layout from the type of the state.
 * SocialTabs, SocialTags, Tag and TabText draw these indices as highlighted choices and report
 * taps back through the setters, so selection flows down as values and comes back up as callbacks.
 * Other user actions, such as joining a private challenge from SocialToolbar, leave through
 * actionHandler as SocialAction values.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.frost
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.requests.RequestsUtils

/**
 * Root of the screen: it owns all selection state, so the top bar and the body always read the
 * same indices for one composition.
 */
@Composable
fun SocialScreen(state: SocialViewModel.SocialState, actionHandler: (SocialViewModel.SocialAction) -> Unit) {
    val background = MaterialTheme.colors.background
    // The MutableState object itself is passed on rather than its value, so the top bar can both
    // read and replace the list, and what it writes survives recomposition.
    var previousTabs = remember { mutableStateOf(listOf<String>()) }
    // Destructuring a MutableState gives its current value and its setter, and calling the setter
    // recomposes every reader. Each index starts at 0, the first tab or tag.
    val (selectedTab, setSelectedTab) = remember { mutableStateOf(0) }
    val (selectedFriendsTag, setSelectedFriendsTag) = remember { mutableStateOf(0) }
    val (selectedChallengesTag, setSelectedChallengesTag) = remember { mutableStateOf(0) }

    // Reduces the sealed state to a small code: Content gives 1, Error gives 2, and any other
    // state, such as Loading, gives 0. The top bar is drawn for all three, and only the content
    // slot changes.
    val screenState = when (state) {
        is SocialViewModel.SocialState.Content -> 1
        is SocialViewModel.SocialState.Error -> 2
        else -> 0
    }

    Surface(color = background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { SocialScreenTopBar(state, selectedTab, previousTabs, selectedFriendsTag, selectedChallengesTag, actionHandler, setSelectedTab, setSelectedFriendsTag, setSelectedChallengesTag) },
            content = { paddingValues ->
                when (screenState) {
                    // Scaffold passes paddingValues so the placeholder sits below the top bar
                    // instead of under it.
                    0 -> LoadingState(paddingValues)
                    // The else branch below handles code 1, so only Content reaches
                    // SocialScreenBody.
                    2 -> ErrorState(paddingValues)
                    else -> SocialScreenBody(paddingValues, state, selectedTab, selectedFriendsTag, selectedChallengesTag, actionHandler, setSelectedTab, setSelectedFriendsTag)
                }
            }
        )
    }
}

/**
 * Toolbar, tabs and the tag row of the selected tab, drawn by [SocialScreenContent].
 */
@Composable
private fun SocialScreenTopBar(
    state: SocialViewModel.SocialState,
    selectedTab: Int,
    previousTabs: MutableState<List<String>>,
    selectedFriendsTag: Int,
    selectedChallengesTag: Int,
    actionHandler: (SocialViewModel.SocialAction) -> Unit,
    setSelectedTab: (Int) -> Unit,
    setSelectedFriendsTag: (Int) -> Unit,
    setSelectedChallengesTag: (Int) -> Unit,
) {
    SocialScreenContent(
        setSelectedTab, setSelectedFriendsTag, actionHandler, state, selectedTab, previousTabs,
        selectedFriendsTag, selectedChallengesTag, setSelectedChallengesTag
    )()
}

/**
 * The page of the selected tab for a Content state, drawn by [SocialScreenPages].
 */
@Composable
private fun SocialScreenBody(
    paddingValues: PaddingValues,
    state: SocialViewModel.SocialState,
    selectedTab: Int,
    selectedFriendsTag: Int,
    selectedChallengesTag: Int,
    actionHandler: (SocialViewModel.SocialAction) -> Unit,
    setSelectedTab: (Int) -> Unit,
    setSelectedFriendsTag: (Int) -> Unit,
) {
    SocialScreenPages(
        1, selectedTab, state, setSelectedTab, setSelectedFriendsTag, actionHandler,
        selectedFriendsTag, selectedChallengesTag
    )(paddingValues)
}

/**
 * Flat app bar whose title area is one 56dp box holding the centred screen title, with a key icon
 * laid over its end edge.
 */
@Composable
fun SocialToolbar(actionHandler: (SocialViewModel.SocialAction) -> Unit, background: Color) {
    TopAppBar(
        title = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The title fills the whole width and centres its text, so it stays centred on the
                // bar whatever the icon takes up.
                Text(
                    text = stringResource(id = R.string.nav_bar_title_social),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = TellarixTypography.h3.copy(textAlign = TextAlign.Center),
                    fontWeight = FontWeight.Bold
                )
                // The Row is declared after the title inside a CenterEnd box, so it is drawn on
                // top at the right-hand end.
                Row (
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Remembered so the same interaction source, and with it the ripple, survives
                    // recomposition of the bar.
                    val interactionSource = remember { MutableInteractionSource() }
                    // An unbounded 24dp ripple spreads as a circle around the 24dp icon instead of
                    // being clipped to its square.
                    val indication: Indication = ripple(bounded = false, radius = 24.dp)

                    Image(painter = painterResource(id = R.drawable.ic_key_icon),
                        contentDescription = stringResource(R.string.join_challenge),
                        modifier = Modifier
                            .padding(start = 0.dp, end = 24.dp)
                            .size(24.dp)
                            .fillMaxHeight()
                            .clickable(interactionSource, indication) { actionHandler.invoke(SocialViewModel.SocialAction.JoinPrivateChallenge) },
                        colorFilter = ColorFilter.tint(color = textColor)
                    )
                }
            }
        },
        backgroundColor = background,
        elevation = 0.dp
    )
}

/**
 * Four fixed tabs whose list index is the tab id: 0 All, 1 Friends, 2 Challenges, 3 Requests.
 * selectedTab must lie in 0..3, because the indicator looks up tabPositions[selectedTab].
 */
@Composable
fun SocialTabs(state: SocialViewModel.SocialState, selectedTab: Int, setSelectedTab: (Int) -> Unit) {
    val fixedHeight = 48.dp
    val indicatorHeight = 3.dp
    val tabs = listOf(
        (stringResource(id = R.string.tag_all)),
        (stringResource(id = R.string.tab_friends)),
        (stringResource(id = R.string.challenges)),
        (stringResource(id = R.string.tab_requests)),
    )

    // divider = {} drops the default line under the row. The custom indicator is a 3dp bar in the
    // water colour with rounded ends.
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = Modifier
            .heightIn(min = fixedHeight),
        backgroundColor = cardBackgroundColor,
        contentColor = textColor,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier
                    .tabIndicatorOffset(tabPositions[selectedTab])
                    .clip(RoundedCornerShape(indicatorHeight)),
                height = indicatorHeight,
                color = water
            )
        },
        divider = {}
    ) {
            // A tap only reports its index through setSelectedTab. The highlight moves when the
            // caller recomposes with the new index.
            tabs.forEachIndexed { id, title ->
                Tab(
                    selected = selectedTab == id,
                    onClick = {
                        setSelectedTab(id)
                    },
                    modifier = Modifier
                        .heightIn(min = fixedHeight)
                        .wrapContentWidth(),
                    enabled = true,
                    selectedContentColor = textColor,
                    content = {
                        TabText(title, selectedTab == id);
                    }
                )
            }
    }
}

/**
 * Single-line tab label. The selected label is bold in textColor and the others are normal weight
 * in secondaryTextColor, both at 16sp.
 */
@Composable
fun TabText(text: String, selected: Boolean) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 8.dp),
        textAlign = TextAlign.Center ,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = if (selected) {
            TellarixTypography.normal.copy(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        } else {
            TellarixTypography.normal.copy(
                color = secondaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    )
}

/**
 * Fixed 16dp circle, since a 50 percent corner on a square is round. Its single line of 10sp bold
 * text is cut with an ellipsis if it overflows.
 */
@Composable
fun NotificationBubble(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .size(16.dp)
            .background(
                water,
                RoundedCornerShape(50)
            ),
        textAlign = TextAlign.Center ,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TellarixTypography.normal.copy(
            color = frost,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center 
        )
    )
}

/**
 * Horizontally scrolling row of pill tags that keeps at least 72dp of height even when tags is
 * empty.
 */
@Composable
fun SocialTags(tags: List<String>, selectedTag: Int, setSelectedTag: (Int) -> Unit) {
    val fixedHeight = 72.dp
    val paddingValue = PaddingValues(
        horizontal = dimensionResource(id = R.dimen.standard_side_margin),
        vertical = 8.dp
    )
    LazyRow(
        modifier = Modifier
            .heightIn(min = fixedHeight)
            .fillMaxWidth()
            .background(cardBackgroundColor)
        ,
        contentPadding = paddingValue,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Adds one lazy item per tag and captures its position. For example, with tags A, B, C and
        // selectedTag 1, only B is drawn as selected, and tapping C calls setSelectedTag(2).
        tags.forEachIndexed { index, string ->
            item {
                Tag(string, selectedTag == index) { setSelectedTag(index) }
            }
        }
    }
}

/**
 * A selected tag has no click handler, so tapping the current tag does nothing. onSelected is only
 * ever called with true.
 */
@Composable
fun Tag(name: String, isSelected: Boolean, onSelected: (Boolean) -> Unit) {
    val fixedHeight = 48.dp
    val padding = 4.dp
    val rounded = RoundedCornerShape(40.dp)

    // Both branches pad and clip alike, and only the unselected one adds clickable, so the ripple
    // stays inside the rounded shape.
    val modifier = when(isSelected) {
        true -> Modifier
            .padding(horizontal = padding)
            .heightIn(min = fixedHeight)
            .clip(rounded)
        else -> Modifier
            .padding(horizontal = padding)
            .heightIn(min = fixedHeight)
            .clip(rounded)
            .clickable { onSelected( true) }
    }

    // Selection is shown by the fill: water when selected, the card background otherwise.
    Surface(
        modifier = modifier,
        shape = rounded,
        color = when(isSelected) {
            true -> water
            false -> cardBackgroundColor
        },
        contentColor = textColor,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight follows isSelected, so only the visible label switches between bold and
            // normal.
            val textStyle = TellarixTypography.normal.copy(fontSize = 16.sp, color = textColor, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal, textAlign = TextAlign.Center)
            // A Box takes the size of its largest child, which here is always the bold copy.
            Box(contentAlignment = Alignment.TopStart) {
                Text(
                    text = name,
                    color = textColor,
                    style = textStyle
                )
                // Invisible bold copy keeps the tag width stable between selected and unselected
                Text(
                    text = name,
                    modifier = Modifier.alpha(0f),
                    color = textColor,
                    style = textStyle.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

/**
 * Centred spinner inside the scaffold padding, shown while the state is neither Content nor Error.
 */
@Composable
internal fun LoadingState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Shows only a generic message and offers no action from here, so leaving this state depends on
 * the caller supplying a new state.
 */
@Composable
internal fun ErrorState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.generic_error),
            style = TellarixTypography.normal
        )
    }
}
 

/**
 * Content with the preview lists from the challenge, friend and request utilities, so the content
 * branch runs with populated data.
 */
@Preview
@Composable
fun PreviewSocialScreen() {
    SocialScreen(
        state = SocialViewModel.SocialState.Content(
            FriendUtils.getFriendPreview(),
            ChallengeUtils.getChallengesPreview(),
            FriendUtils.getFriendsPreview(),
            RequestsUtils.getFriendRequestsPreview(),
            null,
        ),
        {}
    )
}

/**
 * Content with every list empty, to render the content branch when there is nothing to list.
 */
@Preview
@Composable
fun PreviewSocialNullScreen() {
    SocialScreen(
        state = SocialViewModel.SocialState.Content(
            FriendUtils.getFriendPreview(),
            listOf(),
            listOf(),
            listOf(),
            null,
        ),
        {}
    )
}

/**
 * Loading maps to code 0, so the body shows the spinner.
 */
@Preview
@Composable
fun PreviewSocialLoadingScreen() {
    SocialScreen(
        state = SocialViewModel.SocialState.Loading,
        {}
    )
}

/**
 * Error maps to code 2, so the body shows the generic error text.
 */
@Preview
@Composable
fun PreviewSocialErrorScreen() {
    SocialScreen(
        state = SocialViewModel.SocialState.Error,
        {}
    )
}

/**
 * A top-level const val is a compile-time constant, so it can be used wherever a constant
 * expression is required.
 */
const val socialAnimationDuration = 250
