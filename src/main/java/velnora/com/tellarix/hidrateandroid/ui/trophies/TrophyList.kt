/*
 * Renders trophy collections as Compose layouts in three variants: a full list with optional
 * highlight counts, a short profile summary, and a friend's grid. The first two split trophies by
 * progress, where below 1.0 (null counted as 0.0) is in progress and 1.0 or more is complete.
 * In-progress trophies appear as full-width TrophyCard rows. Completed ones fill two-column rows
 * of TrophyCompleteCard, padded with weighted spacers. Card clicks arrive as
 * ProfileAction.TrophyClicked and are sent on to the caller's handler with that card's trophy,
 * while other actions are dropped.
 */
package velnora.com.tellarix.hidrateandroid.ui.trophies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tellarix.networking.models.awards.ParseTrophy

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.lightDividerColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.HighlightBox
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toLocalDate

import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Composable
fun AllTrophyList(trophies: List<ParseTrophy>, showHighlights: Boolean, actionHandler: (TrophiesViewModel.TrophiesAction) -> Unit) {
    val validTrophies = trophies
    // Kotlin sorts null below any number, so descending order puts null progress last: 0.4, null,
    // 0.9 becomes 0.9, 0.4, null.
    val inProgressTrophies = validTrophies.filter { (it.progress ?: 0.0) < 1.0 }.sortedByDescending { it.progress }
    // Completed trophies are ordered alphabetically by name rather than by progress or award date.
    val completedTrophies = validTrophies.filter { (it.progress ?: 0.0) >= 1.0 }.sortedBy { it.name }

    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
        if (showHighlights) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                HighlightBox(completedTrophies.size.toString(), stringResource(id = R.string.total_completed))
                Spacer(modifier = Modifier.width(10.dp))
                // Counts completed trophies whose awarded ISO date falls on or after the cutoff
                // from isWithinPastTwoMonths; a missing award date is not counted.
                HighlightBox((completedTrophies.filter { isWithinPastTwoMonths(it.awarded?.iso?.toLocalDate())})
                    .size
                    .toString(), stringResource(id = R.string.completed_past_month))
            }
            Divider(modifier = Modifier.fillMaxWidth(), color = lightDividerColor)
        }
        inProgressTrophies.forEach {
            // The card reports a profile action; it is re-wrapped as a TrophiesAction carrying
            // this loop's trophy so the caller gets the trophy itself.
            TrophyCard(trophy = it) { action ->
                when (action) {
                    is ProfileViewModel.ProfileAction.TrophyClicked -> actionHandler(TrophiesViewModel.TrophiesAction.TrophyClicked(it))
                    else -> {}
                }
            }
        }
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Pairs completed trophies into rows, so five trophies give rows of 2, 2 and 1.
            completedTrophies.chunked(2).forEach{ trophies ->
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp)) {
                    trophies.forEach {
                        Box (modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                            TrophyCompleteCard(trophy = it, actionHandler = { action ->
                                when(action) {
                                    is ProfileViewModel.ProfileAction.TrophyClicked -> actionHandler(TrophiesViewModel.TrophiesAction.TrophyClicked(it))
                                    else -> {}
                                }
                            })
                        }
                    }
                    // A row with one card gets one weighted spacer, so the card takes half the
                    // width and lines up with the cards in full rows.
                    if (trophies.size < 2) {
                        for(x in trophies.size until 2) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }

    }
}

/**
 * Returns false for a null date. The boundary day itself counts because equality is accepted as
 * well as later dates. Subtracting months clamps to the last valid day, so from a 31st the cutoff
 * can fall on an earlier day number.
 */
fun isWithinPastTwoMonths(awarded: LocalDate?): Boolean {
    if (awarded == null) {
        return false
    }
    val pastTwoMonths = LocalDate.now().minus(2, ChronoUnit.MONTHS)
    return awarded.isAfter(pastTwoMonths) || awarded.isEqual(pastTwoMonths)
}

@Composable
fun TrophyList(trophies: List<ParseTrophy>, actionHandler: (ProfileViewModel.ProfileAction) -> Unit) {
    val validTrophies = trophies
    // Keeps the first three in-progress trophies in their incoming order, without the sorting that
    // AllTrophyList applies.
    val inProgressTrophies = validTrophies.filter { (it.progress ?: 0.0) < 1.0 }.take(3)
    // Takes at most two completed trophies, enough for one summary row.
    val complete = validTrophies.filter { (it.progress ?: 0.0) >= 1.0 }.take(2)

    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
        inProgressTrophies.forEach {trophies ->
            TrophyCard(trophy = trophies, actionHandler = actionHandler)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp)) {
            // Two completed trophies sit side by side at half width each, and a single one uses
            // the wide TrophyCard layout. With none the row stays empty. The handler is passed
            // straight through here, with no re-wrapping.
            if (complete.size > 1) {
                complete.forEach {
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        TrophyCompleteCard(trophy = it, actionHandler = actionHandler)
                    }
                }
            } else if (complete.size == 1) { //use the trophy card view instead
                TrophyCard(trophy = complete.first(), actionHandler = actionHandler)
            }
        }
    }
}

@Composable
fun FriendTrophyList(trophies: List<ParseTrophy>, actionHandler: (ProfileViewModel.ProfileAction) -> Unit) {
    // Takes the first six trophies whatever their progress, so the grid shows at most three rows
    // of two complete-style cards.
    val validTrophies = trophies.take(6)
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
        validTrophies.chunked(2).forEach {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp)) {
                it.forEach {
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        TrophyCompleteCard(trophy = it) { action ->
                            when (action) {
                                is ProfileViewModel.ProfileAction.TrophyClicked -> actionHandler(ProfileViewModel.ProfileAction.TrophyClicked(it))
                                else -> {}
                            }
                        }
                    }
                }
                // An odd last row gets a spacer so its single card keeps half width.
                if (it.size < 2) {
                    for(x in it.size until 2) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewTrophyList() {
    // The preview renders only an empty theme, with no trophy content.
    TellarixTheme {
    }
}
