package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class GoalReachedEvent {
    // event to signify that the user has just
    // met their daily water goal
}
