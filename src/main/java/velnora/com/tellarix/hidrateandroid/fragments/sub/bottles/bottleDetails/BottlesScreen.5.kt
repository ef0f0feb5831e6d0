package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R

// Draws one secondary bottle row: an optional icon, a title, and a chevron, with the row
// clickable when it is enabled.
@Composable
fun SecondaryBottleItem(
    title: String,
    iconDrawable: Int? = null,
    isCritical: Boolean = false,
    actionHandler: (BottlesViewModel.BottlesAction) -> Unit,
    action: BottlesViewModel.BottlesAction,
    enabled: Boolean = true
) {
    // This one color tints the title, the optional icon and the chevron, so critical rows turn red
    // throughout.
    val textColor = if (isCritical) colorResource(R.color.progress_red) else colorResource(R.color.text_color)

    // Disabled rows are dimmed and not clickable
    val containerModifier = if (enabled) {
        // Order matters: clip comes before clickable so the press ripple stays inside the rounded
        // corners, and padding comes after clickable so the whole padded card is tappable.
        Modifier
            .alpha(1f)
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable { actionHandler(action) }
            .padding(24.dp)
    } else {
        Modifier
            .alpha(0.6f)
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .padding(24.dp)
    }

    Row(
        modifier = containerModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null iconDrawable draws no icon at all.
        iconDrawable?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                colorFilter = ColorFilter.tint(textColor)
            )
        }

        // The spacer is added even when iconDrawable is null, so titles stay indented by 20dp
        // whether or not a row has an icon.
        Spacer(modifier = Modifier.width(20.dp))

        // weight(1f) lets the title take the leftover width, which keeps the chevron at the end
        // and makes long titles wrap instead of pushing it off.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }

        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "Chevron",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(textColor)
        )
    }
}
