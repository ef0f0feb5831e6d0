package velnora.com.tellarix.hidrateandroid.history.calendar

/**
 * What a calendar cell stands for: a day, a whole month, or a day coloured by its hydration score.
 */
enum class HistoryCalendarItem {
    DAY,
    MONTH,
    HYDRATION_SCORE_DAY
}
