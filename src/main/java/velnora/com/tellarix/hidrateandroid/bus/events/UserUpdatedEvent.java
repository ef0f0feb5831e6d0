/*
 * Event carrying one FriendDetailsObject in a public final field set at construction.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;

public class UserUpdatedEvent {

    public final FriendDetailsObject friend;

    public UserUpdatedEvent(FriendDetailsObject friend) {
        this.friend = friend;
    }
}
