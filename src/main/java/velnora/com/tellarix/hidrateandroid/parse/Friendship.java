/*
 * Parse-backed friendship between two users under the "Friendship" class. It holds the sender, the
 * recipient and a status string named by the STATUS_ constants. getRequestObject turns it into a
 * request model that refers to both users by "_User" pointers holding their object ids, with the
 * status copied unchanged.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import velnora.com.tellarix.hidrateandroid.api.models.FriendshipRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject;

@ParseClassName("Friendship")
public class Friendship extends ParseObject {

  public static final String KEY_FROM_USER = "fromUser";
  public static final String KEY_TO_USER = "toUser";
  public static final String KEY_STATUS = "status";
  /**
   * Values meant for setStatus; getStatus returns whatever string is stored.
   */
  public static final String STATUS_PENDING = "Pending";
  public static final String STATUS_ACCEPTED = "Accepted";
  public static final String STATUS_DECLINED = "Declined";
  public static final String STATUS_NONE = "None";

  public void setFromUser(User user) {
    put(KEY_FROM_USER, user);
  }

  public User getFromUser() {
    return (User) getParseUser(KEY_FROM_USER);
  }

  public void setToUser(User user) {
    put(KEY_TO_USER, user);
  }

  public User getToUser() {
    return (User) getParseUser(KEY_TO_USER);
  }

  public void setStatus(String status) {
    put(KEY_STATUS, status);
  }

  public String getStatus() {
    return getString(KEY_STATUS);
  }

  public FriendshipRequestObject getRequestObject() {
    FriendshipRequestObject requestObject = new FriendshipRequestObject();
    // "_User" is Parse's built-in user class. Both users must be set, since their object ids are
    // read.
    requestObject.setFromUser(new ParsePointerObject("_User", getFromUser().getObjectId()));
    requestObject.setToUser(new ParsePointerObject("_User", getToUser().getObjectId()));
    requestObject.setStatus(getStatus());
    return requestObject;
  }

}
