package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class TodayGoalUpdatedEvent {
    // Empty event to show that the home screen should refresh the water amount and water indicator
}
