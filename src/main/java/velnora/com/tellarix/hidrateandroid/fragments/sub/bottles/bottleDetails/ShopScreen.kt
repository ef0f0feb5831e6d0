/*
 * Renders a horizontally scrolling shop strip of product cards, where tapping a card sends a
 * GoToUrl action carrying that product's url to a handler supplied by the caller. ShopUI lays out
 * a padded header and then a LazyRow with one ShopCard per product in the list it is given.
 * ShopCard draws the product's image, title and price. Neither composable keeps state, so what
 * opening a url means is left to whoever passes actionHandler. A fixed four-item list feeds the
 * preview.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.frost
import velnora.com.design.theme.ink
import velnora.com.design.theme.secondaryLightText
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

/**
 * Prices are preformatted strings shown exactly as written, and image is a drawable resource id
 * later passed to painterResource. Inside ShopUI this top-level val is shadowed by the parameter
 * of the same name.
 */
val productList = listOf(
    Product("21oz PRO", "$79.99", R.drawable.ic_pro_21_black_glow, "https://example.com/product1"),
    Product("32oz PRO", "$89.99", R.drawable.ic_pro_32_black_glow, "https://example.com/product2"),
    Product("TAP", "$24.99", R.drawable.ic_tap_24_black, "https://example.com/product3"),
    Product("Legacy", "$24.99", R.drawable.ic_legacy_3_black, "https://example.com/product4"),
)

@Composable
fun ShopUI(productList: List<Product>, actionHandler: (action: BottlesViewModel.BottlesAction) -> Unit){

    // Only the header sits in an inner padded column. The LazyRow gets the same side margin as
    // contentPadding, so cards can scroll out to the screen edge while the first and last cards
    // still line up with the header.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            GenericHeader(
                title = stringResource(id = R.string.shop),
                true,
                {}
            )
        }

        Spacer(modifier = Modifier.height(4.dp))
        // Horizontal scrolling list of cards
        LazyRow(
            contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.standard_side_margin)),
        ) {
            itemsIndexed(productList) { index, product ->
                ShopCard(
                    product,
                    actionHandler,
                )

                // The gap follows the card inside the same item and is added only between cards.
                // With four products, indices 0 to 2 each get a 16dp gap and index 3 gets none, so
                // the end of the row is spaced only by contentPadding.
                if(index!=productList.lastIndex){
                    Spacer(modifier = Modifier.width(16.dp))
                }

            }
        }
    }

}



@Composable
fun ShopCard(
    product: Product,
    actionHandler: (action : BottlesViewModel.BottlesAction) -> Unit,
    ){
    // The card has a fixed 200dp width, so every card is the same width whatever its title.
    // Because clip comes before clickable and background, both the press ripple and the frost fill
    // are confined to the rounded shape.
    Column(
        modifier = Modifier
            .width(200.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(20.dp))
            .clickable{
                // The click opens nothing itself. It only wraps product.url in a GoToUrl action
                // and passes it up.
                actionHandler(
                    BottlesViewModel.BottlesAction.GoToUrl(
                        product.url
                    )
                )
            }
            .background(frost),

        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,

            ) {
            // The tint is applied before the padding, so it fills the whole 160dp box. The image
            // is then drawn in the inner area of 160 minus 2×10 = 140dp. FillHeight scales it to
            // that height and lets its width follow the aspect ratio.
            Image(
                painter = painterResource(id = product.image),
                contentDescription = null,
                modifier = Modifier
                    .height(160.dp)
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.black_10))
                    .padding(
                        vertical = 10.dp
                    )
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    ),
                contentScale = ContentScale.FillHeight

            )

            Spacer(modifier = Modifier.height(10.dp))

            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
            ){
                // Single-line title and price keep every card in the row the same height.
                Text(
                    text = product.title,
                    maxLines = 1,
                    style = TellarixTypography.normal.copy(
                        color = ink,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    ),
                )
                Spacer(modifier = Modifier.height(0.dp))
                Text(
                    text = product.price,
                    maxLines = 1,
                    style = TellarixTypography.normal.copy(
                        color = secondaryLightText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    ),
                )
            }




            // Bottom spacing inside the card, below the text block.
            Spacer(
                modifier = Modifier.height(16.dp)
            )
        }
    }
}

@Preview
@Composable
fun Preview_Shop(){
    // The preview passes the top-level list and a handler that ignores every action, so tapping a
    // card in the preview has no effect.
    ShopUI(
        productList
    ){ action ->

    }
}
