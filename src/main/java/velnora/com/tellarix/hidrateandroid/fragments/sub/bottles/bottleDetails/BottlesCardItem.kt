/*
 * Builds a lazy-list row showing a rounded card that holds a bottles illustration above an
 * add-bottle button, which sends AddBottle to the supplied handler. The modifier order on the card
 * matters: the outer padding keeps the card off the screen edges, the background is painted inside
 * that padding, and the second 20 dp padding insets the content within the rounded shape.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

/**
 * The action callback is taken at construction and read by the card lambda when the button's
 * function runs.
 */
internal class BottlesCardItem(
    private val actionHandler: (BottlesViewModel.BottlesAction) -> Unit,
    private val dirty: Int
) {

    // Lazy list item with the bottles card and its "add bottle" button
    val ibottlesCardItem: @Composable LazyItemScope.() -> Unit = {

        // Vertical spacer above the card
        Spacer(modifier = Modifier.height(24.dp))

        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin))
                .background(color = cardBackgroundColor, RoundedCornerShape(20.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The image is fixed at 160 dp high and fills the card width. FillHeight scales the
            // drawable to that height while keeping its aspect ratio, so wide art can overflow
            // sideways and narrow art leaves side gaps. The null content description leaves the
            // image out of accessibility reading.
            Image(
                painter = painterResource(id = R.drawable.ic_group_bottles),
                contentDescription = null,
                modifier = Modifier
                    .height(160.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillHeight,
            )

            // This gap separates the picture from the button and matches the card's 20 dp inner
            // padding.
            Spacer(modifier = Modifier.height(20.dp))

            // It uses the same label, height and action as the standalone button row, so both rows
            // emit an identical AddBottle.
            ButtonSolid(
                text = stringResource(id = R.string.add_bottle),
                enabled = true,
                height = 60.dp,
                function = { actionHandler(BottlesViewModel.BottlesAction.AddBottle) }
            )

        }
    }
}
