package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R

// Card row for a bottle option: a leading icon (from a URL, a drawable or a glow preview),
// a title and description, and a trailing chevron. Only enabled items are clickable.
@Composable
fun BottleItem(
  title: String,
  desc: String,
  iconDrawable: Int? = null,
  iconUrl: String? = null,
  tintIcon: Boolean = false,
  enabled: Boolean,
  glow: BottlesViewModel.GlowCache? = null,
  actionHandler: (BottlesViewModel.BottlesAction) -> Unit,
  action: BottlesViewModel.BottlesAction,
) {

  // Background and clip come before clickable, so the ripple stays inside the 20dp rounded card.
  // Padding comes last, so the whole padded area responds to taps.
  val modifier = if (enabled) {
    Modifier.alpha(1f)
      .background(cardBackgroundColor, RoundedCornerShape(20.dp))
      .clip(RoundedCornerShape(20.dp))
      .clickable { actionHandler(action) }
      .padding(16.dp)
  } else {
    // Same look dimmed to 0.6 alpha, with no clickable, so disabled rows ignore taps.
    Modifier.alpha(0.6f)
      .background(cardBackgroundColor, RoundedCornerShape(20.dp))
      .clip(RoundedCornerShape(20.dp))
      .padding(16.dp)
  }

  Row(modifier, verticalAlignment = Alignment.CenterVertically) {

    // The glow studio reminder icon is 32dp, and every other icon is 50dp.
    val imgModifier = Modifier
      .size(if (iconDrawable == R.drawable.ic_glow_studio_reminder) 32.dp else 50.dp)
      .clip(CircleShape)

    // Icon precedence is URL, then drawable, then glow preview. An empty URL counts as absent and
    // falls through. With none of the three, no icon is drawn, but the spacer still leads the
    // text.
    if (!iconUrl.isNullOrEmpty()) {

      Image(
          painter = rememberImagePainter(
              data = iconUrl,
              imageLoader = LocalImageLoader.current,
              builder = {
                transformations(CircleCropTransformation())
              }),
          contentDescription = null,
          modifier = imgModifier,
          colorFilter = if (tintIcon) ColorFilter.tint(textColor) else null
      )

    } else if (iconDrawable != null) {

      // The fixed 50dp box centers the smaller 32dp drawable, so text still lines up across rows.
      Box(modifier = Modifier.size(50.dp).clip(CircleShape),
        contentAlignment = Alignment.Center,
      ) {

        Image(
            painter = painterResource(iconDrawable),
            contentDescription = null,
            modifier = imgModifier,
            colorFilter = if (tintIcon) ColorFilter.tint(textColor) else null
        )
      }
    } else if (glow != null) {

      // iconDrawable is null on this branch, so the preview always gets 50dp.
      GlowPreview(imgModifier, glow)
    }

    Spacer(modifier = Modifier.width(10.dp))

    // Weight takes the remaining width, which pushes the chevron to the row's end.
    Column(modifier = Modifier.weight(1F)) {

      Text(title,
          style = TellarixTypography.normal.copy(
              color = colorResource(id = R.color.text_color_secondary),
              fontWeight = FontWeight.SemiBold,
              fontSize = 12.sp
          )
      )

      Text(desc,
          style = TellarixTypography.normal.copy(
              fontWeight = FontWeight.Bold,
              fontSize = 16.sp
          )

      )

    }
    Image(
        modifier = Modifier.size(24.dp),
        painter = painterResource(id = R.drawable.ic_chevron_right), contentDescription = "Chevron",
        colorFilter = ColorFilter.tint(colorResource(id = R.color.text_color))
    )

  }
}
