/*
 * The glow library screen: a toolbar with back, the bottle's glow reminder switches and one block
 * of glow cards per GlowSection. Loading and Error show a spinner or a message. Cards report
 * through setAction; a user's own glow opens the edit/delete menu on a long press.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velnora.com.design.components.TellarixToolbar
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import unnamed.PatternOuterClass.Pattern
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel.GlowLibAction
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel.GlowLibState

/**
 * Stateless screen: everything it shows comes from state, and every user input leaves through
 * setAction. The toolbar sits above the state switch, so back stays available while loading or
 * after an error.
 */
@Composable
fun GlowLibScreen(
    state: GlowLibState,
    setAction: (GlowLibAction) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        TellarixToolbar(
            title = stringResource(id = R.string.glow),
            onBackPressed = { setAction(GlowLibAction.Back) },
        )
        // Loading and Error fill the rest of the column and centre their single child; only
        // Content carries data, so only it reaches GlowLibContent.
        when (state) {
            is GlowLibState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = water)
            }
            is GlowLibState.Error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(id = R.string.generic_error), color = textColor, style = TellarixTypography.body)
            }
            is GlowLibState.Content -> GlowLibContent(state, setAction)
        }
    }
}

/**
 * Keeps local Compose copies of the selection and the three reminder switches, so a tap shows at
 * once, before any new state arrives.
 */
@Composable
private fun GlowLibContent(
    content: GlowLibState.Content,
    setAction: (GlowLibAction) -> Unit,
) {
    // Seeded from the state's selectedGlow id; a tapped card replaces it at once.
    val selectedGlow = remember(content.selectedGlow, content.sections) {
        // The lookup flattens every section and takes the first glow whose id matches, so a glow
        // listed in two sections resolves to its first copy; a null or unknown id leaves nothing
        // selected. Because remember is keyed on the id and the sections, a new section list from
        // the state throws away a local tap.
        mutableStateOf(content.sections.flatMap { it.glows }.firstOrNull { it.id == content.selectedGlow })
    }
    // Each of the three switches is keyed on its incoming value: a local flip holds until the
    // state sends a different value, which then overwrites it. Resending the same value does not
    // reset it; with state true and the user flipping to false, a new state still carrying true
    // keeps false shown.
    val glowRemindersEnabled = remember(content.glowsEnabled) { mutableStateOf(content.glowsEnabled) }
    val glowOnSip = remember(content.glowOnSip) { mutableStateOf(content.glowOnSip) }
    val glowOnGoal = remember(content.glowOnGoal) { mutableStateOf(content.glowOnGoal) }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(GlowLibUITheme.spacing),
    ) {
        item {
            // Shown only while content.bottle is non-null, animating in and out as a bottle
            // appears or goes away; GlowReminderSettingsContent builds the body from the content
            // and is handed the three local switch states.
            AnimatedVisibility(
                visible = content.bottle != null,
                modifier = Modifier.padding(horizontal = 16.dp),
                content = GlowReminderSettingsContent(content, glowRemindersEnabled, setAction, glowOnSip, glowOnGoal),
            )
        }
        // Index 1 is the Glow Studio section, which leads its rows with the new-glow card.
        content.sections.forEachIndexed { index, section ->
            item {
                // Each section adds two items, its title and its card row, so with 3 sections the
                // list holds 1 + 2 × 3 = 7 items.
                Text(
                    section.title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = textColor,
                    style = TellarixTypography.h3,
                )
            }
            item {
                // The scroll modifier comes before the padding, so the 16dp inset lies inside the
                // scrolling content and moves with the cards; each row keeps its own scroll state.
                Box(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                    // GlowRowItem returns a composable that is invoked here with the enclosing
                    // item scope. The one selectedGlow state is shared by every row, so choosing a
                    // glow in one row moves the badge out of the others. Index 1 without
                    // hasGlowStudio passes false.
                    GlowRowItem(
                        glows = section.glows,
                        isGlowStudio = index == 1 && content.hasGlowStudio,
                        content = content,
                        actionHandler = setAction,
                        hasUpsell = section.showUpsell,
                        selectedGlow = selectedGlow,
                    ).invoke(this@item)
                }
            }
        }
    }
}

