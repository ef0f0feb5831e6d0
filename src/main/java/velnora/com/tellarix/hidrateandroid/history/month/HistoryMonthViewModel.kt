package velnora.com.tellarix.hidrateandroid.history.month

/**
 * For a goal of 2000, this multiplier gives 2666.
 */
internal const val MONTHLY_AVERAGE_GOAL_MAX_MULTIPLIER = 1.333f
