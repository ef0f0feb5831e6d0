package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class UpdateSnoozeStatusForAllBottles {
    //empty event to signify that
    //snooze status has been updated for a bottle and
    //that each observers of this message should
    //update their snooze statuses
}
