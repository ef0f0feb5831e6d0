package velnora.com.tellarix.hidrateandroid.history.breakdown

import androidx.compose.ui.graphics.Color

// Represents 1 section of our donut chart for HistoryBreakdown
internal data class HistoryBreakdownDonutChartData(
    val percentage: Float,
    val absoluteAmount: Float,
    val name: String,
    val color: Pair<Color, Color>,
)
