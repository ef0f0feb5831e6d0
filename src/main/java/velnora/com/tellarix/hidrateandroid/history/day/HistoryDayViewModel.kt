package velnora.com.tellarix.hidrateandroid.history.day

/**
 * Multiplying by this raises a value by about a third: 3000 becomes 3999.
 */
const val DAILY_AVERAGE_GOAL_MAX_MULTIPLIER = 1.333f
