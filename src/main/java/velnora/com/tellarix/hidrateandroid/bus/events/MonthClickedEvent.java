/*
 * Event carrying one YearMonth in a public mutable field named localDate.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import java.time.YearMonth;

public class MonthClickedEvent {

    public YearMonth localDate;

    public MonthClickedEvent(YearMonth localDate) {
        this.localDate = localDate;
    }
}
