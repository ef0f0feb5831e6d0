package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem

/**
 * Keys each list item by its sip id and ignores the index.
 */
object DrinkLogItemKey : (Int, DrinkLogItem) -> Any? {
  override fun invoke(index: Int, item: DrinkLogItem): Any? {
    return item.sip.id
  }
}
