/*
 * Event wrapping one FriendDetailsObject in a private field that the constructor sets and
 * setFriend can later replace; getFriend returns the current value.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;

public class UnfriendedEvent {
    private FriendDetailsObject friend;

    public UnfriendedEvent(FriendDetailsObject friend) {
        this.friend = friend;
    }

    public FriendDetailsObject getFriend() {
        return friend;
    }

    public void setFriend(FriendDetailsObject friend) {
        this.friend = friend;
    }
}
