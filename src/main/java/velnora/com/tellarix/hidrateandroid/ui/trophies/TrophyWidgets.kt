/*
 * Compose widgets that draw trophies as rounded, tappable cards. TrophyCard is the wide layout: a
 * trophy image, the name and criteria text, then a progress bar or a "complete" row. Which one it
 * shows depends on whether ParseTrophy.progress has reached 1.0. TrophyCompleteCard is a compact,
 * centered layout with a green check badge and no progress. Both cards only report taps, sending a
 * TrophyClicked action wrapping the ParseTrophy to the caller's handler, and keep no state of
 * their own. The progress bar is fed a Trophy from toTrophy() and reads its progress on a 0 to 100
 * scale.
 */
package velnora.com.tellarix.hidrateandroid.ui.trophies

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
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
import com.tellarix.networking.models.awards.ParseTrophy
import com.tellarix.networking.models.social.Trophy

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TrophyCard(trophy: ParseTrophy, actionHandler: (ProfileViewModel.ProfileAction) -> Unit) {

    // A null progress counts as 0.0, so a trophy without progress data renders as incomplete and
    // faded.
    val progressValue = trophy.progress ?: 0.0
    // This is a fraction test: 0.75 gives an incomplete card with a progress bar, while 1.0 or
    // anything above gives the complete row.
    val isIncomplete = progressValue < 1.0

    // One shape serves both background and clip. Clip comes before clickable in the chain, so the
    // press ripple is cut to the same rounded corners as the card.
    val shape = RoundedCornerShape(20.dp)

    // Card Container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .background(color = cardBackgroundColor, shape = shape)
            .clip(shape = shape)
            .clickable { actionHandler(ProfileViewModel.ProfileAction.TrophyClicked(trophy)) } // Include click callback in modifier chain
    ) {
        // Main Content Row
        Row(
            modifier = Modifier.padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Trophy Image
            Box(
                modifier = Modifier.size(80.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Unfinished trophies are shown faded
                val opacityValue = if (isIncomplete) 0.3f else 1.0f
                // A null or blank image picks the bundled achievement drawable. Any other value
                // goes to the GlideImage branch.
                if (trophy.image.isNullOrBlank()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_achievement),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(opacityValue),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // The remote image is loaded through Glide's Compose integration. Its explicit
                    // 80dp size matches the enclosing box, and it gets the same fade as the
                    // fallback drawable.
                    GlideImage(
                        model = trophy.image,
                        contentDescription = null,
                        modifier = Modifier
                            .size(80.dp)
                            .alpha(opacityValue),
                        contentScale = ContentScale.Fit
                    )
                }
            }

            // Info Stack
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Texts
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The name is kept to one line and ellipsized, so a long title cannot push the
                    // progress area down.
                    Text(
                        text = trophy.name.toString(),
                        style = TextStyle(
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The criteria text may wrap to two lines before it is cut with an ellipsis.
                    Text(
                        text = trophy.criteriaDescription.toString(),
                        style = TextStyle(
                            color = secondaryTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // Progress or Complete Bar
                if (isIncomplete) {
                    // The bar receives the converted Trophy rather than the ParseTrophy. Its
                    // percentage therefore comes from Trophy.progress, not from the fraction
                    // tested above.
                    TrophyProgressBar(trophy.toTrophy())
                } else {
                    // Once progress reaches 1.0 the bar is replaced entirely by the check row, so
                    // a full bar is never drawn here.
                    TrophyCompleteBar()
                }
            }

        } // End Main Content Row
    }
}


/**
 * Shows a percentage label above an 8dp rounded bar. Trophy.progress is treated as a percent, so a
 * value of 40 shows "40%" with the bar 0.4 full. It emits the Row and the indicator side by side,
 * so the caller's Column stacks them.
 */
@Composable
fun TrophyProgressBar(trophy: Trophy) {
    // The label is the raw progress value with a percent sign appended, with no rounding or
    // clamping.
    val remaining = "${trophy.progress}%"

    // SpaceBetween with an empty left-hand Text pushes the percentage label to the right edge,
    // above the end of the bar.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Empty placeholder text
        Text(
            text = "",
            style = TextStyle(
                color = colorResource(R.color.text_color_secondary),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Left
            )
        )

        // Percentage Text
        Text(
            text = remaining,
            style = TextStyle(
                color = colorResource(R.color.text_color_secondary),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Left
            )
        )
    }
    // toFloat() before dividing keeps this floating-point division, so 65 maps to 0.65 rather than
    // truncating to 0. The track uses the card's own background color, so only the filled part
    // stands out, and the clip rounds both ends.
    LinearProgressIndicator(
        progress = trophy.progress.toFloat() / 100,
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .clip(RoundedCornerShape(20.dp)),
        color = water,
        backgroundColor = cardBackgroundColor,
    )
}

/**
 * Takes no parameters and always shows the localized "complete" label on the left with a
 * green-tinted check icon on the right.
 */
@Composable
fun TrophyCompleteBar() {
    // The label's TextStyle sets no color, unlike the other texts in this file, so Text falls back
    // to the ambient content color.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Complete Text (Bold)
        Text(
            text = stringResource(R.string.complete),
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Left
            )
        )

        // Check Image (Green)
        Image(
            painter = painterResource(id = R.drawable.ic_check_circle),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(color = alertGreen)
        )
    }
}

