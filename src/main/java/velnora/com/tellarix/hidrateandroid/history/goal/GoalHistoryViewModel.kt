/*
 * Declares a file-private limit of three goal history display items.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

private const val MAX_GOAL_HISTORY_DISPLAY_ITEMS = 3
