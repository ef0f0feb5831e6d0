/*
 * Event payload holding one LocalDate, in a public field that stays mutable after construction.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import java.time.LocalDate;

public class DayScrollUpEvent {

    public LocalDate localDate;

    public DayScrollUpEvent(LocalDate localDate) {
        this.localDate = localDate;
    }
}
