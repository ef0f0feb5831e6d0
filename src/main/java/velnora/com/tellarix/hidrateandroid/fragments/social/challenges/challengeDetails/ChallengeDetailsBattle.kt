/*
 * Draws the team list of a team-battle challenge and, for users not yet in it, lets them pick a
 * team and join. ChallengeDetailsBattle wraps its content in ChallengeScaffold and picks one of
 * two modes from challenge.isUserInChallenge: a selectable list with a join button, or a
 * read-only ranked list whose rows can expand into team stats. In both modes one
 * MutableState<String> holding the selected team id is created here and passed to every
 * ChallengeTeamItem. Each row reads it to draw its highlight and, when selectable, writes its own
 * id to it on tap. Each row draws its picture through ChallengeDetailsImage.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.tellarix.networking.models.challenges.allChallenges.isChallengeClosed
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailStats

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.ink
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.Challenge
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.ChallengeStatus
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendProfileInitials
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

import java.util.Calendar

/**
 * Large regular-weight style for the rank number at the start of a finished row, which
 * AutoSizeText may shrink to fit the 28dp column.
 */
val challengeDetailsIndexStyle = TextStyle(
    fontSize = 28.sp,
    fontWeight = FontWeight.Normal,
)
/**
 * Used for the name and score of the selected row, so the chosen team reads in bold.
 */
val challengeDetailsTitleStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 22.sp,
    letterSpacing = 0.sp
)
/**
 * Same metrics as the title style but normal weight, so rows switch between them without changing
 * height.
 */
val challengeDetailsSubtitleStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 22.sp,
    letterSpacing = 0.sp
)

/**
 * Entry point for the battle view; actionHandler receives JoinChallenge when the user confirms a
 * team.
 */
