/*
 * Builds upsell cards that advertise a feature and send the user to the splash page. UpsellView
 * stacks an image, a title and a button, all chosen by the same UpsellType. Tapping the button
 * posts a ShowFragmentEvent on the default EventBus, so a subscriber to that event does the
 * navigation. UpsellViews instead embeds a CustomComposePager, a classic Android view, inside
 * Compose.
 */
package velnora.com.tellarix.hidrateandroid.ui.compose

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.tellarix.exhaustive
import velnora.com.design.theme.CardBackgroundColor
import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.views.CustomComposePager
import org.greenrobot.eventbus.EventBus

@Composable
fun UpsellViews(context: Activity, modifier: Modifier) {
    Box(modifier = modifier) {
        // The factory lambda runs when the view is first created, not on each recomposition, so
        // the pager is built once for as long as this AndroidView stays in the composition.
        AndroidView(factory = {
            CustomComposePager(context).initLayout(context)
        })
    }

}

@Composable
fun UpsellView(upsellType: UpsellType, modifier: Modifier) {
    val shape = RoundedCornerShape(CornerSize(20.dp))
    // background comes before both padding calls, so the rounded card color also fills the padded
    // area: 24dp on each side and 20dp at top and bottom.
    Column(
        modifier = modifier
            .background(
                color = CardBackgroundColor,
                shape = shape

            )
            .padding(horizontal = 24.dp)
            .padding(top = 20.dp, bottom = 20.dp)
    ) {
        UpsellContent(upsellType = upsellType)
        Text(
            text = getTitle(upsellType),
            modifier = Modifier
                .padding(top = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
            style = TellarixTypography.normal.copy(fontWeight = FontWeight.SemiBold),
            textAlign = TextAlign.Center
        )
        // A new SplashPageFragment is created on every tap; nothing happens unless a subscriber is
        // registered for ShowFragmentEvent.
        ButtonSolid(
            text = getButtonText(upsellType),
            enabled = true,
            height = 40.dp,
            function = {
                EventBus.getDefault().post(ShowFragmentEvent(SplashPageFragment.createInstance()))
            })
    }

}

@Composable
fun getTitle(upsellType: UpsellType): String {
    // With no else branch, this when expression compiles only while these four cases cover every
    // UpsellType, so a new type must also be added in getButtonText and UpsellContent.
    return when (upsellType) {
        UpsellType.DRINK_TYPES -> stringResource(R.string.track_40_drink_types)
        UpsellType.GLOW_STUDIO -> stringResource(R.string.bottle_glow_studio)
        UpsellType.HYDRATION_SCORE -> stringResource(R.string.daily_hydration_score)
        UpsellType.WALLPAPER -> stringResource(R.string.custom_wallpapers)
    }
}

@Composable
fun getButtonText(upsellType: UpsellType): String {
    return when (upsellType) {
        UpsellType.DRINK_TYPES -> stringResource(R.string.upsell_cta_drink_type)
        UpsellType.GLOW_STUDIO -> stringResource(R.string.upsell_cta_glow_studio)
        UpsellType.HYDRATION_SCORE -> stringResource(R.string.upsell_cta_hydration_score)
        UpsellType.WALLPAPER -> stringResource(R.string.upsell_cta_wallpaper)
    }
}

@Composable
fun UpsellContent(upsellType: UpsellType) {
    Box(modifier = Modifier.fillMaxWidth()) {
        val id = when (upsellType) {
            UpsellType.DRINK_TYPES -> R.drawable.ic_splash_page_banner
            UpsellType.GLOW_STUDIO -> R.drawable.ic_glow_studio_preview
            UpsellType.HYDRATION_SCORE -> R.drawable.ic_hydration_score_upsell
            UpsellType.WALLPAPER -> R.drawable.iv_custom_wall_paper
        }
        // contentDescription is null, so accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = id.exhaustive),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .fillMaxWidth()
                .height(140.dp)
        )
    }
}

@Preview
@Composable
fun Preview_DrinkLogViewItem() {
    // The empty Modifier places no size constraint on the card, so the preview wraps its content.
    UpsellView(UpsellType.DRINK_TYPES, Modifier)
}
