/*
 * Renders a section header in a lazy list: it shows the localized today label when the sip date
 * matches today, and the supplied date string otherwise.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R

import java.time.LocalDate

class DrinkLogMonthHeader(
    private val sipLocalDate: LocalDate,
    private val firstSipDate: String,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // A match needs year, month and day of year all equal, so 2024-03-05 against 2024-03-05
        // picks the today label while 2023-03-05 does not.
        val sipTappedDateText = if (
            sipLocalDate.year == today.year &&
            sipLocalDate.month == today.month &&
            sipLocalDate.dayOfYear == today.dayOfYear
        ) {
            stringResource(R.string.history_today)
        } else {
            firstSipDate
        }

        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 16.dp, bottom = 8.dp),
            text = sipTappedDateText,
            style = TellarixTypography.liquidSubtitle,
        )
    }
}
