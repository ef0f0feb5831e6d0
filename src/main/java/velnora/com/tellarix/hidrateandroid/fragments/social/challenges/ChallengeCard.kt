/*
 * Draws a challenge as a clickable card: a cropped background image, a dark scrim, then a column
 * with the status tag at the top and the name and tag row at the bottom. Tapping the card sends a
 * ShowChallengeDetails action with the challenge to the caller's handler. Two flags choose the
 * title size and the name's line limit, and they are passed on to the status tag and tag row.
 * Shared size constants and two previews follow.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.frost
import velnora.com.design.theme.ink
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel

@OptIn(ExperimentalMaterialApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun ChallengeCard(
    challenge: ChallengeUtils.Challenge,
    isCompact: Boolean = true,
    isInAllPage: Boolean = false,
    actionHandler: (SocialViewModel.SocialAction) -> Unit,
) {
    // isInAllPage is checked first, so an all-page card gets 24sp even though isCompact defaults
    // to true; only when both flags are false is 28sp used.
    val textStyle = when {
        isInAllPage -> TellarixTypography.normal.copy(color = textColor, fontSize = cardAllPageTitleSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
        isCompact -> TellarixTypography.normal.copy(color = textColor, fontSize = cardCompactTitleSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
        else -> TellarixTypography.normal.copy(color= textColor, fontSize = cardTitleSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
    }
    // Height follows width through aspectRatio: a 320dp-wide card is 250dp tall, and heightIn
    // keeps it between 100dp and 800dp.
    val cardModifier = Modifier
        .heightIn(min = 100.dp, max = 800.dp)
        .fillMaxWidth()
        .aspectRatio(challengeCardAspectRatio)
    Card(
        backgroundColor = ink,
        contentColor = frost,
        shape = challengeCardShape,
        modifier = cardModifier,
        elevation = challengeCardElevation,
        onClick = { actionHandler(SocialViewModel.SocialAction.ShowChallengeDetails(challenge)) }
    ) {
        // A null or empty imageUrl falls back to the drawable in challenge.image; otherwise Glide
        // loads the URL.
        if (challenge.imageUrl.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = challenge.image),
                null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            GlideImage(
                model = challenge.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Drawn above the image and below the text, this 20% black layer darkens the picture so
        // the frost-colored text stays readable.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.2f))
        )
        Column(
            modifier = Modifier.padding(challengeCardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ChallengeStatusTag(challenge.status, isCompact)
            // The weighted spacer takes all free height, pushing the name and tag row to the
            // card's bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Longer names end in an ellipsis.
            val nameLines = if (isCompact) { 1 } else { 2 }
            Text(
                text = challenge.name,
                modifier = Modifier.fillMaxWidth(),
                color = frost,
                overflow = TextOverflow.Ellipsis,
                maxLines = nameLines,
                style = textStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
            ChallengeTagRow(challenge, isCompact, isInAllPage)
        }
    }
}

/**
 * Width divided by height.
 */
const val challengeCardAspectRatio = 1.28f
val challengeCardShape = RoundedCornerShape(20.dp)
val cardTitleSize = 28.sp
val cardAllPageTitleSize = 24.sp
val cardCompactTitleSize = 16.sp
val challengeCardPadding = 20.dp
val challengeCardElevation = 1.dp

@Preview
@Composable
fun PreviewChallengeCard() {
    TellarixTheme {
        // isCompact is false and isInAllPage defaults to false, so this shows the 28sp, two-line
        // title; the handler ignores actions.
        ChallengeCard(ChallengeUtils.previewChallenge, false) { _ -> }
    }
}

@Preview
@Composable
fun PreviewCompactChallengeCard() {
    TellarixTheme {
        // Uses the defaults, so this shows the 16sp, one-line title.
        ChallengeCard(ChallengeUtils.previewChallenge) { _ -> }
    }
}
