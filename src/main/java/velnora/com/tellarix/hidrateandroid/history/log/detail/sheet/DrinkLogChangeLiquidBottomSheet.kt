/*
 * Shows a bottom sheet for choosing a different liquid for a drink log entry, laid over a screen
 * the caller supplies. The scaffold hands the caller's liquid list to the view model and draws the
 * model's items flow as rows. Tapping a row calls selectLiquid, and the Save button calls
 * onSaveClicked. Every action the model emits on its action flow is passed on to the caller's
 * onAction. The caller owns the sheet's expanded or collapsed state through the scaffold state it
 * passes in, so opening and closing the sheet happens outside this code.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.cardBackgroundNoAlpha
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import kotlinx.coroutines.flow.collectLatest

/**
 * The sheet has a peek height of 0 dp, so nothing of it shows while collapsed, and the caller must
 * expand bottomSheetState to reveal it. By default the model comes from hiltViewModel, so the
 * caller does not need to create or pass one.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DrinkLogChangeLiquidBottomSheetScaffold(
    content: @Composable (PaddingValues) -> Unit,
    topBar: @Composable () -> Unit,
    bottomSheetState: BottomSheetScaffoldState,
    liquids: List<TellarixLiquid>,
    model: DrinkLogBottomSheetViewModel = hiltViewModel(),
    onAction: (DrinkLogAction) -> Unit,
) {

    // Runs once for each list of liquids, so a recomposition keeps the picked liquid.
    LaunchedEffect(liquids) { model.setLiquids(liquids) }

    // The caller's content receives the scaffold's padding unchanged. The sheet itself is a fixed
    // 320 dp column, and the list scrolls inside it when there are more rows than fit.
    BottomSheetScaffold(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp)
                    .background(cardBackgroundNoAlpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The list starts out empty, so the sheet shows only its title row until the
                // model's items flow emits its first list.
                val items by model.items.flowWithLifecycle()
                    .collectAsState(initial = emptyList())

                // Keyed on Unit, so a single collector starts when the sheet content enters
                // composition and is not restarted when it recomposes. It keeps forwarding model
                // actions to onAction until the content leaves composition.
                LaunchedEffect(Unit) {
                    model.action.collectLatest {
                        onAction(it)
                    }
                }

                // title with save button
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // The title is centred across the whole width, and the Save box is drawn over
                    // its end. The title therefore stays centred no matter how wide the Save label
                    // is.
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Center),
                        text = stringResource(R.string.history_change_liquid),
                        style = TextStyle(
                            fontFamily = appFontFamily,
                            fontWeight = FontWeight(600),
                            fontSize = 16.sp,
                            color = colorResource(R.color.text_color),
                        )
                    )

                    // The clip comes before clickable, so the touch ripple stays inside the
                    // rounded 13 dp corners. The background is given the same shape so that fill
                    // and ripple line up.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(8.dp)
                            .height(32.dp)
                            .background(
                                color = cardBackgroundColor,
                                shape = RoundedCornerShape(13.dp)
                            )
                            .clip(RoundedCornerShape(13.dp))
                            .clickable { model.onSaveClicked() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .align(Alignment.Center),
                            text = "Save",
                            style = TextStyle(
                                fontFamily = appFontFamily,
                                fontWeight = FontWeight(600),
                                fontSize = 16.sp,
                                color = colorResource(R.color.text_color),
                            )
                        )
                    }
                }

                // Each entry becomes its own item with no key, so rows are matched by position
                // when the list changes.
                LazyColumn() {
                    items.forEach { item ->
                        item {
                            LiquidTypeRowItem(item, model)
                        }
                    }
                }
            }
        },
        content = { content(it) },
        sheetPeekHeight = 0.dp,
        scaffoldState = bottomSheetState
    )
}

/**
 * Draws one row for a liquid: a round image, its name, and a check mark only when the item is
 * marked selected. A tap does not change the row's look directly. It sends the liquid to the
 * model, and the row only redraws once items emits a new list with the changed selection.
 */
@Composable
private fun LiquidTypeRowItem(
    item: DrinkLogBottomSheetItem,
    model: DrinkLogBottomSheetViewModel
) {
    val liquid = item.liquid
    val selected = item.selected

    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 74.dp)
            .fillMaxWidth()
            .clickable {
                model.selectLiquid(liquid)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Coil loads the image from imageUrl and crops it to a circle. The 64 dp start padding
        // places every image at the same inset whatever the name's length.
        Image(
            rememberImagePainter(
                liquid.imageUrl,
                builder = {
                    transformations(CircleCropTransformation())
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 64.dp)
                .size(50.dp)
        )
        Text(
            modifier = Modifier
                .padding(start = 20.dp),
            text = liquid.name,
            style = TextStyle(
                fontFamily = appFontFamily,
                fontWeight = FontWeight(600),
                fontSize = 16.sp,
                color = colorResource(R.color.text_color),
            )
        )

        // Only the selected row shows the icon. Its weight(1f) gives it the width left over after
        // the image and name.
        if (selected) {
            Icon(
                modifier = Modifier
                    .weight(1f)
                    .size(24.dp),
                painter = painterResource(R.drawable.ic_round_check_48),
                contentDescription = null,
                tint = colorResource(R.color.text_color)
            )
        }
    }
}

/**
 * Preview with no liquids and a collapsed sheet, so it shows only the empty content area because
 * the peek height is 0 dp.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
@Preview
private fun Preview_BottomSheet() {
    DrinkLogChangeLiquidBottomSheetScaffold(
        content = {},
        topBar = {},
        bottomSheetState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
        ),
        liquids = emptyList(),
        onAction = {}
    )
}
