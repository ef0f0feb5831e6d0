/*
 * Event carrying one TellarixDay in a public mutable field, with equality delegated to that day.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;

public class DayGoalUpdatedEvent {

    public TellarixDay day;

    public DayGoalUpdatedEvent(TellarixDay day) {
        this.day = day;
    }

    /**
     * Events whose day is null are equal only to themselves. Otherwise TellarixDay.equals decides.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Subclasses pass this instanceof test, so a subclass event holding an equal day compares
        // equal here.
        if (!(obj instanceof DayGoalUpdatedEvent)) {
            return false;
        }
        DayGoalUpdatedEvent event = (DayGoalUpdatedEvent) obj;
        if (day != null && event.day != null){
            return day.equals(event.day);
        }
        return false;

    }
}
