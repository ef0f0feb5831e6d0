/*
 * Draws a history header: a tappable row holding a calendar icon, a date label and the hydration
 * total in parentheses, with an underline under the icon and date, and a volume total line below
 * it. The selected day or month picks the label. The current day reads as a localized "today",
 * other days as month and day, and months as month and year. Both amounts go through
 * getDisplayStringFromAmountMl with the isMetric flag and get the same unit suffix. The composable
 * keeps no state of its own and reports taps only through onDateClicked.
 */
package velnora.com.tellarix.hidrateandroid.history.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Full month name plus a two-digit day, so the fifth of a month prints as "05". No locale is
 * passed, so month names follow the device's default locale.
 */
private val dayDateFormatter = DateTimeFormatter.ofPattern("MMMM dd")
/**
 * Full month name followed by the four-digit year, used for Month selections.
 */
private val monthFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")
/**
 * Read fresh on each access, so the "today" label compares against the current date.
 */
private val today: LocalDate get() = LocalDate.now()

/**
 * The two totals are raw amounts that getDisplayStringFromAmountMl converts. isMetric sets both
 * that conversion and the unit label, so it must match the units the caller shows elsewhere.
 */
@Composable
fun DateVolumeHeader(
    selectedDayOrMonth: DayOrMonth,
    totalHydrationAmount: Float,
    totalVolumeAmount: Float,
    isMetric: Boolean,
    onDateClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resolved once and shared by both amount texts, so the hydration and volume lines always
        // show the same unit.
        val unitString = if (isMetric) stringResource(id = R.string.add_liquid_ml) else stringResource(id = R.string.add_liquid_oz)

        // The click handler is on the whole layout, so the icon, date, amount and underline form
        // one touch target. The volume line below sits outside it and does not respond to taps.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentWidth()
                .clickable {
                    onDateClicked()
                }
        ) {
            val (calendarIcon, date, amount, underline) = createRefs()

            Icon(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = stringResource(id = R.string.history_calendar),
                modifier = Modifier
                    .constrainAs(calendarIcon) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // Linking the icon's bottom to the underline's top keeps the underline
                        // below the row and centres the icon above it.
                        bottom.linkTo(underline.top)
                    },
                tint = colorResource(id = R.color.text_color)
            )

            Text(
                text = when (selectedDayOrMonth) {
                    is DayOrMonth.Day -> {
                        // Only a date equal to the current `today` shows the localized "today"
                        // label. Any other day falls through to the month-and-day format.
                        if (
                            selectedDayOrMonth.value.year == today.year &&
                            selectedDayOrMonth.value.month == today.month &&
                            selectedDayOrMonth.value.dayOfYear == today.dayOfYear
                        ) {
                            stringResource(id = R.string.history_today)
                        } else {
                            selectedDayOrMonth.value.format(dayDateFormatter)
                        }
                    }
                    is DayOrMonth.Month -> {
                        // Months always use the month-year pattern. There is no "this month" label
                        // to match the "today" label for days.
                        selectedDayOrMonth.value.format(monthFormatter)
                    }
                },
                modifier = Modifier
                    .constrainAs(date) {
                        // The date is centred vertically on the icon, and its 8dp horizontal
                        // padding also spaces it from the amount text.
                        start.linkTo(calendarIcon.end)
                        top.linkTo(calendarIcon.top)
                        bottom.linkTo(calendarIcon.bottom)
                    }
                    .padding(horizontal = 8.dp),
                fontWeight = FontWeight(600),
                style = TextStyle(
                    fontSize = 20.sp,
                    color = colorResource(id = R.color.text_color),
                    fontFamily = appFontFamily
                )
            )

            Box(
                modifier = Modifier
                    .constrainAs(underline) {
                        start.linkTo(calendarIcon.start)
                        end.linkTo(date.end)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints stretches the bar from the icon's start to the date's
                        // end, so it never runs under the amount text.
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 2.dp)
                    .height(2.dp)
                    .background(textColor)
            )

            // Literal parentheses wrap the resource string. The number and unit go into the
            // hydration_amount format as a single argument.
            Text(
                text = "(${stringResource(id = R.string.hydration_amount, totalHydrationAmount.getDisplayStringFromAmountMl(isMetric) + " $unitString")})",
                modifier = Modifier
                    .constrainAs(amount) {
                        // The amount starts where the date's padded box ends, so the date's end
                        // padding acts as the gap between them.
                        start.linkTo(date.end)
                        top.linkTo(calendarIcon.top)
                        bottom.linkTo(calendarIcon.bottom)
                    },
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = textColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily
                )
            )
        }

        // This line sits outside the ConstraintLayout, so the Column stacks it below the clickable
        // row, 4dp lower.
        Text(
            text = stringResource(id = R.string.history_header_hydration_volume, totalVolumeAmount.getDisplayStringFromAmountMl(isMetric) + " $unitString"),
            modifier = Modifier
                .padding(top = 4.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                color = textColor,
            )
        )
    }
}
