/*
 * Draws the leaderboard tab of a challenge's detail screen in Compose. ChallengeDetailsLeaderboard
 * picks a branch by membership. Non-members see an empty placeholder podium and possibly a join
 * button. Members see the teams sorted by hydration score, with the top three on a podium and the
 * rest in a ranked list. Both podium composables lay out three columns through LeaderboardWinner,
 * turning each column's left-to-right position into a rank so the winner stands tallest in the
 * middle. Taps on the join button go out as a SocialAction through the given actionHandler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.networking.models.challenges.allChallenges.isChallengeClosed
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.ink
import velnora.com.design.theme.leaderboardWinnerPreviewColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

import java.util.Calendar

@Composable
fun ChallengeDetailsLeaderboard(
    challenge: ChallengeUtils.Challenge,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    ChallengeScaffold(challenge, actionHandler) {
        val userInChallenge = challenge.isUserInChallenge
        when (userInChallenge) {
            false -> {
                Spacer(modifier = Modifier.height(20.dp))
                ChallengeDetailsPreviewLeaderboard()
                Spacer(modifier = Modifier.height(20.dp))

                // Both checks use safe calls compared against a Boolean, so a null
                // challenge.challenge shows no button. Closure is judged against the device's
                // current time at each recomposition.
                if (challenge.challenge?.isChallengeJoinable == true && challenge.challenge?.isChallengeClosed(Calendar.getInstance().time) == false) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .padding(horizontal = 20.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // JoinChallenge carries null here, and the click is only passed on to
                        // actionHandler.
                        ButtonSolid(
                            text = stringResource(R.string.join_challenge),
                            enabled = true,
                            height = 60.dp,
                            function = {
                                actionHandler(SocialViewModel.SocialAction.JoinChallenge(null))
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }

            true -> {
                // Details and teams are asserted non-null, so the member branch needs both loaded.
                // A missing score sorts as 0.0: scores 80, null, 95 become 95, 80, null.
                val challengeWinners = challenge.details!!.teams!!.sortedByDescending { it.stats.hydrationScore ?: 0.0 }
                Spacer(modifier = Modifier.height(20.dp))
                // take(3) and drop(3) split the same sorted list, so no team shows twice. With
                // fewer than three teams, the podium has empty slots and the list is empty.
                ChallengeDetailsLeaderboardWinners(challengeWinners = challengeWinners.take(3))
                Spacer(modifier = Modifier.height(10.dp))
                ChallengeDetailsLeaderboardList(friends = challengeWinners.drop(3))
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

@Composable
fun ChallengeDetailsLeaderboardWinners(challengeWinners: List<ChallengeDetailTeam>) {
    // Sorting again means this composable ranks correctly even when given an unsorted list. For an
    // already sorted list, nothing changes.
    val challengeWinners = challengeWinners.sortedByDescending { it.stats.hydrationScore ?: 0.0 }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // i is the column's position from left to right, and w is its share of the 250dp row
        // height: 225dp on the left, 250dp in the middle and 175dp on the right.
        for (i in 0..2) {
            val w = when (i) {
                1 -> 1f
                0 -> 0.90f
                else -> 0.70f
            }
            // Podium order: second place on the left, winner in the middle, third on the right
            val index = when (i) {
                1 -> 0
                0 -> 1
                2 -> 2
                else -> 2
            }

            // i is also passed on so LeaderboardWinner can pick the corner shape and text colour.
            // Only the middle column gets the green background.
            LeaderboardWinner(
                challengeWinners.getOrNull(index),
                w,
                if (i == 1) alertGreen else cardBackgroundColor,
                i
            )
        }
    }
}

@Composable
fun ChallengeDetailsPreviewLeaderboard() {
    // The list is always empty, so every getOrNull returns null. This gives three faded, empty
    // columns 187dp, 220dp and 143dp tall within the 220dp row.
    val challengeWinners = listOf<ChallengeDetailTeam>()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        for (i in 0..2) {
            val w = when (i) {
                1 -> 1f
                0 -> 0.85f
                else -> 0.65f
            }

            val index = when (i) {
                1 -> 0
                0 -> 1
                2 -> 2
                else -> 2
            }

            LeaderboardWinner(
                challengeWinners.getOrNull(index),
                w,
                if (i == 1) leaderboardWinnerPreviewColor.copy(alpha = 0.5f) else cardBackgroundColor,
                i
            )
        }
    }
}

@Composable
fun RowScope.LeaderboardWinner(
    challengeWinner: ChallengeDetailTeam?,
    w: Float,
    cardBackgroundColor: Color,
    i: Int
) {
    // weight(1f) splits the row's width equally among the three columns, and fillMaxHeight(w) sets
    // each height. An empty slot is drawn at half opacity.
    Column(
        modifier = Modifier
            .alpha(if (challengeWinner != null) 1f else 0.5f)
            .fillMaxHeight(w)
            .weight(1f)
            .background(
                cardBackgroundColor,
                shape = RoundedCornerShape(20.dp, 20.dp, if (i == 2) 20.dp else 0.dp, if (i == 0) 20.dp else 0.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        challengeWinner?.let {
            ChallengeDetailsImage(
                null,
                it.stats.hydrationScore?.toInt() ?: 0,
                it.name
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Ink is used on the middle column's green card and textColor on the others, the same
            // rule as for the star icon and score below.
            Text(
                text = it.name,
                color = if (i == 1) ink else textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(4.dp))
            Icon(painter = painterResource(id = R.drawable.ic_star), contentDescription = null, tint = if (i == 1) ink else textColor)
            Text(
                text = (it.stats.hydrationScore?.toInt() ?: 0).toString(),
                color = if (i == 1) ink else textColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp
            )
        }
    }
}


@Composable
fun ChallengeDetailsLeaderboardList(friends: List<ChallengeDetailTeam>) {
    // i counts from zero within the list left after the podium, so adding 4 gives the overall
    // rank: the first entry here is fourth place.
    friends.forEachIndexed { i, chal ->
        ChallengeTeamItem(
            (i + 4).toString(),
            null,
            chal.name,
            (chal.stats.hydrationScore ?: 0.0).toInt().toString(),
            true,
            false,
            chal.stats.hydrationScore?.toInt() ?: 0,
            chal.name,
            mutableStateOf(User.getCurrentUser()!!.name.toString())
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * The previews use two phone-sized portrait frames and one tablet-sized frame in both
 * orientations.
 */
@Preview(widthDp = 414, heightDp = 896)
@Preview(widthDp = 393, heightDp = 852)
@Preview(widthDp = 820, heightDp = 1180)
@Preview(widthDp = 1180, heightDp = 820)
@Composable
fun PreviewChallengeDetailsLeaderboard() {
    TellarixTheme {
    }
}
