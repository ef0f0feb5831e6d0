/*
 * Builds the onboarding intro animation. Eight drawable resources are loaded and turned into
 * bitmaps by drawableToBitmap at the pixel size of 24dp. They are then passed, together with ring
 * and icon sizes and colours from resources, to GoalIntroAnimation inside a container whose size
 * comes from a dimension resource.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.GoalIntroAnimation
import velnora.com.tellarix.hidrateandroid.ui.login.misc.drawableToBitmap

@Composable
internal fun OnboardIntroAnimationContent() {
    val context = LocalContext.current
    val density = LocalDensity.current
    // This one value sets both the pixel size handed to drawableToBitmap and the ringWidth passed
    // to GoalIntroAnimation.
    val smallIconSize = 24.dp
    // Converts 24dp to pixels at the current density and truncates any fraction: at density 2.0
    // this gives 48, and at 2.625 the value 63.0 gives 63.
    val smallIconSizePx = with(density) { smallIconSize.toPx().toInt() }
    // The size comes from a dimension resource, so it can differ between resource configurations.
    val containerModifier = Modifier
        .size(dimensionResource(R.dimen.onboard_content_size))
    // List order is the order in which GoalIntroAnimation receives the icons: profile, height,
    // weight, weather, birthday, watch, map pin, activity.
    val bitmaps: List<ImageBitmap> = listOf(
        drawableToBitmap(
            context,
            smallIconSizePx,
            AppCompatResources.getDrawable(context, R.drawable.ic_profile)!!
        ).asImageBitmap(),
        drawableToBitmap(
            context,
            smallIconSizePx,
            AppCompatResources.getDrawable(context, R.drawable.ic_height)!!
        ).asImageBitmap(),
        drawableToBitmap(
            context,
            smallIconSizePx,
            AppCompatResources.getDrawable(context, R.drawable.ic_weight)!!
        ).asImageBitmap(),
        drawableToBitmap(
            context,
            smallIconSizePx,
            AppCompatResources.getDrawable(context, R.drawable.ic_weather)!!
        ).asImageBitmap(),
        drawableToBitmap(
            context,
            smallIconSizePx,
            AppCompatResources.getDrawable(context, R.drawable.ic_birthday)!!
        ).asImageBitmap(),
        drawableToBitmap(
            context,
            smallIconSizePx,
            AppCompatResources.getDrawable(context, R.drawable.ic_watch)!!
        ).asImageBitmap(),
        drawableToBitmap(
            context,
            smallIconSizePx,
            AppCompatResources.getDrawable(context, R.drawable.ic_map_pin)!!
        ).asImageBitmap(),
        drawableToBitmap(
            context,
            smallIconSizePx,
            AppCompatResources.getDrawable(context, R.drawable.ic_activity)!!
        ).asImageBitmap()
    )

    // Images are drawn at 18dp on the 24dp-wide ring, so each image is 6dp narrower than the
    // ring.
    GoalIntroAnimation(
        modifier = containerModifier,
        icons = bitmaps,
        ringWidth = smallIconSize,
        iconSize = 18.dp,
        ringColor = colorResource(R.color.ring_progress_background),
        iconColor = colorResource(R.color.text_color)
    )

}
