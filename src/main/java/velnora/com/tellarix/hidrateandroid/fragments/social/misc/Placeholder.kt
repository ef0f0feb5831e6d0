/*
 * Draws a social-screen placeholder card: a rounded row whose left column holds a bold title of up
 * to two lines and a lighter description of up to four, with an optional fixed-width solid button
 * on the right. The caller supplies the texts and an action callback. A tap on the button always
 * reports the add-friends action to that callback, whatever label it shows. A preview renders the
 * card with and without the button to show both layouts.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.misc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

/**
 * Holds no state of its own; everything it shows comes from the parameters, and the only output is
 * the callback.
 */
@Composable
fun SocialPlaceholder(title: String, desc: String, buttonText: String?, actionHandler: (SocialViewModel.SocialAction) -> Unit) {
    // / Generic placeholder view with title, description, and button
    // /
    // / - Parameters:
    // /   - title: The title text
    // /   - desc: The description text
    // /   - buttonText: If set, this string will be used for the CTA button title, otherwise the button will not be shown at all
    // /   - actionHandler: Closure triggered when action is taken
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(cardBackgroundColor, shape = RoundedCornerShape(20.dp))
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column whatever width the button column leaves, so long text
        // wraps or is cut off instead of pushing the button off the card.
        Column(modifier = Modifier.weight(1f)) {
            // Both styles set centered alignment, but each Text below passes TextAlign.Start, and
            // the explicit argument overrides the style's value, so both texts render
            // start-aligned.
            val titleStyle = TellarixTypography.normal.copy(
                color = textColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            val descStyle = TellarixTypography.normal.copy(
                color = secondaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )

            // Past two lines the title is cut with an ellipsis; the description below allows four.
            Text(
                text = title,
                modifier = Modifier,
                style = titleStyle,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Text(
                text = desc,
                modifier = Modifier,
                style = descStyle,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
        }

        // A null buttonText drops the whole right column, including its 20dp start padding, so the
        // text column then spans the full inner width.
        if (buttonText != null) {
            Column(
                modifier = Modifier.width(140.dp).padding( start = 20.dp ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                // The outer column is 140dp wide with 20dp start padding, leaving 140 − 20 = 120dp
                // for content, so this Box's 140dp request is clamped to 120dp.
                Box(modifier = Modifier.width(140.dp)) {
                    ButtonSolid(buttonText, true) {
                        actionHandler(SocialViewModel.SocialAction.GoToAddFriends)
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewPlaceholder() {
    TellarixTheme {
        // spacedBy puts a 20dp gap between the two preview cards.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            SocialPlaceholder(
                title = "No one is hydrating",
                desc = "Invite friends to start hydrating and see their progress.",
                buttonText = "Add Friends",
                actionHandler = {},
            )

            // Passing null buttonText previews the text-only layout.
            SocialPlaceholder(
                title = "No one is hydrating",
                desc = "Invite friends to start hydrating and see their progress.",
                buttonText = null,
                actionHandler = {},
            )
        }
    }
}
