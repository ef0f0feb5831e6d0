package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottleData
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction.AddNewBottle
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction.ViewDetails
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesState
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesState.Content
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesState.Loading
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesState.OnboardingBottle
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

@Composable
fun BottlesScreen(state: BottlesState, actionHandler: (BottlesAction) -> Unit) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { BottlesTopBar() },
            content = { paddingValues ->
                BottlesScreenContent(paddingValues, state) { action ->
                    actionHandler.invoke(action)
                }
            }
        )
    }

}

@Composable
private fun BottlesScreenContent(
    paddingValues: PaddingValues,
    state: BottlesState,
    actionHandler: (BottlesAction) -> Unit
) {
    // Any BottlesState subtype not listed here throws at composition, so a new state needs its own
    // branch.
    when (state) {
        is Loading -> BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // fillMaxSize makes the minimum height equal the available height, so after the
            // scaffold padding the loader spans the remaining screen.
            PageLoadingView(minHeight = constraints.minHeight)
        }
        is OnboardingBottle -> AddNewBottleOnboarding(
            modifier = Modifier.padding(paddingValues),
            stringSize = state.stringSize
        ) { actionHandler.invoke(AddNewBottle) }
        is Content -> ContentState(paddingValues, state, actionHandler)
        else -> error("Do not recognize ${state::class}")
    }
}

@Composable
private fun ContentState(
    values: PaddingValues,
    content: Content,
    actionHandler: (BottlesAction) -> Unit
) {
    // The scaffold padding is applied outside the list, while the top margin is content padding
    // that scrolls with the items.
    LazyColumn(
        modifier = Modifier.padding(values),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(top = dimensionResource(R.dimen.standard_top_margin)),
    ) {
        // With showDetails set and no bottles, the list holds nothing but the top content padding.
        if (content.showDetails) {
            // Details are only shown while there is at least one bottle
            if (content.bottles.isNotEmpty()) {
                item {
                    // When bottleDetails is null this item is empty, but the spacer below is still
                    // added.
                    content.bottleDetails?.let { bottleData ->
                        BottleCardAndHeader(bottleData, content.liquid, actionHandler)
                    }
                }
                item { Spacer(modifier = Modifier.height(48.dp)) }
            }
        } else if (content.bottles.isNotEmpty()) {
            // Every bottle is composed inside one lazy item, so the whole list is composed
            // together rather than per row.
            item {
                content.bottles.forEach { bottleData ->
                    BottleCardAndHeader(bottleData, content.liquid, actionHandler)
                }
            }
            item { BottleInformation(modifier = Modifier.padding(horizontal = 48.dp)) {
                actionHandler.invoke(AddNewBottle)
            } }
            item { Spacer(modifier = Modifier.height(48.dp)) }
        } else {
            // With no bottles this uses a fixed stringSize of 3 instead of the value the
            // OnboardingBottle state carries.
            item { AddNewBottleOnboarding(stringSize = 3) { actionHandler.invoke(AddNewBottle) } }
            item { Spacer(modifier = Modifier.height(48.dp)) }
        }
    }
}

@Composable
private fun BottleCardAndHeader(
    data: BottleData,
    liquid: TellarixLiquid,
    actionHandler: (BottlesAction) -> Unit
) {
    // Tapping the header opens the details of this bottle, and the card below reports its actions
    // through the same handler.
    GenericHeader(
        text = data.bottle.name,
        onClick = { actionHandler.invoke(ViewDetails(data.bottle)) })
    BottleCard(data = data, liquid = liquid, isFullCard = false, actionHandler = actionHandler)
}
