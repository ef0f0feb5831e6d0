/*
 * Compose UI for the glow pattern editor. GlowStudioScreen wraps GlowStudioBody in the app theme
 * and a background Surface. GlowStudioContent stacks the header, info and action sections in a
 * LazyColumn. The smaller composables are built from a horizontal pattern picker, a ring preview
 * with play/pause, numbered color slots, a blend toggle, a three-stop speed slider and tappable
 * edit rows. User input leaves these composables only through the passed callbacks or
 * `GlowStudioAction` values sent to `actionHandler`. Short-lived UI state such as play/pause or an
 * in-progress slider drag is held locally with `remember`.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.MutableState
import androidx.compose.material.Scaffold
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ble.telink.getGlowPreviews
import velnora.com.tellarix.hidrateandroid.ble.telink.transformTelinkGlowPattern
import velnora.com.tellarix.hidrateandroid.extensions.argbToRgb565
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioAction
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioState
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.AnimatedGlowRing
import velnora.com.tellarix.hidrateandroid.history.calendar.GradientSegmentControl

/**
 * Horizontal picker with one PatternItem per entry, in list order; tapping an item is forwarded
 * unchanged through onPatternSelected.
 */
@Composable
fun Patterns(
    selectedPattern: Pattern?,
    patterns: List<Pattern>,
    onPatternSelected: (Pattern) -> Unit,
) {
    val sectionHeaderStyle =
        TellarixTypography.normal.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.standard_side_margin)),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Adds each pattern as its own `item` call, so the row has exactly `patterns.size`
            // entries; an empty list gives an empty row.
            for (pattern in patterns) {
                // Selection is decided by `==`, so every entry equal to selectedPattern is drawn
                // as selected, not just the first.
                val isSelected = selectedPattern == pattern
                item {
                    PatternItem(
                        isSelected = isSelected,
                        onPatternSelected = onPatternSelected,
                        pattern = pattern,
                    )
                }
            }
        }
    }
}

/**
 * Preview area that overlays a centered play/pause button on a 300dp animated ring. showGlow is
 * remembered without a key, so the play state survives a change of `pattern`.
 */
@Composable
fun GlowRing(pattern: Pattern) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 100.dp, max = 400.dp)
                .padding(horizontal = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        val showGlow = remember { mutableStateOf(false) }
        // With an empty json no ring is composed, and the button only flips its own icon.
        if (pattern.json.isNotEmpty()) {
            Box(
                modifier =
                    Modifier
                        .size(300.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Builds the Compose colors the ring draws with from the raw ARGB ints. The
                // `subList(0, size)` spans the whole list, so every color is kept in order.
                val colorList =
                    pattern.colorList.map {
                        Color(it)
                    }.subList(0, pattern.colorList.size).toMutableList()
                val isPlaying by showGlow
                // The pattern handed to transformTelinkGlowPattern is a copy whose colors are
                // converted with argbToRgb565. The ring still receives the original ARGB values in
                // colorList for drawing.
                val patternPlaying =
                    transformTelinkGlowPattern(
                        pattern.copy(
                            colorList =
                                pattern.colorList.map {
                                    argbToRgb565(it)
                                }.toMutableList(),
                        ),
                        pattern.json,
                    )
                val ringSize =
                    36.dp
                // The `!!` requires transformTelinkGlowPattern to return non-null for any pattern
                // with json. The callback lambda resets showGlow, which also switches the button
                // back to the play icon.
                AnimatedGlowRing(
                    patternPlaying!!,
                    isPlaying,
                    { showGlow.value = false },
                    ringSize,
                    colorList,
                )
            }
        }
        // Composed after the ring inside the centered outer Box, so it is drawn on top of the ring
        // and centered in it.
        Box(
            modifier =
                Modifier
                    .size(100.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Each tap inverts showGlow; AnimatedGlowRing reads the new value through
                        // isPlaying on the next recomposition.
                        showGlow.value = !showGlow.value
                    },
            contentAlignment = Alignment.TopStart,
        ) {
            // Icon and content description both follow showGlow: pause while playing, play
            // otherwise.
            val icon =
                painterResource(
                    if (showGlow.value) R.drawable.ic_pause else R.drawable.ic_play,
                )
            val contentDescription =
                stringResource(if (showGlow.value) R.string.pause else R.string.play)
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier =
                    Modifier
                        .padding(16.dp)
                        .size(100.dp)
                        .alpha(0.4f),
                tint = textColor,
            )
        }
    }
}

