/*
 * Builds the Compose screen that asks the user to tap their phone on a bottle's NFC tag while
 * pairing a bottle. AddTapBottleScreen puts a toolbar and a content column inside a Scaffold, and
 * it passes the same BottleConfiguration down to both the title lookup and the picture. The back
 * button is the only input on the screen: it sends PairBottleAction.Back through the actionHandler
 * lambda supplied by the caller, so all navigation stays with whoever owns that lambda.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.exhaustive

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration

/**
 * The caller must give a handler that can process PairBottleAction.Back, because the toolbar's
 * back icon has no other way to act.
 */
@Composable
fun AddTapBottleScreen(
    isFluidInMetric: Boolean,
    bottleConfig: BottleConfiguration,

    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit
) {


    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                val name = if (isFluidInMetric) {
                    stringResource(id = bottleConfig.defaultNameResMetric)
                } else {
                    stringResource(id = bottleConfig.defaultNameRes)
                }
                TapToolbar(actionHandler = actionHandler, Color.Transparent, name)
            },
            content = { paddingValues ->
                ContentState(paddingValues = paddingValues, bottleConfig = bottleConfig)
            }
        ).exhaustive
    }
}

/**
 * Applies the standard side and top margins from dimension resources, then fills the column with
 * the tap instructions.
 */
@Composable
private fun ContentState(
    paddingValues: PaddingValues,
    bottleConfig: BottleConfiguration
) {
    Column(
        modifier = Modifier.padding(
            PaddingValues(
                start = dimensionResource(id = R.dimen.standard_side_margin),
                end = dimensionResource(id = R.dimen.standard_side_margin),
                top = dimensionResource(id = R.dimen.standard_top_margin)
            )
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This fixed 16dp gap sits between the top margin and the heading.
        Spacer(modifier = Modifier.height(16.dp))
        TapBottleScreen(bottleConfig = bottleConfig)
        // The bottom spacer stands in for a bottom margin, because the PaddingValues above set
        // only the start, end and top edges.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_bottom_margin)))
    }
}

/**
 * Declared on ColumnScope so that Modifier.weight can be used, which means it can only be called
 * inside a Column.
 */
@Composable
fun ColumnScope.TapBottleScreen(bottleConfig: BottleConfiguration) {
    Text(
        text = stringResource(id = R.string.tap_nfc_tag_on_bottle),
        style = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    )
    // The weight of 1f gives this Box all the vertical space left over after the two texts and the
    // spacer. The image is centred within whatever space that turns out to be.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(bottleConfig.tapBottleRes ?: R.drawable.ic_alert),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp, max = 400.dp)
                .height(IntrinsicSize.Max)
        )
    }
    Spacer(modifier = Modifier.height(28.dp))
    Text(
        text = stringResource(id = R.string.tap_your_phone_to_the_nfc_tag_located_on_the_front_of_your_bottle),
        style = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    )
}


@Composable
fun TapToolbar(
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit,
    backgroundColor: androidx.compose.ui.graphics.Color,
    title: String
) {
    // Elevation is set to zero, which removes the bar's shadow and keeps a transparent background
    // looking flat.
    TopAppBar(

        title = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = stringResource(id = R.string.back),
                    modifier = Modifier
                        .padding(end = 24.dp, start = 0.dp)
                        .width(24.dp)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 24.dp)
                        ) {
                            actionHandler(PairBottleViewModel.PairBottleAction.Back)
                        },
                    colorFilter = ColorFilter.tint(textColor)
                )
                // The title fills the whole Box width and is drawn on top of the icon, so the text
                // centres across the full bar instead of starting after the back icon.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = TellarixTypography.h3.copy(textAlign = TextAlign.Center),
                    fontWeight = FontWeight.Bold
                )
            }
        },
        backgroundColor = backgroundColor,
        elevation = 0.dp
    )
}

/**
 * The preview shows the TAP_20 configuration with imperial naming and a handler that does nothing.
 */
@Preview
@Composable
fun PreviewAddTapBottleScreen() {
    AddTapBottleScreen(
        false,
        BottleConfiguration.TAP_20,
        actionHandler = { }
    )
}
