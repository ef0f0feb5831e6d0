/*
 * Builds the challenge details screen as one Compose column: a description header, then
 * status-dependent sections, then the caller's content, stats, trophies and settings, in a fixed
 * top-to-bottom order. ChallengeScaffold reads everything from the ChallengeUtils.Challenge it is
 * given and passes actionHandler down to the trophies and settings sections so their clicks reach
 * SocialViewModel. Thin rounded dividers separate the sections.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.tellarix.networking.models.challenges.allChallenges.isChallengeClosed

import velnora.com.design.theme.lightDividerColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils

import java.util.Calendar

@Composable
fun ChallengeScaffold(
    challenge: ChallengeUtils.Challenge,
    actionHandler: (SocialViewModel.SocialAction) -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The string template turns desc into a String whatever its declared type, and
            // membership decides how the header looks.
            ChallengeDetailsDescription("${challenge.desc}", challenge.isUserInChallenge)
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp)),
                color = lightDividerColor
            )
            // The countdown and its divider appear only for UPCOMING challenges; other statuses go
            // straight to the caller's content.
            if (challenge.status == ChallengeUtils.ChallengeStatus.UPCOMING) {
                CountdownColumn(challenge)
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp)),
                    color = lightDividerColor
                )
            }

            // Caller-supplied content goes between the header block and the stats, so every screen
            // shares this frame.
            content()

            // Stats need both membership and loaded details. A member whose details are still null
            // sees no stats block or divider.
            if (challenge.isUserInChallenge && challenge.details != null) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp)),
                    color = lightDividerColor
                )
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp))
                ChallengeDetailStats(challenge)
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp))
            }
            // This is true only when details is non-null and trophies is non-empty, which is what
            // the !! on both relies on below.
            if (!challenge.details?.trophies.isNullOrEmpty()) {
                ChallengeDetailsTrophies(
                    trophies = challenge.details!!.trophies!!,
                    isChallengeActive = !challenge.challenge!!.isChallengeClosed(Calendar.getInstance().time),
                    actionHandler
                )
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp))
            }
            // A null details or null challengeClosed counts as open, so a member with no details
            // yet still gets the share icon.
            val shouldShowShareIcon =
                challenge.isUserInChallenge && challenge.details?.challengeClosed != true

            ChallengeDetailsSettings(shouldShowShareIcon, actionHandler)

            // The fixed 200dp spacer adds empty room below the settings.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp))
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
        }
    }
}
