package velnora.com.tellarix.hidrateandroid.history.log

/**
 * No more than five entries are displayed.
 */
private const val MAX_DRINK_LOG_ITEMS_DISPLAY: Int = 5

/**
 * Check limit, kept well above the display cap.
 */
private const val MAX_ITEMS_TO_CHECK: Int = 50
