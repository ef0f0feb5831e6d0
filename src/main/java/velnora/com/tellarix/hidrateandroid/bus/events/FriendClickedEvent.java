/*
 * Event wrapping one FriendDetailsObject, held privately but replaceable through setFriend, so a
 * later reader may get a different friend than the one it was built with.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;

public class FriendClickedEvent {

    private FriendDetailsObject mFriend;

    public FriendClickedEvent(FriendDetailsObject friend){
        mFriend = friend;
    }

    public FriendDetailsObject getFriend() {
        return mFriend;
    }

    public void setFriend(FriendDetailsObject friend) {
        mFriend = friend;
    }
}
