/*
 * Process-wide cache of the signed-in user's friend data, loaded through DataService.getFriends
 * and handed out through callbacks. Each load parses the returned map into lists of active
 * friends, incoming requests and outgoing requests, plus trophies when present, and replaces the
 * cached lists. Public methods choose between serving the cache and reloading, and some fall back
 * to the cached lists when a reload fails. refreshFriends instead announces success by posting a
 * FriendsRefreshedEvent on the EventBus. The current user's own friend entry is kept in a static
 * field that callers set.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject;
import velnora.com.tellarix.hidrateandroid.bus.events.FriendsRefreshedEvent;
import velnora.com.tellarix.hidrateandroid.objects.TellarixAward;
import velnora.com.tellarix.hidrateandroid.utils.DataService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FriendsManager {
  /**
   * Keys of the map returned by DataService.getFriends.
   */
  public static final String FRIENDS_SELF = "self";
  public static final String FRIENDS_ACTIVE = "active";
  public static final String FRIENDS_INCOMING_REQUESTS = "incomingPending";
  public static final String FRIENDS_OUTGOING_REQUESTS = "outgoingPending";
  public static final String FRIENDS_DATE = "date";
  public static final String TROPHIES = "trophies";
  /**
   * Created on the first getInstance call.
   */
  private static FriendsManager instance;
  /**
   * Volatile, so a list assigned inside the load callback is visible to other threads reading the
   * cache.
   */
  private volatile List<FriendDetailsObject> friends;
  private volatile Map<String, Map> friendInfo;
  private volatile List<TellarixAward> trophies;
  private volatile List<FriendDetailsObject> incomingFriendRequests;
  private volatile List<FriendDetailsObject> outgoingFriendRequests;
  /**
   * Static, so it is shared by all instances; it changes only through
   * setCurrentUserFriendDetailsObject.
   */
  private static FriendDetailsObject currentUserFriendDetailsObject;

  protected FriendsManager() {}

  public static FriendsManager getInstance() {
    if(instance == null) {
      instance = new FriendsManager();
    }
    return instance;
  }

  public void getCurrentFriends(boolean refreshed, final DataCallback<List<FriendDetailsObject>> callback) {
    // Reloads when the caller asks or when nothing is cached yet; otherwise the cached list is
    // delivered at once, without a network call.
    if (refreshed || friends == null) {
      getFriends(true, new DataCallback<List<FriendDetailsObject>>() {
        @Override
        public void onSuccess(List<FriendDetailsObject> result) {
          callback.onSuccess(friends);
        }

        @Override
        public void onFailure(ParseException e) {
          // After a failed reload, any cached list is delivered as a success; failure is reported
          // only when nothing is cached.
          if (friends != null) {
            callback.onSuccess(friends);
          } else {
            callback.onFailure(e);
          }
        }
      });
    } else {
      callback.onSuccess(friends);
    }
  }

  /**
   * Failures are dropped, so subscribers hear only of successful reloads.
   */
  public void refreshFriends() {
    getFriends(true, new DataCallback<List<FriendDetailsObject>>() {
      @Override
      public void onSuccess(List<FriendDetailsObject> result) {
        FriendsRefreshedEvent event = new FriendsRefreshedEvent();
        EventBus.getDefault().post(event);
      }

      @Override
      public void onFailure(ParseException e) {
        // Nothing to do here
      }
    });
  }

  public void getCompleteFriendsList(final DataCallback<List<FriendDetailsObject>> callback) {
    getFriends(true, new DataCallback<List<FriendDetailsObject>>() {
      @Override
      public void onSuccess(List<FriendDetailsObject> result) {
        // Order is incoming requests first, then active friends, then outgoing requests.
        List<FriendDetailsObject> allFriends = new ArrayList<>();
        allFriends.addAll(incomingFriendRequests);
        allFriends.addAll(friends);
        allFriends.addAll(outgoingFriendRequests);
        callback.onSuccess(allFriends);
      }

      @Override
      public void onFailure(ParseException e) {
        // Falls back to the cached lists. Only friends is checked because a successful load
        // assigns it together with both request lists.
        if (friends != null) {
          List<FriendDetailsObject> allFriends = new ArrayList<>();
          allFriends.addAll(incomingFriendRequests);
          allFriends.addAll(friends);
          allFriends.addAll(outgoingFriendRequests);
          callback.onSuccess(allFriends);
        } else {
          callback.onFailure(e);
        }
      }
    });
  }

  private void getFriends(boolean refresh, final DataCallback<List<FriendDetailsObject>> dataCallback) {
    if (friends != null && !refresh) {
      dataCallback.onSuccess(friends);
    }

    DataService.getFriends(new DataCallback<Map>() {
      @Override
      public void onSuccess(Map result) {
        //Check if we have any trophies
        List<Map> trophyMaps = (List<Map>) result.get(TROPHIES);
        // Trophies are replaced only when the key is present; otherwise the earlier trophy list
        // stays.
        if (trophyMaps != null) {
          trophies = new ArrayList<>();
          for (Map trophy : trophyMaps) {
            trophies.add(new TellarixAward(trophy));
          }
        }

        List<Map> friendsArray = (List<Map>) result.get(FRIENDS_ACTIVE);
        // Each list is rebuilt as a new ArrayList and reassigned rather than cleared, so lists
        // already handed to callers do not change on a reload.
        friends = new ArrayList<>();
        for (Map friend: friendsArray) {
          friends.add(new FriendDetailsObject(friend));
        }

        List<Map> incomingFriendRequestsArray = (List<Map>) result.get(FRIENDS_INCOMING_REQUESTS);
        incomingFriendRequests = new ArrayList<>();
        for (Map friend : incomingFriendRequestsArray) {
          incomingFriendRequests.add(new FriendDetailsObject(friend));
        }

        List<Map> outoingFriendRequestsArray = (List<Map>) result.get(FRIENDS_OUTGOING_REQUESTS);
        outgoingFriendRequests = new ArrayList<>();
        for (Map friend : outoingFriendRequestsArray) {
          outgoingFriendRequests.add(new FriendDetailsObject(friend));
        }



        // Hands back the newly built friends list.
        dataCallback.onSuccess(friends);
      }

      @Override
      public void onFailure(ParseException e) {
        dataCallback.onFailure(e);
      }
    });
  }

  public void getIncomingFriendRequests(final DataCallback<List<FriendDetailsObject>> callback) {
    // Loads only if requests were never loaded; once cached they are returned without refreshing,
    // and a failed load is passed straight through.
    if (incomingFriendRequests == null) {
      getFriends(true, new DataCallback<List<FriendDetailsObject>>() {
        @Override
        public void onSuccess(List<FriendDetailsObject> result) {
          callback.onSuccess(incomingFriendRequests);
        }

        @Override
        public void onFailure(ParseException e) {
          callback.onFailure(e);
        }
      });
    } else {
      callback.onSuccess(incomingFriendRequests);
    }
  }

  public FriendDetailsObject getCurrentUserFriendDetailsObject() {
    return currentUserFriendDetailsObject;
  }

  public void setCurrentUserFriendDetailsObject(FriendDetailsObject friendDetailsObject) {
    FriendsManager.currentUserFriendDetailsObject = friendDetailsObject;
  }

  public void setCurrentUserTodayPercent(int percent) {
    // Does nothing until the current user's entry has been set.
    if (FriendsManager.currentUserFriendDetailsObject != null) {
      FriendsManager.currentUserFriendDetailsObject.setTodaysPercent(percent);
    }
  }

  /**
   * Null until a load has returned trophies.
   */
  public List<TellarixAward> getTrophies() {
    return trophies;
  }

}
