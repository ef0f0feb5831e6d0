/*
 * Posts a DayGoalUpdatedEvent on the default EventBus from a nullable pair of a day and a flag.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import velnora.com.tellarix.hidrateandroid.bus.events.DayGoalUpdatedEvent
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import org.greenrobot.eventbus.EventBus

private object DayGoalUpdatedPoster : (Pair<TellarixDay, Boolean>?) -> Unit {

    override fun invoke(it: Pair<TellarixDay, Boolean>?) {
        // A null pair or a false flag posts nothing.
        if (it != null && it.second) {
            EventBus.getDefault().post(DayGoalUpdatedEvent(it.first))
        }
    }
}
