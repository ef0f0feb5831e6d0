/*
 * Event payload that carries the details object for one friend; the setter can replace the held
 * friend after construction, and null is stored without any check.
 */
package velnora.com.tellarix.hidrateandroid.bus.events.Setup;

import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;

public class FriendRequestChangedEvent {

    private FriendDetailsObject friend;

    public FriendRequestChangedEvent(FriendDetailsObject friend) {
        this.friend = friend;
    }

    public FriendDetailsObject getFriend() {
        return friend;
    }

    public void setFriend(FriendDetailsObject friend) {
        this.friend = friend;
    }
}
