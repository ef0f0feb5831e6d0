/*
 * Carries an optional date and tells whether it is today; a null date counts as today.
 */
package velnora.com.tellarix.hidrateandroid.bus.events

import android.text.format.DateUtils

import java.util.Date

class CelebrationGlowEvent(val date: Date?) {

  val isFromToday: Boolean
    get() = if (date != null) DateUtils.isToday(date.time) else true

}