@Composable
fun ChallengeDetailsBattle(
    challenge: Challenge,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    ChallengeScaffold(
        challenge = challenge,
        actionHandler = actionHandler
    ) {
        // Top spacing between the scaffold header and the first team row.
        Spacer(modifier = Modifier.height(20.dp))
        // Decides the mode: users outside the challenge get the pick-and-join flow, members get
        // the read-only standings.
        val userInChallenge = challenge.isUserInChallenge
        if (!userInChallenge) {
            // Starts empty, so no row is highlighted and the join button stays disabled until a
            // team is tapped.
            val selectedItem = remember {
                mutableStateOf("")
            }
            // With null details or teams the list is skipped and only the join button, if allowed,
            // is shown.
            challenge.details?.teams?.let {
                // Completed challenges rank by hydration score, others by member count parsed as
                // Int, both highest first. Null keys sort last in descending order, so counts
                // "12", "x", "3" give 12, 3, then the unparsable "x".
                val sortedTeams = if (challenge.status == ChallengeStatus.COMPLETED) {
                    it.sortedByDescending { team -> team.stats.hydrationScore?.toDouble() }
                } else {
                    it.sortedByDescending { team -> team.participantCount?.toIntOrNull() }
                }
                // Rank text is 1-based. isFinished is true when the challenge result is null, not
                // joinable or already closed, which shows scores and makes rows unselectable.
                // Because elvis binds tighter than ||, the !! call is reached only when the left
                // side is false, which needs a non-null challenge. isTopTeam marks only the first
                // row of a completed challenge.
                sortedTeams.forEachIndexed { index, team ->
                    ChallengeTeamItem(
                        "${index + 1}",
                        null,
                        team.name,
                        (team.stats.hydrationScore ?: 0).toInt().toString(),
                        // Teams can only be picked while the challenge is still open for joining
                        challenge.challenge?.isChallengeJoinable?.not() ?: true
                                || challenge.challenge!!.isChallengeClosed(Calendar.getInstance().time),
                        challenge.status == ChallengeStatus.COMPLETED && index == 0,
                        id = team.id,
                        selectedItem = selectedItem,
                        participants = team.participantCount
                    )
                    // Gap between team rows.
                    Spacer(modifier = Modifier.height(10.dp))
                }
                // Extra gap after the list, before the join button.
                Spacer(modifier = Modifier.height(10.dp))
            }
            // The join button appears only when the challenge is joinable and not yet closed at
            // the current time; either check returns from let early and hides it.
            challenge.challenge?.let {
                val challengeJoinable = it.isChallengeJoinable
                if (!challengeJoinable) return@let
                val isChallengeClosed =
                    it.isChallengeClosed(Calendar.getInstance().time)
                if (isChallengeClosed) return@let
                // The lambda reads selectedItem.value only when clicked, so although it is
                // remembered once per actionHandler it always sends the team picked last.
                val action = remember(actionHandler) {
                    {
                        actionHandler(
                            SocialViewModel.SocialAction.JoinChallenge(
                                selectedItem.value
                            )
                        )
                    }
                }
                // Fixed 60dp height with 20dp side padding keeps the button in line with the rows.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(horizontal = 20.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Disabled until a row has written its id into selectedItem.
                    ButtonSolid(
                        text = stringResource(R.string.pick_a_team),
                        enabled = selectedItem.value.isNotEmpty(),
                        height = 60.dp,
                        function = action
                    )
                }
                // Gap below the join button.
                Spacer(modifier = Modifier.height(10.dp))
            }
        } else {
            // Seeded with the user's own team id so that row gets the selected border and bold
            // text. remember has no key, so a later change to userChallengeTeam does not reseed
            // it.
            val selectedItem = remember {
                mutableStateOf(challenge.details?.userChallengeTeam?.id ?: "")
            }
            // Members always see the standings: every row is finished and gets its stats, so it
            // can expand.
            Column(modifier = Modifier.fillMaxWidth()) {
                // Here teams are always ordered by hydration score, highest first, whatever the
                // status.
                challenge
                    .details
                    ?.teams
                    ?.sortedByDescending { team -> team.stats.hydrationScore?.toDouble() }
                    ?.forEachIndexed { index, team ->
                        ChallengeTeamItem(
                            "${index + 1}",
                            null,
                            team.name,
                            (team.stats.hydrationScore ?: 0).toInt().toString(),
                            true,
                            challenge.status == ChallengeStatus.COMPLETED && index == 0,
                            id = team.id,
                            selectedItem = selectedItem,
                            stats = team.stats,
                            participants = team.participantCount
                        )
                        // Gap between ranked rows.
                        Spacer(modifier = Modifier.height(10.dp))
                    }
            }
        }
        // Bottom spacing before the scaffold ends.
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * One team card. selectedItem is shared across all cards, and only cards built with isFinished
 * false write to it. The rank and score columns appear only when isFinished is true. Passing stats
 * makes a finished card tap-to-expand.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ChallengeTeamItem(
    index: String,
    imageUrl: String?,
    username: String,
    score: String,
    isFinished: Boolean,
    isTopTeam: Boolean,
    progress: Int? = null,
    id: String,
    selectedItem: MutableState<String>,
    stats: ChallengeDetailStats? = null,
    participants: String = "0"
) {
    // Local per-card state; each card expands independently of the others.
    val isExpanded = remember { mutableStateOf(false) }
    // Animates the chevron between 0 and 90 degrees as the card opens or closes.
    val rotationAngle by animateFloatAsState(
        targetValue = if (isExpanded.value) 90f else 0f, label = ""
    )
    // A selected card gets a 3dp water border; the others get a zero-width transparent one, so the
    // modifier chain stays the same.
    val borderColor = if (selectedItem.value == id) water else Color.Transparent
    val borderWidth = if (selectedItem.value == id) 3.dp else 0.dp
    // Three modifier branches: finished with stats toggles expansion on tap, finished without
    // stats ignores taps, and unfinished selects this team. Only the selectable branch uses 16dp
    // side padding; the others use 24dp.
    Column(
        modifier = if (isFinished && stats != null) {
            // Remembered so the same toggle lambda is passed to clickable on every recomposition.
            val expand = remember {
                { isExpanded.value = !isExpanded.value }
            }
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(if (isTopTeam) alertGreen else cardBackgroundColor)
                .border(BorderStroke(borderWidth, borderColor), RoundedCornerShape(20.dp))
                .clickable(onClick = expand)
                .padding(start = 24.dp, top = 20.dp, bottom = 20.dp, end = 24.dp)
        } else if (isFinished) {
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(if (isTopTeam) alertGreen else cardBackgroundColor)
                .border(BorderStroke(borderWidth, borderColor), RoundedCornerShape(20.dp))
                .padding(start = 24.dp, top = 20.dp, bottom = 20.dp, end = 24.dp)
        } else {
            // Keyed on selectedItem and id, so a card reused for another team rebuilds the lambda
            // and writes the right id.
            val onItemSelected = remember(selectedItem, id) {
                {
                    selectedItem.value = id
                }
            }
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(if (isTopTeam) alertGreen else cardBackgroundColor)
                .border(BorderStroke(borderWidth, borderColor), RoundedCornerShape(20.dp))
                .clickable(onClick = onItemSelected)
                .padding(start = 16.dp, top = 20.dp, bottom = 20.dp, end = 16.dp)
        }
    ) {
        // Rank, image, name and score share one row; spacedBy puts 10dp between each.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isFinished) {
                // Fixed 28dp width keeps images and names aligned down the list whatever the
                // rank's digit count.
                AutoSizeText(
                    index,
                    textStyle = challengeDetailsIndexStyle.copy(
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier
                        .width(28.dp)
                        .align(Alignment.CenterVertically),
                    textColor = if (isTopTeam) ink else textColor, maxLines = 1
                )
            }
            // The image is always shown, whether or not the card is finished.
            ChallengeDetailsImage(imageUrl, progress, username)
            // Name and score each take weight 0.4, so they split the leftover width equally and
            // long names end in an ellipsis.
            Text(
                text = username,
                modifier = Modifier.weight(0.4f),
                overflow = TextOverflow.Ellipsis,
                color = if (isTopTeam) ink else textColor,
                softWrap = false,
                maxLines = 1,
                style = if (selectedItem.value == id) challengeDetailsTitleStyle else challengeDetailsSubtitleStyle
            )
            if (isFinished) {
                // End-aligned so scores line up on the right edge.
                Text(
                    text = score,
                    modifier = Modifier.weight(0.4f),
                    style = if (selectedItem.value == id) {
                        challengeDetailsTitleStyle
                    } else {
                        challengeDetailsSubtitleStyle
                    }.copy(textAlign = TextAlign.End),
                    overflow = TextOverflow.Ellipsis,
                    color = if (isTopTeam) ink else textColor,
                    softWrap = false,
                    maxLines = 1
                )
                // Expandable cards show a chevron that turns with rotationAngle; the others keep
                // an 8dp gap in its place.
                if (stats != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(rotationAngle),
                        contentDescription = stringResource(R.string.expand),
                        tint = if (isTopTeam) ink else textColor
                    )
                } else {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
        // The header and stats body are only composed when stats were passed, that is for members'
        // cards.
        if (stats != null) {
            // The header slides down from 40 pixels above while fading in, and reverses on
            // collapse.
            AnimatedVisibility(
                visible = isExpanded.value,
                enter = slideInVertically(
                    initialOffsetY = { -40 }
                ) + fadeIn(),
                exit = slideOutVertically(
                    targetOffsetY = { -40 }
                ) + fadeOut()
            ) {
                Text(
                    stringResource(R.string.team_stats),
                    style = challengeDetailsBattleStyleTitleStats,
                    fontSize = 18.sp,
                )
            }
            // On expand the body slides in over 200ms and starts fading in only after that, at
            // 200ms; on collapse the old body just fades out.
            AnimatedContent(
                targetState = isExpanded.value,
                transitionSpec = {
                    slideInVertically(
                        animationSpec = tween(durationMillis = 200),
                        initialOffsetY = { -40 }
                    ) + fadeIn(
                        animationSpec = tween(
                            durationMillis = 200,
                            delayMillis = 200
                        )
                    ) with fadeOut()
                },
                label = "ac2"
            ) {
                // The false state draws nothing, so collapsing fades the body out to empty space.
                // The body shows the team's member count, bottles saved and goal percentage.
                with(ChallengeTeamItemContent(participants, isTopTeam, stats)) { invoke(it) }
            }
        }
    }
}


/**
 * Draws a 50dp circular picture, with an optional progress ring around it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ChallengeDetailsImage(
    imageUrl: String?,
    progress: Int? = null,
    name: String
) {
    // Fixed 50dp box so the image and any ring overlay share the same bounds.
    Box(modifier = Modifier.size(50.dp), contentAlignment = Alignment.TopStart) {
        // A non-null URL loads through Glide, cropped to a circle on a card-coloured background.
        if (imageUrl != null) {
            GlideImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(if (progress != null) 3.dp else 0.dp)
                    .background(cardBackgroundColor, CircleShape)
                    .clip(CircleShape), contentScale = ContentScale.Crop
            )
        } else {
            // No-op handler, since the initials here are display-only and not clickable.
            val action = remember { { _: SocialViewModel.SocialAction -> } }
            // Without an image, the name's initials are drawn instead.
            FriendProfileInitials(
                null, name, ringWidth = if (progress != null) 3.dp else 0.dp,
                clickable = false, actionHandler = action
            )
        }
        // A 3dp inset from the padding above leaves room for the 3dp ring stroke so it does not
        // cover the picture.
        if (progress != null) {
            // progress is a percentage: 75 gives 0.75 of the circle in water, and 100 or more
            // switches to the goal colour.
            CircularProgressIndicator(
                progress = progress / 100f,
                modifier = Modifier.fillMaxSize(),
                color = if (progress >= 100) {
                    colorResource(id = R.color.goal)
                } else {
                    water
                },
                strokeWidth = 3.dp,
                backgroundColor = colorResource(id = R.color.ring_progress_background),
                strokeCap = StrokeCap.Round
            )
        }
    }
}

/**
 * Design-time preview of a completed scored challenge with no teams.
 */
@Preview
@Composable
fun PreviewChallengeDetailsBattle() {
    // The theme supplies the colours the rows rely on.
    TellarixTheme {
        // The trailing empty lambda is the actionHandler, so taps in the preview do nothing.
        ChallengeDetailsBattle(
            challenge = Challenge(
                id = "1",
                name = "Push-ups",
                desc = "Do 100 push-ups in a day",
                startDate = "10-10-2021",
                endDate = "15-10-2021",
                status = ChallengeStatus.COMPLETED,
                participants = 0,
                isUserInChallenge = false,
                image = R.drawable.ic_battle,
            )
        ) {

        }
    }
}

/**
 * Style of the "team stats" title above an opened team card.
 */
private val challengeDetailsBattleStyleTitleStats = TextStyle(fontWeight = FontWeight.Bold)
