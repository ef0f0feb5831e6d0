/*
 * Shows a challenge's trophies as a header above a rounded card holding one row with a column per
 * trophy. Each column is a circular, cropped trophy image with its name underneath. Tapping an
 * image sends a TrophyClicked action with that trophy to the caller's actionHandler. An image is
 * shown at full opacity once its trophy is complete or the challenge is no longer active;
 * otherwise it is dimmed.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeTrophy

import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

@Composable
fun ChallengeDetailsTrophies(trophies: List<ChallengeTrophy>, isChallengeActive: Boolean, actionHandler: (SocialViewModel.SocialAction) -> Unit) {
    GenericHeader(title = stringResource(R.string.trophies), hideAction = true){

    }
    // The card fills the width, has 20dp rounded corners, and pads its content so the trophy row
    // sits inset from the edges.
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(
            color = cardBackgroundColor,
            shape = RoundedCornerShape(20.dp)
        )
        .padding(horizontal = 20.dp, vertical = 28.dp),
        contentAlignment = Alignment.TopCenter,
    ){
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Adds one column per trophy, in list order, so an empty list leaves an empty card.
            // The image is full opacity when progress is not below 1.0 or the challenge is
            // inactive. For example, progress 0.4 in an active challenge gives false and a
            // half-transparent image. Progress 1.0, or any progress once the challenge has ended,
            // gives true.
            trophies.forEach { trophy ->
                ChallengeTrophy(trophy, !(trophy.progress < 1.0) || !isChallengeActive, actionHandler)
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RowScope.ChallengeTrophy(
    trophy: ChallengeTrophy,
    modAlpha: Boolean,
    actionHandler: (SocialViewModel.SocialAction) -> Unit
) {
    // weight(1f) splits the row width left after the 8dp gaps equally among the trophies. The
    // column stays fully opaque, so only the image is dimmed and the name stays readable.
    Column(
        modifier = Modifier
            .weight(1f)
            .alpha(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio(1f) makes the image square before the circle clip, so the crop comes out
        // round.
        GlideImage(
            model = trophy.image,
            contentDescription = stringResource(R.string.trophy),
            modifier = Modifier
                .clickable(onClick = {
                    actionHandler(
                        SocialViewModel.SocialAction.TrophyClicked(
                            trophy
                        )
                    )
                })
                .alpha(if (modAlpha) 1f else 0.5f)
                .fillMaxWidth(0.75f)
                .widthIn(70.dp, 140.dp)
                .aspectRatio(1f)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.height(8.dp))
        // A missing name shows "Unknown". Long names stop at two lines and end with an ellipsis.
        Text(
            text = trophy.name ?: "Unknown",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
