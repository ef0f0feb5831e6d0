/*
 * Event carrying a Date and reporting whether it falls on today.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import android.text.format.DateUtils;

import java.util.Date;

public class StreakUpdatedEvent {

    public Date date;

    public StreakUpdatedEvent(Date date) {
        this.date = date;
    }

    public boolean isFromToday() {
        // A null date counts as today, so isFromToday returns true.
        if (date != null){
            return DateUtils.isToday(date.getTime());
        } else {
            return true;
        }
    }
}
