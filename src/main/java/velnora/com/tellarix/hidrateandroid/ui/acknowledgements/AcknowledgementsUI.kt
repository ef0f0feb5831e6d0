/*
 * Renders the acknowledgements screen from an AckState: a centred spinner while loading, a generic
 * error message on failure, or a scrolling list of library cards followed by a trailing text row.
 * Each card shows the library's author, license names, display name and, where one exists, a link.
 * Taps are not acted on here. They are passed up through actionHandler as LicenseClicked or
 * UrlClicked actions for the view model. The preview draws the content list directly with three
 * copies of one sample library.
 */
package velnora.com.tellarix.hidrateandroid.ui.acknowledgements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.exhaustive
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.cardBackgroundNoAlpha
import velnora.com.tellarix.hidrateandroid.R

/**
 * Picks the body to show from the state, and passes empty padding to each body so it fills the
 * Surface.
 */
@Composable
fun AcknowledgementsScreen(
    dimBackground: Boolean,
    state: AckState,
    actionHandler: (AcknowledgementsViewModel.AckAction) -> Unit
) {
    // When dimBackground is true, the surface uses cardBackgroundNoAlpha at 50% alpha instead of
    // the theme background, so whatever lies behind it shows through.
    Surface(color = if (dimBackground) cardBackgroundNoAlpha.copy(.5f) else MaterialTheme.colors.background) {
        when (state) {
            is AckState.Content -> ContentState(PaddingValues(), state, actionHandler)
            AckState.Error -> ErrorState(PaddingValues())
            AckState.Loading -> LoadingState(PaddingValues())
        }.exhaustive
    }
}

/**
 * Fills the available space and centres a single progress indicator drawn in the water colour.
 */
@Composable
private fun LoadingState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(R.color.water),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Lists one card per library in content.items, in list order, then one final text row after all
 * the cards.
 */
@Composable
private fun ContentState(
    values: PaddingValues,
    content: AckState.Content,
    actionHandler: (AcknowledgementsViewModel.AckAction) -> Unit
) {
    // The LazyColumn gets the standard top and bottom margins as content padding, so they scroll
    // with the list rather than staying fixed.
    Box(modifier = Modifier.padding(values), contentAlignment = Alignment.Center) {
        LazyColumn(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(
                top = dimensionResource(R.dimen.standard_top_margin),
                bottom = dimensionResource(R.dimen.standard_bottom_margin)
            )
        ) {
            items(content.items) { item ->
                AckItem(item, actionHandler)
                // The spacer is emitted inside each item, so the last card is also followed by
                // 16dp before the trailing row.
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                Text("last updated")
            }
        }
    }
}

/**
 * Builds one tappable card for a library. Tapping the card reports a license, and tapping the link
 * text reports a URL.
 */
@Composable
private fun AckItem(library: Library, actionHandler: (AcknowledgementsViewModel.AckAction) -> Unit) {
    // Modifier order matters: clipping after the rounded background keeps the click ripple inside
    // the 20dp corners. The inner padding comes after clickable, so the whole card, padding
    // included, responds to taps.
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.standard_side_margin))
            .background(color = cardBackgroundColor, shape = RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .clickable {
                // A library with null or empty licenses makes the tap do nothing. Otherwise only
                // the first license in the collection's iteration order is sent.
                if (!library.licenses.isNullOrEmpty())
                    actionHandler(AcknowledgementsViewModel.AckAction.LicenseClicked(library.licenses!!.first()))
            }
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // Author and license texts each take weight 1f, so they split the row width left after
            // the 16dp spacer equally. Each is cut to one line with an ellipsis.
            Text(
                text = library.author.trim(),
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TellarixTypography.normal.copy(
                    textAlign = TextAlign.Start,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Thin
                )
            )
            Spacer(modifier = Modifier.width(16.dp))
            // License names are joined with " • ", trimmed, and stripped of newlines. For example,
            // {"Apache 2.0", "MIT"} gives "Apache 2.0 • MIT". A null license set shows an empty
            // string.
            Text(
                text = library.licenses
                    ?.map { it.licenseName }
                    ?.joinToString(" • ") { it }
                    ?.trim()
                    ?.replace("\n", "") ?: "",
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TellarixTypography.normal.copy(
                    textAlign = TextAlign.End,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Thin
                )
            )
        }
        // Falls back to definedName when libraryName is empty.
        Text(
            text = library.libraryName.ifEmpty { library.definedName },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = 16.dp),
            style = TellarixTypography.title.copy(fontWeight = FontWeight.Bold)
        )
        // Prefer the repository, then the library website, then the author's website
        val link = library.repositoryLink
            .ifEmpty { library.libraryWebsite }
            .ifEmpty { library.authorWebsite }
        // When all three link sources are empty, no link row is drawn.
        if (link.isNotEmpty()) {
            // Keyed on actionHandler and link, so the click lambda is rebuilt only when one of
            // them changes across recompositions.
            val click = remember(actionHandler, link) {
                { actionHandler(AcknowledgementsViewModel.AckAction.UrlClicked(link)) }
            }
            Text(
                text = link,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .clickable(onClick = click)
                    .padding(end = 16.dp),
                style = TellarixTypography.normal.copy(
                    color = colorResource(R.color.water),
                    fontWeight = FontWeight.SemiBold
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Same centred full-size layout as the loading state, showing the generic error string instead of
 * a spinner.
 */
@Composable
private fun ErrorState(values: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.generic_error))
    }
}

/**
 * Studio-only preview that calls ContentState directly with 16dp padding and a no-op handler,
 * bypassing AcknowledgementsScreen.
 */
@Preview
@Composable
private fun AckScreenPreview() {
    val item = Library(
        "com.github.preview.library",
        libraryName = "Preview Library", author = "Sample Author",
        repositoryLink = "https://github.com/",
        licenses = setOf(
            License(
                "Apache 2.0",
                "Apache 2.0",
                "https://www.apache.org/licenses/LICENSE-2.0",
                "Apache 2.0",
                "Apache 2.0"
            )
        )

    )
    // The same library instance is repeated three times, giving three identical cards.
    ContentState(values = PaddingValues(16.dp), AckState.Content(listOf(item, item, item)), {})
}