/**
 * Shows one GlowColorItem per color of the pattern and crossfades the whole row when the pattern
 * changes.
 */
@Composable
fun GlowColors(
    pattern: Pattern?,
    actionHandler: (GlowStudioAction) -> Unit,
) {
    // Local copy of the pattern that drives the Crossfade target. It is seeded with the first
    // value and then kept in step by the effect below.
    val patternState = remember { mutableStateOf(pattern) }
    // Reruns only when `pattern` differs from the previous key. The copy therefore lags the
    // parameter by one composition, and the Crossfade then animates from the old row to the new
    // one.
    LaunchedEffect(pattern) {
        patternState.value = pattern
    }
    Crossfade(
        targetState = patternState.value,
        label = "cf_glow_colors",
    ) { p ->

        Row(
            modifier =
                Modifier
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.standard_side_margin)),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // One slot per color, numbered from 1; a single slot when there is no pattern
                val size = p?.colorList?.size ?: 1
                // The range is 1-based. A pattern whose colorList is empty gives `1..0`, which has
                // no slots at all.
                for (index in 1..size) {
                    item {
                        // Passes the possibly null pattern and the 1-based slot index; selections
                        // and edits come back through actionHandler.
                        GlowColorItem(p, index, actionHandler)
                    }
                }
            }
        }
    }
}

/**
 * Two-segment control choosing between the localized "blend" and "no blend" labels. The selection
 * is a plain String matched against those labels.
 */
@Composable
fun BlendToggle(
    selectedTwoSegment: String,
    onMutableValueChange: (String) -> Unit,
) {
    val blend = stringResource(R.string.blend)
    val noBlend = stringResource(R.string.no_blend)
    // Remembered without keys, so the list keeps the labels resolved on first composition even if
    // the resources later resolve differently.
    val segments =
        remember {
            listOf(
                blend,
                noBlend,
            )
        }

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = dimensionResource(R.dimen.standard_side_margin)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The selected segment is found by string equality. selectedTwoSegment must exactly equal
        // one of the two labels for any segment to show as active.
        GradientSegmentControl(
            segments = segments,
            selectedSegment = selectedTwoSegment,
            onSegmentSelected = {
                onMutableValueChange(it)
            },
            content = { segment ->
                val textColor =
                    if (selectedTwoSegment == segment) R.color.frost else R.color.text_color
                val textWeight =
                    if (selectedTwoSegment == segment) {
                        // The active segment gets bold text in the frost color; the other gets
                        // normal weight in the regular text color.
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    }
                Text(
                    segment,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style =
                        TextStyle(
                            color = colorResource(textColor),
                            fontSize = 12.sp,
                            fontWeight = textWeight,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center,
                        ),
                )
            },
        )
    }
}

/**
 * Speed picker with Low/Medium/High labels over a slider. The parent is told the value only when a
 * drag or tap finishes, not on every move.
 */
