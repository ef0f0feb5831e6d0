/*
 * Event carrying one FriendDetailsObject in a public final field, fixed when the event is built.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;

public class SuggestedFriendFriendedEvent {

    public final FriendDetailsObject friend;

    public SuggestedFriendFriendedEvent(FriendDetailsObject friend) {
        this.friend = friend;
    }
}
