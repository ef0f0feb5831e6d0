package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class LocationSuccessfullyEnabledEvent {

    //intent to cause the set up flow to move from
    //the Storyboard to BottleSettingsFragment
}
