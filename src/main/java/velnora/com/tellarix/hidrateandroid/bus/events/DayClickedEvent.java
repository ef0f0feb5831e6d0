/*
 * Event carrying one LocalDate in a public mutable field; null is not rejected.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import java.time.LocalDate;

public class DayClickedEvent {

    public LocalDate localDate;

    public DayClickedEvent(LocalDate localDate) {
        this.localDate = localDate;
    }
}
