/*
 * Renders a liquid info screen as a Compose Scaffold with a toolbar, and picks its body from the
 * LiquidInfoState subtype: a spinner while loading, the content item once loaded, or an error
 * message. User actions go out through actionHandler and toolbar effects through effectHandler.
 * The activity and billing repository are passed only to the content item. Each body applies the
 * Scaffold's inner padding so it is laid out below the toolbar.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellarix.iap.BillingRepository
import velnora.com.design.theme.cardBackgroundNoAlpha
import velnora.com.tellarix.hidrateandroid.R

@Composable
fun LiquidInfoScreen(
    dimBackground: Boolean,
    state: LiquidInfoState,
    actionHandler: (LiquidInfoAction) -> Unit,
    effectHandler: (LiquidInfoEffect) -> Unit,
    activity: Activity,
    billingRepository: BillingRepository,
) {

    // When dimmed, the card color is copied with alpha 0.5 so whatever is behind this Surface
    // shows through; otherwise the theme background is used as is.
    val backgroundColor =
        if (dimBackground) cardBackgroundNoAlpha.copy(0.5f) else MaterialTheme.colors.background

    Surface(color = backgroundColor) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                EditDrinkToolbar(effectHandler).invoke()
            }
        ) { values ->
            // Show the screen section matching the current state
            when (state) {
                is LiquidInfoState.Loading -> LoadingState(values = values)
                is LiquidInfoState.Content -> ContentState(
                    values = values,
                    state = state,
                    actionHandler = actionHandler,
                    activity = activity,
                    billingRepository = billingRepository
                )
                is LiquidInfoState.Error -> ErrorState(values = values)
            }
        }
    }
}

@Composable
private fun LoadingState(values: PaddingValues) {
    // The column fills the padded area and centers the spinner on both axes.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = colorResource(R.color.water), strokeWidth = 3.dp)
    }
}

@Composable
private fun ContentState(
    values: PaddingValues,
    state: LiquidInfoState.Content,
    actionHandler: (LiquidInfoAction) -> Unit,
    activity: Activity,
    billingRepository: BillingRepository
) {
    // The lazy list holds a single item, which lets the whole content block scroll when it is
    // taller than the screen.
    LazyColumn(
        modifier = Modifier
            .padding(values)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            LiquidInfoContentItem(
                billingRepository = billingRepository,
                activity = activity,
                state = state,
                actionHandler = actionHandler
            )
        }
    }
}

@Composable
private fun ErrorState(values: PaddingValues) {
    // The column fills the padded area and centers a generic error text; this state offers no
    // retry action.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.generic_error)
        )
    }
}
