/*
 * Renders a month's highlights section, a header followed by one row of three stat cards, all
 * built from a single HistoryMonthPageItem.Overview. MonthOverview turns each statistic into a
 * string and passes it, with a localized label, to the private OverviewCard. OverviewCard is a
 * RowScope extension so that it can take a weighted share of the row's width.
 */
package velnora.com.tellarix.hidrateandroid.history.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageItem

/**
 * The caller's modifier is applied only to the outer column; the card row always fills the
 * column's width.
 */
@Composable
fun MonthOverview(
	modifier: Modifier = Modifier,
	historyMonthPageItem: HistoryMonthPageItem.Overview
) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.wrapContentSize(Alignment.Center),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// The header's action is hidden, so its click handler is a no-op.
		GenericHeader(
			title = stringResource(R.string.highlights),
			hideAction = true,
			onClicked = {},
		)
		// Fixed 8dp spacers separate the cards. The goals-met body shows days met over days in the
		// month, so 12 and 30 give "12/30". The percent body adds a percent sign, so 85 gives
		// "85%".
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			// Goals met card
			OverviewCard(
				title = stringResource(R.string.goals_met),
				body = "${String.format("%d", historyMonthPageItem.amountOfDaysGoalMet)}/${String.format("%d", historyMonthPageItem.numberOfDaysInMonth)}"
			)
			Spacer(modifier = Modifier.width(8.dp))
			// Average goal percent card
			OverviewCard(
				title = stringResource(R.string.percent_goal_month_header),
				body = "${historyMonthPageItem.averageGoalPercent}%"
			)
			Spacer(modifier = Modifier.width(8.dp))
			// bottles saved card
			OverviewCard(
				title = stringResource(R.string.bottles_saved_header),
				body = String.format("%d", historyMonthPageItem.bottlesSaved)
			)
		}

	}
}

/**
 * OverviewCard needs a RowScope receiver, so the preview has to wrap it in a Row.
 */
@Composable
@Preview
private fun Preview_OverviewCard() {
	Row(
		modifier = Modifier,
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		OverviewCard("Title", "Body")
	}
}

@Composable
private fun RowScope.OverviewCard(
	title: String,
	body: String
) {
	// weight(1f, true) splits the row's remaining width equally among the cards. clip comes before
	// background so the fill has rounded corners, and padding comes after it so the text is inset
	// inside the colored area.
	Box(
		modifier = Modifier
			.defaultMinSize(minWidth = 100.dp, minHeight = 80.dp)
			.weight(1f, true)
			.clip(RoundedCornerShape(20.dp))
			.background(color = cardBackgroundColor)
			.padding(16.dp),
		contentAlignment = Alignment.TopStart
	) {
		Column(
			modifier = Modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// The value and the label are each limited to one line and ellipsized, so long text is
			// cut off rather than wrapping.
			Text(
				text = body,
				modifier = Modifier,
				color = colorResource(id = R.color.text_color),
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = TextStyle(
					fontSize = 20.sp,
					fontWeight = FontWeight.SemiBold,
					fontFamily = appFontFamily,
				)
			)
			Text(
				text = title,
				color = colorResource(id = R.color.text_color_secondary),
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = TextStyle(
					fontSize = 12.sp,
					fontWeight = FontWeight.Normal,
					fontFamily = appFontFamily,
					letterSpacing = (-0.29).sp,
				)
			)
		}
	}
}
