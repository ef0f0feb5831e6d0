/*
 * Draws a year heading as lazy-list item content: the year in large text above a one-dp rule, both
 * inset 8.dp from the left. The header is built as a class that implements the item-scope lambda
 * type, so it can be passed wherever a LazyItemScope content block is expected. It takes the scope
 * it receives but never uses it.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.appFontFamily
import velnora.com.tellarix.hidrateandroid.R

/**
 * currentYear is fixed when the header is built, so one instance always shows the same year
 * wherever it appears in the list.
 */
internal class HistoryDaySelectorYearHeader(private val currentYear: Int) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Interpolating the Int gives its plain digits, with no grouping separators.
            Text(
                text = "$currentYear",
                modifier = Modifier.padding(start = 8.dp, top = 16.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = 30.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.Normal
                )
            )
            // The divider's 8.dp horizontal padding matches the text's start inset, so the rule
            // and the year line up on the left.
            Divider(
                modifier = Modifier.padding(horizontal = 8.dp),
                color = colorResource(id = R.color.text_color),
                thickness = 1.dp
            )
        }
    }
}
