/*
 * Draws the screen for picking a bottle's color and reports the user's choices through a single
 * action callback. ChangeBottleColorScreen puts a toolbar in a Scaffold and picks one of three
 * bodies from the state: a spinner, an error text, or a two-column grid of color cards. Each card
 * shows the bottle image for one entry of the bottle's colorsList. A tap marks the card as
 * selected in state held inside the composable, then sends ColorSelected with that color's name.
 * The view model receives both the Back action and the ColorSelected actions.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tellarix.exhaustive
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibUITheme
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.SelectedBadge
import velnora.com.tellarix.hidrateandroid.history.log.GenericToolbar
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration

@Composable
fun ChangeBottleColorScreen(
    state: ChangeBottleColorViewModel.ChangeColorState,
    actionHandler: (ChangeBottleColorViewModel.ChangeColorAction) -> Unit,
) {
    Surface(color = MaterialTheme.colors.background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                GenericToolbar(
                    stringResource(R.string.change_bottle_color),
                    cardBackgroundColor,
                    true,
                    {
                        // The toolbar only sends Back. The screen does not navigate by itself, so
                        // whatever handles the action must react to it.
                        actionHandler.invoke(ChangeBottleColorViewModel.ChangeColorAction.Back)
                    },
                )
            },
        ) {
            // `it` is the Scaffold's inner padding. Each branch gets it so its content starts
            // below the top bar.
            when (state) {
                is ChangeBottleColorViewModel.ChangeColorState.Loading -> LoadingState(it)
                is ChangeBottleColorViewModel.ChangeColorState.Content -> ContentState(
                    it,
                    state,
                    actionHandler,
                )
                is ChangeBottleColorViewModel.ChangeColorState.Error -> ErrorState(it)
            }.exhaustive
        }
    }
}

@Composable
private fun ContentState(
    values: PaddingValues,
    content: ChangeBottleColorViewModel.ChangeColorState.Content,
    actionHandler: (ChangeBottleColorViewModel.ChangeColorAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // remember has no key, so this is seeded from content.selectedColor only on the first
        // composition. Later Content states carrying a different selectedColor do not reset it
        // while ContentState stays composed. A tap changes the highlight at once, without waiting
        // for a new state.
        val selected = remember {
            mutableStateOf(content.selectedColor)
        }
        val gridState = rememberLazyGridState()
        // The grid uses fixed two columns with 10dp gaps both ways. Its top inset is the standard
        // top margin plus 10dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier,
            state = gridState,
            contentPadding = PaddingValues(
                start = dimensionResource(R.dimen.standard_side_margin),
                top = dimensionResource(R.dimen.standard_top_margin) + 10.dp,
                end = dimensionResource(R.dimen.standard_side_margin),
                bottom = dimensionResource(R.dimen.standard_bottom_margin),
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // A null colorsList gives an empty grid instead of a crash. For each entry, first is
            // the drawable resource and third is the color name, which serves as both label and
            // selection key.
            val colors = content.bottle.colorsList ?: emptyList()
            items(colors.size) { position ->
                val color = colors[position]
                BottleColorCard(
                    actionHandler = actionHandler,
                    imageRes = color.first,
                    title = color.third,
                    isSelected = selected.value?.lowercase() == color.third.lowercase(),
                    onClick = {
                        selected.value = color.third
                    },
                )
            }
        }
        Spacer(
            modifier = Modifier.height(
                dimensionResource(R.dimen.standard_bottom_margin),
            ),
        )
    }
}

@Composable
fun BottleColorCard(
    actionHandler: (ChangeBottleColorViewModel.ChangeColorAction) -> Unit,
    imageRes: Int,
    title: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Card(
            shape = RoundedCornerShape(20.dp),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .clickable {
                    // The local selection is updated before ColorSelected is sent. Both happen on
                    // every tap, including a tap on the card that is already selected.
                    onClick()
                    actionHandler.invoke(ChangeBottleColorViewModel.ChangeColorAction.ColorSelected(title))
                }
                .then(
                    if (isSelected) Modifier.border(2.dp, textColor, GlowLibUITheme.shape)
                    else Modifier,
                ),
            backgroundColor = cardBackgroundColor,
            elevation = 0.dp,
        ) {
            // The badge sits in a 36dp box at the card's start edge. It is placed before the image
            // column, so both are inside the same card content.
            if ( isSelected ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Box(
                        modifier = Modifier.size(36.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        SelectedBadge()
                    }
                }
            }
            // 40dp of padding on every side frames the image. ContentScale.FillWidth makes the
            // image span the column's width, and its height follows the image's aspect ratio.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = title,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}

@Composable
private fun LoadingState(values: PaddingValues) {
    // The spinner is centered within the padded area, so it stays clear of the toolbar.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner uses the water color with a 3dp stroke.
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp,
        )
    }
}

@Composable
private fun ErrorState(values: PaddingValues) {
    // This mirrors LoadingState's layout, showing text in place of the spinner.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only a generic message is shown. This state offers no action beyond the toolbar's Back.
        Text(stringResource(R.string.generic_error))
    }
}

@Preview
@Composable
fun PreviewAddBottleScreen() {
    // The preview renders ContentState directly, without the Scaffold or toolbar. It uses
    // PRO_2_30's colors and a no-op handler, so taps only move the local highlight.
    ContentState(
        values = PaddingValues(0.dp),
        content = ChangeBottleColorViewModel.ChangeColorState.Content(
            bottle = BottleConfiguration.PRO_2_30,
        ),
        actionHandler = {},
    )
}
