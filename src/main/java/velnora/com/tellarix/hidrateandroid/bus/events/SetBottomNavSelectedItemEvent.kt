package velnora.com.tellarix.hidrateandroid.bus.events

import androidx.annotation.IdRes

/**
 * Asks the main screen to select the bottom navigation item with this menu id.
 */
class SetBottomNavSelectedItemEvent(@IdRes val itemId: Int)
