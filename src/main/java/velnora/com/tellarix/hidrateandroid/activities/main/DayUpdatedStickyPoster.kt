package velnora.com.tellarix.hidrateandroid.activities.main

import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import org.greenrobot.eventbus.EventBus

/**
 * Used to post a sticky [DayDataUpdatedEvent] when the day was updated.
 */
private class DayUpdatedStickyPoster(
    private val day: TellarixDay,
) : (Boolean) -> Unit {

    override fun invoke(dayUpdated: Boolean) {
        if (dayUpdated) {
            // Sticky, so subscribers that register later still get the last updated day. An
            // unchanged day posts nothing.
            EventBus.getDefault().postSticky(DayDataUpdatedEvent(day))
        }
    }
}
