package velnora.com.tellarix.hidrateandroid.api.models;

/**
 * Request body of a Friendship row: the two user pointers and the request's status.
 */
public class FriendshipRequestObject {
    private ParsePointerObject fromUser;
    private ParsePointerObject toUser;
    private String status;

    public void setFromUser(ParsePointerObject fromUser) {
        this.fromUser = fromUser;
    }

    public void setToUser(ParsePointerObject toUser) {
        this.toUser = toUser;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
