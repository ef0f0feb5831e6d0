/*
 * Builds the closing screen of the calibration flow: a completion heading, a swipeable set of tip
 * cards with dot indicators, and a finish button. CalibrateBestPracticesScreen wraps a toolbar and
 * a body in a Scaffold. BestPracticesContentState stacks the heading, the pager and the button,
 * and nests PagedCardsScreen, then CardPager, then PageIndicator. CardPager owns the PagerState,
 * and the indicator reads its currentPage, so the highlighted dot follows the swipes. The only
 * action sent from this file is PairBottleAction.Next, through actionHandler, when the button is
 * tapped.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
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
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

/**
 * Root of the screen: a Surface in the theme background color that hosts a Scaffold. actionHandler
 * goes to both the toolbar and the body, so each can send PairBottleAction values to whoever owns
 * the view model.
 */
@Composable
fun CalibrateBestPracticesScreen(actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit) {
    Surface(
        color = MaterialTheme.colors.background
    ) {
        // Scaffold measures the topBar first and passes the body paddingValues that take its
        // height into account; passing them on lets the body lay out below the toolbar instead of
        // under it.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CalibrateBestPracticesToolbarContent(actionHandler)
            },
            content = { paddingValues ->
                CalibrateBestPracticesBodyContent(paddingValues, actionHandler)
            }
        ).exhaustive
    }
}

/**
 * Lays out the finished state from top to bottom: heading, pager of tip cards, then the finish
 * button. The side, top and bottom margins come from dimension resources.
 */
@Composable
fun BestPracticesContentState(
    paddingValues: PaddingValues,
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit,
    cards: List<CardItem>
) {
    // Only a top margin is set here; bottom is zero because the last Spacer supplies the bottom
    // margin.
    Column(
        modifier = Modifier
            .padding(
                top = dimensionResource(id = R.dimen.standard_top_margin),
                bottom = 0.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Column(
            modifier = Modifier.padding(
                PaddingValues(
                    start = dimensionResource(R.dimen.standard_side_margin),
                    end = dimensionResource(R.dimen.standard_side_margin),
                )
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.complete),
                style = TellarixTypography.normal.copy(
                    color = textColor,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }

        // weight(1f) gives this Box whatever height is left after the heading, spacers and button
        // are measured. The button therefore stays at the bottom and the pager is centered in the
        // space that remains; on a short screen the pager area shrinks instead of pushing the
        // button off.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            PagedCardsScreen(cards)
        }

        Spacer(modifier = Modifier.height(40.dp))

        Column(
            modifier = Modifier.padding(
                PaddingValues(
                    start = dimensionResource(R.dimen.standard_side_margin),
                    end = dimensionResource(R.dimen.standard_side_margin),
                )
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed 200dp box sets the button's width no matter how wide the screen is.
            Box(modifier = Modifier.width(200.dp)) {
                ButtonSolid(stringResource(R.string.finish), true) {
                    // Finishing is reported as the Next action; the handler's owner decides what
                    // follows.
                    actionHandler(PairBottleViewModel.PairBottleAction.Next)
                }
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_bottom_margin)))
    }
}


/**
 * Adds 16dp of space above and below CardPager.
 */
@Composable
fun PagedCardsScreen(cards: List<CardItem>) {
    Column(
        modifier = Modifier.wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        CardPager(cards)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun CardPager(cards: List<CardItem>) {

    var currentPage by remember {
        mutableStateOf(
            0
        )
    }

    // The page-count lambda reads cards.size, so pages run from 0 until cards.size and cards[page]
    // below stays in range; an empty list gives no pages and no dots.
    val pagerState = rememberPagerState { cards.size }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.for_best_results),
            style = TellarixTypography.normal.copy(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // beyondViewportPageCount = 3 keeps up to three pages composed on each side of the visible
        // one; with three cards, every card stays composed while swiping.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            state = pagerState,
            beyondViewportPageCount = 3,
        ) { page ->
            val item = cards[page]
            currentPage = page
            // Padding comes before clip and background, so the 40dp side gaps stay transparent and
            // only the inner area gets the rounded card color.
            Column(
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(40.dp))
                    .background(cardBackgroundColor),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 28.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // heightIn limits the image to 100–260dp, and IntrinsicSize.Max then asks for
                    // the drawable's own height within those limits; for example, a very tall
                    // drawable is held at 260dp and a short one grows to 100dp. FillHeight scales
                    // the image to that height and keeps its aspect ratio. contentDescription is
                    // null, so accessibility services skip the image and the title carries the
                    // meaning.
                    Image(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(
                                min = 100.dp,
                                max = 260.dp
                            ).
                            height(IntrinsicSize.Max),
                        painter = painterResource(item.imageRes),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // TextAlign.Center centers the lines inside the text's own bounds, while the
                    // enclosing Alignment.Start only places those bounds. A short one-line title
                    // therefore sits at the start edge, and a wrapped title reads as centered.
                    Text(
                        text = item.title,
                        style = TellarixTypography.normal.copy(
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    )

                    Spacer(modifier = Modifier.height(28.dp))
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Reading pagerState.currentPage here makes the indicator recompose when the pager
            // scrolls nearer to another page.
            PageIndicator(cards.size, pagerState.currentPage)
        }
    }
}

/**
 * Draws pageCount dots 10dp wide with 10dp gaps; the dot at currentPage is in the water color and
 * the rest are in the card background color. For example, with 3 pages and currentPage 1 the row
 * is 50dp wide and the middle dot is highlighted. A pageCount of 0 draws nothing, and a
 * currentPage outside 0 until pageCount highlights no dot.
 */
@Composable
fun PageIndicator(pageCount: Int, currentPage: Int) {
    val dotSize = 10.dp
    Row(
        modifier = Modifier
            .padding(0.dp)
	,

        horizontalArrangement = Arrangement.spacedBy(dotSize),
        verticalAlignment = Alignment.Top
    ) {
        repeat(pageCount) { index ->
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(
                        color = if (index == currentPage) water else cardBackgroundColor,
                        shape = MaterialTheme.shapes.small
                    )
            )
        }
    }
}


/**
 * Preview with three tip cards built from string and drawable resources; stringResource can be
 * called here because the preview function is itself composable.
 */
@Preview
@Composable
fun PagedCardsScreenPreview() {
    PagedCardsScreen(cards = listOf(
        CardItem(stringResource(R.string.after_drinking_set_the_bottle_on_a_flat_surface_for_a_few_seconds_so_the_sensor_can_measure_the_water_level), R.drawable.calibrate_best_use_3),
        CardItem(stringResource(R.string.after_refiling_set_the_bottle_on_a_flat_surface_for_a_few_seconds_so_the_sensor_can_measure_the_water_level), R.drawable.calibrate_best_use_1),
        CardItem(stringResource(R.string.at_least_once_every_day_or_two_bring_the_bottle_and_the_app_near_one_another_to_record_your_water_intake), R.drawable.calibrate_best_use_2),
    ))
}
