/*
 * Sorts drink log items by sip time, latest first.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem

class SipTimeDescending : Comparator<DrinkLogItem> {
    override fun compare(first: DrinkLogItem, second: DrinkLogItem): Int {
        // The swapped arguments reverse the order: comparing times 5 and 9 returns a positive
        // value, so 9 comes first.
        return compareValues(second.sip.time, first.sip.time)
    }
}
