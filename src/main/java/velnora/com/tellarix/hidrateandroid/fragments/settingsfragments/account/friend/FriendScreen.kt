/*
 * Shows a friend's detail screen and picks one of three layouts from
 * FriendViewModel.ParametersState: a centered spinner while loading, a generic error message on
 * failure, or the friend's content. The content view stacks a read-only profile header, a trophy
 * showcase hosted in a classic Android view, and a friendship card. The card's taps go back to the
 * caller as FriendAction values through actionHandler. The only state these functions hold is
 * local UI state: the home-screen toggle and the flag that hides the trophy showcase.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.tellarix.exhaustive
import com.tellarix.networking.models.social.Trophy

import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileImage
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.views.TrophyShowcaseView

import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * Loading and Error are matched by equality without is, so each is a single fixed value. Content
 * is matched by type because it carries the friend's data.
 */
@Composable
fun FriendScreen(state: FriendViewModel.ParametersState, actionHandler: ((FriendViewModel.FriendAction) -> Unit)) {
    Surface(
        color = MaterialTheme.colors.background
    ) {
        // The top bar is empty. The Scaffold's padding is handed to each state layout so their
        // contents sit inside the scaffold's area.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {}
        ) { paddingValues ->
            when (state) {
                FriendViewModel.ParametersState.Loading -> LoadingState(paddingValues)
                is FriendViewModel.ParametersState.Content -> ContentState(paddingValues, state, actionHandler = actionHandler)
                FriendViewModel.ParametersState.Error -> ErrorState(paddingValues)
            }.exhaustive
        }
    }
}

/**
 * All the content is one LazyColumn item, so the header, trophies and menu scroll together as a
 * single block instead of being laid out lazily piece by piece.
 */
@Composable
private fun ContentState(values: PaddingValues, content: FriendViewModel.ParametersState.Content, actionHandler: ((FriendViewModel.FriendAction) -> Unit)) {
    LazyColumn {
        item {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Standard top margin at top of Entire column
                Spacer(Modifier.height(dimensionResource(R.dimen.standard_top_margin)))

                // This extra 8dp is added on top of the standard top margin above the profile
                // header.
                Spacer(Modifier.height(8.dp))

                // Only the image, name and progress come from this friend. The other fields are
                // left blank, and with no handler the shared profile header shows read-only.
                ProfileImage(
                    ProfileViewModel.ProfileState.Content(
                        content.profileImage,
                        content.name,
                        "",
                        content.currentProgress,
                        "",
                        "",
                        null,
                        currentGoal = ""
                    ),
                    null
                )
                Spacer(Modifier.height(24.dp))
                // The same actionHandler goes to both the trophy showcase and the menu, so trophy
                // taps and menu taps reach the view model through one channel.
                FriendsTrophiesWidget(content.trophies, actionHandler)
                Spacer(Modifier.height(24.dp))
                FriendMenu(content, actionHandler)

                // Adding BottomMargin
                Spacer(Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
            }
        }
    }
}


/**
 * The flag starts true, so the showcase is shown at first. The MutableState object itself is
 * passed to loadFriendsTrophies, so that call can set it to false. If it does, the next
 * recomposition drops the Box and its AndroidView. Because remember has no key, a new trophy list
 * does not reset the flag.
 */
@Composable
fun FriendsTrophiesWidget(trophies: List<Trophy>, actionHandler: ((FriendViewModel.FriendAction) -> Unit)) {
    val emptyScreenState = remember {
        mutableStateOf(true)
    }
    if (emptyScreenState.value) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // AndroidView runs its factory once, when the view is created, and there is no update
            // block. The handler and trophy list are therefore wired in only at creation, and a
            // later trophies value is not pushed into the existing view.
            AndroidView(factory = {
                val trophyShowcaseView = TrophyShowcaseView(it)
                trophyShowcaseView.friendHandler = actionHandler
                trophyShowcaseView.loadFriendsTrophies(trophies, emptyScreenState)
                trophyShowcaseView
            })
        }
    }
}

