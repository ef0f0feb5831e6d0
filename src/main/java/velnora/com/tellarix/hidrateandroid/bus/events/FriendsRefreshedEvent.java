package velnora.com.tellarix.hidrateandroid.bus.events;

/**
 * Carries no data; subscribers react only to its type.
 */
public class FriendsRefreshedEvent {
    //intent to be used to update the
    //Friend list in Add Friend Fragment
    //once the refresh has been completed
    //in FriendsManager

}
