/*
 * Event carrying either a list of TellarixDay, a single TellarixDay, or nothing; each constructor
 * fills at most one of the two public fields.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;

import java.util.List;

public class DayDataUpdatedEvent {

    public List<TellarixDay> dayList;
    public TellarixDay singleDay;

    public DayDataUpdatedEvent() {
    }

    public DayDataUpdatedEvent(List<TellarixDay> localDate) {
        this.dayList = localDate;
    }

    public DayDataUpdatedEvent(TellarixDay day) {
        singleDay = day;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DayDataUpdatedEvent)) {
            return false;
        }
        DayDataUpdatedEvent event = (DayDataUpdatedEvent) obj;
        // singleDay is compared first when both events have one, otherwise dayList when both have
        // one; any other mix, including two empty events, gives false.
        if (singleDay != null && event.singleDay != null){
            return singleDay.equals(event.singleDay);
        }
        if (dayList != null && event.dayList != null){
            return dayList.equals(event.dayList);
        }
        return false;
    }
}
