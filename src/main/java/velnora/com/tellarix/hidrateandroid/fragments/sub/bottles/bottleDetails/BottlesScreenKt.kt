/*
 * Renders the bottles screen from a BottlesState and sends user taps back as BottlesAction values
 * through one callback. BottlesScreen wraps a Scaffold whose content picks a view by state: a
 * spinner for Loading, an onboarding card for OnboardingBottle, a lazy list for Content and an
 * error view for Error. In Content, showDetails chooses between one detailed card for the first
 * bottle and a list of header-and-card entries followed by an add button. With showDetails off and
 * no bottles, the list falls back to the onboarding card. Each bottle's liquid is found by
 * matching its liquidId against the objectId of the liquids.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottleData
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction.AddBottle
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesAction.ViewDetails
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesState
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesState.Content
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesState.Loading
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel.BottlesState.OnboardingBottle
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

/**
 * Holds no state of its own and redraws from whatever state it is given. Every action from the
 * content is forwarded to actionHandler unchanged.
 */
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
    // The when covers every BottlesState subtype, so a new state needs its own branch to compile.
    when (state) {
        is Loading -> BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The box fills the padded area, so its minimum height equals the space left inside
            // the scaffold. That lets the spinner sit centred in the whole area, not only at the
            // top.
            PageLoadingView(minHeight = constraints.minHeight)
        }
        is OnboardingBottle -> AddNewBottleOnboarding(
            modifier = Modifier.padding(paddingValues),
            stringSize = state.stringSize
        ) { actionHandler.invoke(AddBottle) }
        is Content -> ContentState(paddingValues, state, actionHandler)
        is BottlesState.Error -> ErrorState(paddingValues)
    }
}

/**
 * Lays out the Content state as one lazy list. The top padding comes from the standard top margin
 * dimension.
 */
@Composable
internal fun ContentState(
    values: PaddingValues,
    content: Content,
    actionHandler: (BottlesAction) -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(values),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(top = dimensionResource(R.dimen.standard_top_margin)),
    ) {
        // If showDetails is true and there are no bottles, neither branch below adds an item, so
        // the list stays empty.
        if (content.showDetails) {
            // Details are only shown while there is at least one bottle
            if (content.bottles.isNotEmpty()) {
                // Only the first bottle is drawn, with isDetails true. The liquid lookup yields
                // null when no liquid's objectId equals the bottle's liquidId.
                item {
                    // When there is no bottle this item is empty, but the spacer below is still
                    // added.
                    content.bottles.firstOrNull()?.let { bottleData ->
                        BottleCard(bottleData, content.liquids.firstOrNull { it.objectId == bottleData.bottle.liquidId }, true, actionHandler)
                    }
                }
                item { Spacer(modifier = Modifier.height(48.dp)) }
            }
        } else if (content.bottles.isNotEmpty()) {
            item {
                // All bottles go into one lazy item. With three bottles, this single item holds
                // three header-and-card pairs, drawn in list order.
                content.bottles.forEach { bottleData ->
                    BottleCardAndHeader(bottleData, content.liquids.firstOrNull { it.objectId == bottleData.bottle.liquidId }, actionHandler)
                }
            }
            // Places the add button after the last bottle, inset 48dp on each side; tapping it
            // sends AddBottle.
            item { BottleInformation(modifier = Modifier.padding(horizontal = 48.dp)) {
                actionHandler.invoke(AddBottle)
            } }
            item { Spacer(modifier = Modifier.height(48.dp)) }
        } else {
            // A fixed stringSize of 3 lets the title wrap to at most three lines. The
            // OnboardingBottle state supplies its own value instead.
            item { AddNewBottleOnboarding(stringSize = 3) { actionHandler.invoke(AddBottle) } }
            item { Spacer(modifier = Modifier.height(48.dp)) }
        }
    }
}

/**
 * Draws the bottle's name as a header, then its card in list mode (isDetails false).
 */
@Composable
internal fun BottleCardAndHeader(
    data: BottleData,
    liquid: TellarixLiquid?,
    actionHandler: (BottlesAction) -> Unit
) {
    // Tapping the header sends ViewDetails carrying this bottle, not the whole BottleData.
    GenericHeader(
        title = data.bottle.name,
        onClicked = { actionHandler.invoke(ViewDetails(data.bottle)) })
    BottleCard(data = data, userDrinkType = liquid, isDetails = false, actionHandler = actionHandler)
}

/**
 * No bar of its own: the activity's nav bar already shows the screen title.
 */
@Composable
private fun BottlesTopBar() {
}

/**
 * Spinner centred in a box at least minHeight pixels tall.
 */
@Composable
private fun PageLoadingView(minHeight: Int) {
    // minHeight arrives in pixels and is turned into dp with the current density. For example, 900
    // px at density 3 gives a 300dp minimum.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = with(LocalDensity.current) { minHeight.toDp() }),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = colorResource(id = R.color.water), strokeWidth = 3.dp)
    }
}

/**
 * Card shown while the user has no bottle: the bottles picture, the "add bottle" title (at most
 * stringSize lines) and a button that calls onClick.
 */
@Composable
private fun AddNewBottleOnboarding(modifier: Modifier = Modifier, stringSize: Int, onClick: () -> Unit) {
    // The side margin is applied before the background, so it stays outside the rounded card. The
    // later 20dp padding falls inside the card.
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin))
            .background(color = cardBackgroundColor, RoundedCornerShape(20.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillHeight scales the picture to the 160dp height. Across the full width, it may leave
        // blank space or be cropped.
        Image(
            painter = painterResource(id = R.drawable.ic_group_bottles),
            contentDescription = null,
            modifier = Modifier.height(160.dp).fillMaxWidth(),
            contentScale = ContentScale.FillHeight,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Text longer than stringSize lines is cut off.
        Text(text = stringResource(id = R.string.add_bottle), style = TellarixTypography.h3, maxLines = stringSize)
        Spacer(modifier = Modifier.height(20.dp))
        // The button uses the same string as the title and calls onClick directly.
        ButtonSolid(text = stringResource(id = R.string.add_bottle), enabled = true, height = 60.dp, function = onClick)
    }
}

/**
 * The "add bottle" button under the list of bottles.
 */
@Composable
private fun BottleInformation(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The 36dp top padding separates the button from the last bottle card.
    Column(modifier = modifier.padding(top = 36.dp)) {
        ButtonSolid(text = stringResource(id = R.string.add_bottle), enabled = true, height = 60.dp, function = onClick)
    }
}
