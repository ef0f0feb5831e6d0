package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class ShowAddWaterBubbleEvent {
    //Empty event to show the user the add drink bubble on the home screen
    //Sent from monthly view when the user clicks the add drink from the monthly view
}
