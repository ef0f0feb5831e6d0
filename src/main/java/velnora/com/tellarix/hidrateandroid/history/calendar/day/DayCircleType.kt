package velnora.com.tellarix.hidrateandroid.history.calendar.day

/**
 * How a day's goal ring is drawn: alone (PARTIAL under the goal, FULL at it), or as the left end,
 * middle or right end of a run of days that met their goal.
 */
enum class DayCircleType {
    FULL,
    PARTIAL,
    LEFT_HALF_CIRCLE,
    CONNECTING,
    RIGHT_HALF_CIRCLE
}
