/*
 * Builds a lazy-list row that puts a 36 dp gap above a solid button. The button's function lambda
 * forwards AddBottle to the handler given at construction. The host list supplies the
 * LazyItemScope when it invokes the stored lambda.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

/**
 * The composable lambda below captures actionHandler from this instance, so every row built from
 * one instance reports to the same callback.
 */
internal class BottlesAddButtonItem(
    private val actionHandler: (BottlesViewModel.BottlesAction) -> Unit,
    private val dirty: Int
) {

    // Lazy list item with the "add bottle" button
    val addBottleBtn: @Composable LazyItemScope.() -> Unit = {

        // Vertical spacer above the button
        Spacer(modifier = Modifier.height(36.dp))

        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The label comes from the add_bottle string resource. Because enabled is the literal
            // true, this button is never disabled. Its lambda only dispatches AddBottle and
            // changes no state itself.
            ButtonSolid(
                text = stringResource(id = R.string.add_bottle),
                enabled = true,
                height = 60.dp,
                function = { actionHandler(BottlesViewModel.BottlesAction.AddBottle) }
            )
        }
    }
}
