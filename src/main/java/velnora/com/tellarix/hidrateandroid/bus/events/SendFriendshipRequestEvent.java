/*
 * Immutable event pairing an AddFriendItem with an int type code.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.objects.AddFriendItem;

public class SendFriendshipRequestEvent {

    /**
     * Allowed friendType values; the constructor accepts any int without checking it against these
     * two.
     */
    public final static int TYPE_CONTACT = 0;
    public final static int TYPE_FACEBOOK = 1;

    public final int friendType;
    public final AddFriendItem friend;

    public SendFriendshipRequestEvent(AddFriendItem friend, int type) {
        this.friend = friend;
        this.friendType = type;
    }
}
