/*
 * Holds shared string keys for calendar requests and bundle entries. It also holds the breakdown
 * item limit and the single-use bottle size, which HistoryMonthViewModel divides by to count
 * bottles saved.
 */
package velnora.com.tellarix.hidrateandroid.history.shared

const val BREAKDOWN_CALENDAR_REQUEST_KEY = "breakdown_calendar_request_key"

const val PAGER_CALENDAR_REQUEST_KEY = "pager_calendar_request_key"

const val BASE_CALENDAR_REQUEST_KEY = "base_calendar_request_key"

const val DRINK_LOG_CALENDAR_REQUEST_KEY = "drink_log_calendar_request_key"

const val MONTH_BUNDLE_KEY = "month_bundle_key"

const val DAY_BUNDLE_KEY = "day_bundle_key"

const val EDIT_SIPS_KEY = "edit_sips_bundle_key"

const val MAX_BREAKDOWN_ITEMS: Int = 3

/**
 * Declared as a Double, so the month overview divides in Double before applying floor.
 */
const val SINGLE_USE_PLASTIC_BOTTLE_SIZE_ML = 500.0
