package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class ShowMonthViewBubbleEvent {
    //Empty event to show the user the monthly view tooltips when they click on the monthly tab
    //Sent from monthly view when the app is set to monthly view
}
