/*
 * Sizing for the breakdown detail in two layouts, List and Detail. Detail raises the total amount
 * text from 20 to 24 dp and the line width from 22 to 32. Subtext size and line padding stay at 12
 * in both.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed interface HistoryBreakdownDetailDisplayMode{
    val totalAmountTextSize: Dp
    val subTextTextSize: Dp
    val linePadding: Float
    val lineWidth: Float

    object List: HistoryBreakdownDetailDisplayMode {
        override val totalAmountTextSize: Dp
            get() = 20.dp
        override val subTextTextSize: Dp
            get() = 12.dp
        override val linePadding: Float
            get() = 12f
        override val lineWidth: Float
            get() = 22f
    }

    object Detail: HistoryBreakdownDetailDisplayMode {
        override val totalAmountTextSize: Dp
            get() = 24.dp
        override val subTextTextSize: Dp
            get() = 12.dp
        override val linePadding: Float
            get() = 12f
        override val lineWidth: Float
            get() = 32f
    }
}