/**
 * The card has three 64dp rows separated by inset dividers. Only the first and last rows are
 * clipped to the card's 20dp corners, which keeps their content and the remove row's click ripple
 * inside the rounded outline.
 */
@Composable
fun FriendMenu(state : FriendViewModel.ParametersState.Content, actionHandler: ((FriendViewModel.FriendAction) -> Unit)) {
    Text(
        text = "Friendship",
        modifier = Modifier.padding(bottom = 8.dp),
        style = TellarixTypography.title
    )
    Spacer(Modifier.width(8.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                colorResource(R.color.card_background),
                RoundedCornerShape(20.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Friends Since
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // friendsSince goes through DateTimeUtils.parseDb and is then formatted in the default
            // locale's LONG date style. The parse and format run again on every recomposition of
            // this row.
            val time = SimpleDateFormat.getDateInstance(DateFormat.LONG).format(DateTimeUtils.parseDb(state.friendsSince))
            Text(
                text = "Friends Since",
                style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.weight(1f)
            )
            Text(
                text = time,
                modifier = Modifier,
                style = TellarixTypography.toggleText.copy(color = colorResource(R.color.text_color_secondary))
            )
        }

        // The 8dp horizontal padding insets the divider so it stops short of the card's rounded
        // edges.
        Divider(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            color = colorResource(id = R.color.divider),
            thickness = 1.5.dp
        )

        // Show on Home screen
        val onHome = remember { mutableStateOf(state.showOnHome)}
        // onHome is seeded from state.showOnHome only on first composition, because remember has
        // no key for it. A later Content with a different showOnHome does not overwrite the local
        // toggle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clickable(onClick = remember(onHome, actionHandler) {
                    {
                        // The local value is flipped first, and then the new value is sent. The
                        // action therefore carries the state after the toggle: if onHome was
                        // false, it becomes true and ShowOnHomeClicked(true) is sent.
                        onHome.value = !onHome.value
                        actionHandler.invoke(FriendViewModel.FriendAction.ShowOnHomeClicked(onHome.value))
                    }
                })
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Show on home screen",
                style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.weight(1f)
            )
            // The row click and the Switch both toggle the same onHome state, so tapping either
            // place gives the same result and sends the same action.
            Switch(
                checked = onHome.value,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = colorResource(R.color.water),
                    checkedTrackAlpha = 1f,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color.Black,
                    uncheckedTrackAlpha = 0.6f
                ),
                onCheckedChange = remember(onHome, actionHandler) {
                    {
                        // The Boolean that Switch passes in is ignored. The handler flips onHome
                        // itself, the same way the row click does. For a single tap this matches
                        // the checked value the Switch would have reported.
                        onHome.value = !onHome.value
                        actionHandler.invoke(FriendViewModel.FriendAction.ShowOnHomeClicked(onHome.value))
                    }
                }
            )
        }

        Divider(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            color = colorResource(id = R.color.divider),
            thickness = 1.5.dp
        )

        //Remove Friend
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
                .clickable(
                    onClick = remember(actionHandler) {
                        {
                            // Only RemoveFriendClicked is sent from here. This composable shows no
                            // confirmation, so whatever follows the tap is up to the action's
                            // receiver.
                            actionHandler.invoke(
                                FriendViewModel.FriendAction.RemoveFriendClicked
                            )
                        }
                    }
                )
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Remove Friend",
                style = TellarixTypography.normal.copy(
                    color = colorResource(R.color.progress_red),
                    fontWeight = FontWeight.SemiBold
                ),
                modifier = Modifier.weight(1f)
            )
            // The icon uses the same progress_red tint as the Remove Friend text, so the row reads
            // as a single destructive action.
            Icon(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_exit),
                contentDescription = "Chevron Right",
                tint = colorResource(id = R.color.progress_red)
            )
        }
    }
}

/**
 * The spinner is centered inside the scaffold padding and fills the available space.
 */
@Composable
private fun LoadingState(values: PaddingValues) {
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



/**
 * Shows only the generic error string, with no retry control. A way out of this state has to come
 * from a new state sent to FriendScreen.
 */
@Composable
private fun ErrorState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(id = R.string.generic_error))
    }
}
