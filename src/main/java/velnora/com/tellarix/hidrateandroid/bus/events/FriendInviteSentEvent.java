/*
 * Event wrapping one AddFriendItem, set only by the constructor and read through getFriend; there
 * is no setter.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.objects.AddFriendItem;

public class FriendInviteSentEvent {

    private AddFriendItem mFriend;

    public FriendInviteSentEvent(AddFriendItem friend){
        mFriend = friend;
    }

    public AddFriendItem getFriend() {
        return mFriend;
    }
}
