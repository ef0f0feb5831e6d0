/*
 * Shows a challenge description either as plain full-width text or as a tappable row with a
 * chevron that switches between a one-line preview cut off with an ellipsis and up to 64 lines.
 * One remembered boolean drives both the chevron's rotation animation and an AnimatedContent
 * transition between the collapsed and expanded layouts. The preview renders the expandable form
 * inside the app theme.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R

@Composable
fun ChallengeDetailsDescription(desc: String, isExpandable: Boolean  = true){
    val descTextStyle = TextStyle(
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )
    // Starts collapsed; remember keeps the flag across recompositions but not across a
    // configuration change.
    var expanded by remember {
        mutableStateOf(false)
    }
    // Only the expandable form gets the click handler, and the whole padded box is the tap target;
    // both forms get 20 dp vertical and no horizontal padding.
    val contentModifier = if(isExpandable){
        Modifier.clickable {
                expanded = !expanded
            }
            .padding(0.dp, 20.dp)
    } else {
        Modifier.padding(0.dp, 20.dp)
    }
    // Animates the chevron from 0 to 90 degrees clockwise on expand, so the right-pointing icon
    // turns to point down, then back on collapse.
    val icRotation = animateFloatAsState(
        targetValue = if (expanded) 90f else 0f,
        label = ""
    )
    // With an initial scale of 1f the incoming layout appears at full size, so the visible effect
    // is the outgoing layout fading over 100 ms.
    AnimatedContent(
        targetState = expanded,
        transitionSpec = {
            (scaleIn(initialScale = 1f,
                animationSpec = tween(200),
                transformOrigin = TransformOrigin(0.5f, 0f)

            ) togetherWith fadeOut(animationSpec = tween(100)))
        },
        label = "ac",
    ) { targetExpanded ->
        Box(
            modifier = contentModifier
        ){

            // The non-expandable branch never reads the expanded state, so taps cannot change it.
            if(isExpandable) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    Icon(
                        modifier = Modifier.rotate(icRotation.value),
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = stringResource(id = R.string.expand),
                        tint = textColor
                    )
                    Spacer(modifier = Modifier.width(8.dp))

                    // Reads targetExpanded rather than expanded so each copy in the transition
                    // keeps its own line limit, giving 1 line when collapsed and 64 when expanded.
                    Text(
                        text = desc,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if(targetExpanded) 64 else 1,
                        style = descTextStyle,
                    )
                }
            } else {
                // Has no maxLines limit, so the full description always shows.
                Text(
                    text = desc,
                    modifier = Modifier.fillMaxWidth(),
                    style = descTextStyle,
                )

            }

        }
    }
}

@Preview
@Composable
fun PreviewChallengeDetailsDescription(){
    TellarixTheme {
        ChallengeDetailsDescription(desc = "Sub-text", isExpandable = true)
    }
}