@Composable
fun SpeedSlider(
    sliderPosition: Float,
    onMutableValueChange: (Float) -> Unit,
) {
    val sectionHeaderStyle =
        TellarixTypography.normal.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )
    Column(
        modifier =
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.standard_side_margin),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = stringResource(R.string.speed), color = textColor, style = sectionHeaderStyle)
        Spacer(modifier = Modifier.height(10.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            elevation = 0.dp,
        ) {
            // Shared style for the three labels so they match in size and weight.
            val style =
                TellarixTypography.normal.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )

            Column(
                modifier =
                    Modifier.padding(
                        horizontal = 28.dp,
                        vertical = 20.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween pins Low to the left edge, High to the right and Medium to the
                // middle. This lines the labels up with the slider's three stop positions.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(text = stringResource(R.string.low), color = textColor, style = style)
                    Text(text = stringResource(R.string.medium), color = textColor, style = style)
                    Text(text = stringResource(R.string.high), color = textColor, style = style)
                }
                // Remembered once from the initial sliderPosition without a key. Later changes to
                // the parameter do not move the thumb while this composable stays in composition.
                val sliderState = remember { mutableStateOf(sliderPosition) }
                val sliderValue = sliderState.value
                // onValueChange only updates the local state; onValueChangeFinished passes the
                // final value to the caller. With range 0..3 and `steps = 1` there is one
                // intermediate stop, so values snap to 0, 1.5 or 3.
                Slider(
                    value = sliderValue,
                    onValueChange = {
                        sliderState.value = it
                    },
                    modifier = Modifier.padding(0.dp),
                    onValueChangeFinished = {
                        onMutableValueChange(sliderState.value)
                    },
                    valueRange = 0f..3f,
                    steps = 1,
                    colors =
                        SliderDefaults.colors(
                            thumbColor = water,
                            activeTrackColor = water,
                            inactiveTrackColor = cardBackgroundColor,
                        ),
                )
            }
        }
    }
}

/**
 * Rounded card showing a title, a description and an edit icon. A tap anywhere on it sends the
 * fixed `action` through actionHandler.
 */
@Composable
fun InputText(
    title: String,
    desc: String,
    action: GlowStudioAction,
    actionHandler: (GlowStudioAction) -> Unit,
) {
    // Modifier order matters here. The first padding is an outer margin. Background and clip come
    // before clickable so the ripple stays inside the rounded shape. The inner padding comes after
    // clickable, so the padded area is also tappable.
    Column(
        modifier =
            Modifier
                .padding(horizontal = dimensionResource(R.dimen.standard_side_margin))
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .background(color = cardBackgroundColor, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp))
                .clickable { actionHandler(action) }
                .padding(
                    horizontal = 20.dp,
                    vertical = 20.dp,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text column all width left after the icon, keeping the edit icon
            // at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style =
                        TellarixTypography.toggleText.copy(
                            color = secondaryTextColor,
                            fontWeight = FontWeight.Bold,
                        ),
                )
                Text(
                    text = desc,
                    style =
                        TellarixTypography.normal.copy(
                            color = textColor,
                            fontWeight = FontWeight.Normal,
                        ),
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = stringResource(R.string.history_edit),
                modifier =
                    Modifier
                        .size(24.dp),
                tint = textColor,
            )
        }
    }
}

/**
 * Scrollable layout of the editor: pattern header, content info and content actions, each a single
 * lazy item.
 */
@Composable
fun GlowStudioContent(
    content: GlowStudioState.Content,
    patterns: List<Pattern>,
    actionHandler: (GlowStudioAction) -> Unit,
) {
    // `first()` throws on an empty list, so `patterns` must be non-empty. Remembered without a
    // key, the selection is not reset if a different `patterns` list arrives later. The
    // MutableState itself is handed to PatternHeader.
    val selectedPatternState = remember { mutableStateOf<Pattern?>(patterns.first()) }
    val paddingValues =
        PaddingValues(
            top = dimensionResource(R.dimen.standard_top_margin),
            bottom = dimensionResource(R.dimen.standard_bottom_margin),
        )
    // Top and bottom padding come from the standard margins; SpaceBetween spreads the three
    // sections when they are shorter than the screen.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = paddingValues,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        item {
            PatternHeader(patterns, actionHandler, selectedPatternState)
        }
        item { ContentInfo(content, actionHandler) }
        item { ContentActions(content, actionHandler) }
    }
}

/**
 * Entry point: applies TellarixTheme and the theme background color, then hands the state and
 * handler to GlowStudioBody.
 */
@Composable
fun GlowStudioScreen(
    content: GlowStudioState,
    actionHandler: (GlowStudioAction) -> Unit,
) {
    TellarixTheme {
        Surface(
            color = MaterialTheme.colors.background,
        ) {
            GlowStudioBody(content, actionHandler)
        }
    }
}