/**
 * One glow: its colours as a still ring, its name and pattern name. A tap selects it and sends it
 * to the bottle; a long press on an editable user glow opens the context menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GlowCard(
    glow: Glow,
    selectedGlow: MutableState<Glow?>,
    canEdit: Boolean,
    onActionClicked: (GlowLibAction) -> Unit,
) {
    val showMenu = remember { mutableStateOf(false) }
    // Matched by id rather than by equality, so a glow rebuilt from fresh state with the same id
    // still shows as selected.
    val isSelected = selectedGlow.value?.id == glow.id
    Box {
        // The card updates the shared selection before reporting GlowSelected, so the border and
        // badge move on the same frame as the tap. A long press opens the menu only when canEdit
        // is true and the glow is user made; otherwise it does nothing.
        Column(
            modifier = Modifier
                .width(120.dp)
                .fillMaxHeight()
                .clip(GlowLibUITheme.shape)
                .background(cardBackgroundColor, GlowLibUITheme.shape)
                .then(if (isSelected) Modifier.border(2.dp, water, GlowLibUITheme.shape) else Modifier)
                .combinedClickable(
                    onClick = {
                        selectedGlow.value = glow
                        onActionClicked(GlowLibAction.GlowSelected(glow))
                    },
                    onLongClick = { if (canEdit && glow.isUserMade) showMenu.value = true },
                )
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Box(Modifier.size(72.dp)) {
                // A default Pattern with isPlaying false leaves the ring still, so only
                // glow.colors set its look.
                AnimatedGlowRing(
                    pattern = Pattern.getDefaultInstance(),
                    isPlaying = false,
                    onPlayComplete = {},
                    ringWidth = 10.dp,
                    colors = glow.colors,
                )
                // The 28dp badge sits in the top-end corner of the 72dp ring box, overlapping the
                // ring.
                if (isSelected) Box(Modifier.size(28.dp).align(Alignment.TopEnd)) { SelectedBadge() }
            }
            // Names wrap to at most two lines; the pattern name below has no line limit.
            Text(glow.name, color = textColor, style = TellarixTypography.body, textAlign = TextAlign.Center, maxLines = 2)
            Text(glow.patternName, color = secondaryTextColor, style = TellarixTypography.small, textAlign = TextAlign.Center)
        }
        // The menu is composed only while showMenu is true, and it is handed the state itself, not
        // its value.
        if (showMenu.value) {
            ContextMenu(showMenu = showMenu, glow = glow, isUserGlow = glow.isUserMade, actionHandler = onActionClicked)
        }
    }
}

/**
 * Opens Glow Studio to make a new glow.
 */
@Composable
fun NewGlowCard(
    content: GlowLibState.Content,
    actionHandler: (GlowLibAction) -> Unit,
) {
    GlowLibTextCard(R.drawable.ic_add_white, stringResource(id = R.string.glow_studio)) {
        // The click carries hasGlowStudio, so one action covers both the case with access and the
        // case without.
        actionHandler(GlowLibAction.GlowStudioClicked(content.hasGlowStudio))
    }
}

/**
 * Closes a section the user has no Glow Studio access for; a tap leads to the offer.
 */
@Composable
fun GlowStudioUpsell(
    isTelink: Boolean,
    onClick: () -> Unit,
) {
    // isTelink picks the icon: the Glow Studio icon when true, the lock otherwise; the label is
    // the same either way.
    GlowLibTextCard(
        if (isTelink) R.drawable.ic_glow_studio_alt else R.drawable.ic_lock,
        stringResource(id = R.string.upsell_cta_glow_studio),
        onClick,
    )
}

/**
 * Shares GlowCard's 120dp width, clip, background and padding, so text cards line up with glow
 * cards in one row.
 */
@Composable
private fun GlowLibTextCard(icon: Int, text: String, onClick: () -> Unit) {
    // spacedBy with CenterVertically centres the icon and label as a group within the card's full
    // height.
    Column(
        modifier = Modifier
            .width(120.dp)
            .fillMaxHeight()
            .clip(GlowLibUITheme.shape)
            .background(cardBackgroundColor, GlowLibUITheme.shape)
            .clickable { onClick() }
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
    ) {
        // The icon is decorative, with no description; the text below gives the card its meaning.
        Icon(painter = painterResource(id = icon), contentDescription = null, tint = water, modifier = Modifier.size(40.dp))
        Text(text, color = textColor, style = TellarixTypography.body, textAlign = TextAlign.Center)
    }
}