/**
 * A centered card for finished trophies. It ignores progress and always draws the image at full
 * opacity, and it sends the same TrophyClicked action as TrophyCard when tapped.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TrophyCompleteCard(trophy: ParseTrophy, actionHandler: (ProfileViewModel.ProfileAction) -> Unit) {

    // Same clip-then-clickable order as TrophyCard, so the ripple follows the rounded corners.
    val shape = RoundedCornerShape(20.dp)

    // Card Body Column
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .background(color = cardBackgroundColor, shape = shape)
            .clip(shape = shape)
            .clickable { actionHandler(ProfileViewModel.ProfileAction.TrophyClicked(trophy)) }, // Include click callback in modifier chain
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Content Column with Padding
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Image/Checkmark Overlay
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {

                // Checkmark Badge
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // The badge sits in a full-width Box aligned TopEnd that overlaps the centered
                    // 80dp image box, so it lands in the card's top-right corner rather than on
                    // the image. It is the only image here with a content description, so
                    // accessibility services announce the trophy as complete.
                    Image(
                        painter = painterResource(id = R.drawable.ic_check_circle_bold),
                        contentDescription = stringResource(R.string.complete),
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(color = alertGreen)
                    )
                }

                // Trophy Image
                Box(
                    modifier = Modifier.size(80.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Same rule as TrophyCard: a null or blank image uses the bundled
                    // drawable. Alpha stays at 1.0 because this card is used only for finished
                    // trophies.
                    if (trophy.image.isNullOrBlank()) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_achievement),
                            contentDescription = null,
                            modifier = Modifier
                                .matchParentSize()
                                .alpha(1.0f),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // matchParentSize fills the 80dp box, so remote and fallback images take
                        // the same space.
                        GlideImage(
                            model = trophy.image,
                            contentDescription = null,
                            modifier = Modifier
                                .matchParentSize()
                                .alpha(1.0f),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            } // End Image/Checkmark Overlay

            // Texts Column
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This inner column holds only the title. The title is 12sp here instead of
                // TrophyCard's 16sp and is centered to suit the narrow layout.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Title
                    Text(
                        text = trophy.name.toString(),
                        style = TextStyle(
                            color = textColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

            }

        } // End Content Column
    }
}




/**
 * An Android Studio preview entry point. It wraps its content in TellarixTheme so theme values
 * resolve as they do in the app.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTrophyWidget() {
    TellarixTheme {
    }
}