/**
 * Top bar over the page of the current state: a spinner while loading, the editor for Content and
 * the generic error otherwise.
 */
@Composable
private fun GlowStudioBody(
    content: GlowStudioState,
    actionHandler: (GlowStudioAction) -> Unit,
) {
    Scaffold(
        topBar = { GlowStudioTopBar(cardBackgroundColor, stringResource(R.string.glow_studio), actionHandler) },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            when (content) {
                is GlowStudioState.Loading -> LoadingState()
                is GlowStudioState.Content -> GlowStudioContent(content, content.patterns, actionHandler)
                is GlowStudioState.Error -> ErrorState()
            }
        }
    }
}

/**
 * One card of the pattern picker, drawn by [PatternItemContent].
 */
@Composable
private fun LazyItemScope.PatternItem(
    isSelected: Boolean,
    onPatternSelected: (Pattern) -> Unit,
    pattern: Pattern,
) {
    val scope = this
    with(PatternItemContent(isSelected, onPatternSelected, pattern)) { scope.invoke() }
}

/**
 * The pattern picker, drawn by [GlowPatternsItem].
 */
@Composable
private fun LazyItemScope.PatternHeader(
    patterns: List<Pattern>,
    actionHandler: (GlowStudioAction) -> Unit,
    selectedPattern: MutableState<Pattern?>,
) {
    val scope = this
    with(GlowPatternsItem(patterns, actionHandler, selectedPattern)) { scope.Item() }
}

/**
 * Ring preview and color slots of the current pattern, drawn by [GlowRingAndColorsItem].
 */
@Composable
private fun LazyItemScope.ContentInfo(
    content: GlowStudioState.Content,
    actionHandler: (GlowStudioAction) -> Unit,
) {
    val scope = this
    with(GlowRingAndColorsItem(content, actionHandler)) { scope.Item() }
}

/**
 * Name field and save button, drawn by [GlowNameAndSaveItem].
 */
@Composable
private fun LazyItemScope.ContentActions(
    content: GlowStudioState.Content,
    actionHandler: (GlowStudioAction) -> Unit,
) {
    val scope = this
    with(GlowNameAndSaveItem(content, actionHandler)) { scope.Item() }
}

/**
 * Full-screen centered progress spinner in the water color.
 */
@Composable
private fun LoadingState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp,
        )
    }
}

/**
 * Full-screen centered generic error message.
 */
@Composable
private fun ErrorState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(id = R.string.generic_error))
    }
}

/**
 * Flat app bar with a back icon at the start and the title centered across the full bar width.
 */
@Composable
fun GlowStudioTopBar(
    backgroundColor: Color,
    title: String,
    actionHandler: (GlowStudioAction) -> Unit,
) {
    TopAppBar(
        title = {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The back icon has its own remembered interaction source and an unbounded 24dp
                // ripple. The ripple extends past the narrow icon, and a click sends
                // `GlowStudioAction.Back`.
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = stringResource(R.string.back),
                    modifier =
                        Modifier
                            .padding(start = 0.dp, end = 24.dp)
                            .width(24.dp)
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, radius = 24.dp),
                                onClick = { actionHandler(GlowStudioAction.Back) },
                            ),
                    colorFilter = ColorFilter.tint(textColor),
                )
                // The title fills the whole width of the Box, so centering is measured against the
                // full bar, not the space right of the back icon.
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    style =
                        TellarixTypography.h3.copy(
                            textAlign = TextAlign.Center,
                        ),
                )
            }
        },
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    )
}

/**
 * Design-time preview: builds a Content state from getGlowPreviews, with the first pattern as
 * current, and ignores every action.
 */
@Preview(showBackground = true)
@Composable
fun GlowStudioPreview() {
    val glowPatterns = getGlowPreviews()
    val currentPattern = glowPatterns.first()
    val glowState = GlowStudioState.Content(false, false, currentPattern, glowPatterns)
    GlowStudioScreen(glowState) {}
}
