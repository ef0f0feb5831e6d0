/*
 * Adds one lazy-list item that is only a vertical gap, whose height comes from the
 * standard_bottom_margin dimension resource.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import velnora.com.tellarix.hidrateandroid.R

@Composable
fun LazyItemScope.BottlesScreenItem2(
) {
    // dimensionResource resolves the value in dp during composition, so the gap follows the active
    // resource configuration.
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
}
