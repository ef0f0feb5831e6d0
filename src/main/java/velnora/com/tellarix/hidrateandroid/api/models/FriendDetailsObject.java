/*
 * Holds one person's profile and hydration progress for a friends list and carries it between
 * Android components as a Parcelable. Instances come from three sources: the static factories that
 * copy fields from a User (a suggested friend or the signed-in user), the Map constructor that
 * reads a decoded server response, and the Parcel constructor used by CREATOR. The percentage
 * getters derive their values lazily from the goal and total fields and cache them in
 * todaysPercent and sevenDayPercent, which the two setters can also preset. writeToParcel, the
 * Parcel constructor and readParcel must keep the same field order.
 */
package velnora.com.tellarix.hidrateandroid.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.ParcelableUtil;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendDetailsObject implements Parcelable{
    private String objectId;
    private String username;
    private String email;
    private String name;
    private String facebookId;
    private String profileImageUrl;
    private boolean isWatchingYou;
    private boolean youAreWatching;
    private Number sevenDayGoal;
    private Number sevenDayTotal;
    private Number dateGoal;
    private Number dateTotal;
    private String date;
    /**
     * Compared against the KIND_ constants below; getSevenDayPercentage checks it for KIND_MYSELF
     * to decide whether to fall back to the stored seven-day average.
     */
    private String kind;
    private String friendSince;
    private String firstLetterOfName;
    private boolean isCurrentUser;

    private String rank;
    private int streak;
    /**
     * Starts as an empty list rather than null; the Map constructor clears and refills it, and the
     * Parcel readers read into it.
     */
    private ArrayList<FriendAwardObject> awards = new ArrayList<>();

    /**
     * Cached results of the percentage getters, where 0 means not yet computed, so a real 0
     * percent is recalculated on each call. Neither is written to a Parcel, so both are derived
     * again after unparceling.
     */
    private int todaysPercent;
    private int sevenDayPercent;

    public static final String KIND_SUGGESTED = "suggested";
    public static final String KIND_ACTIVE = "active";
    public static final String KIND_INCOMING_PENDING = "incomingPending";
    public static final String KIND_OUTGOING_PENDING = "outgoingPending";
    public static final String KIND_MYSELF = "myself";

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public boolean isWatchingYou() {
        return isWatchingYou;
    }

    public void setWatchingYou(boolean watchingYou) {
        isWatchingYou = watchingYou;
    }

    public boolean isYouAreWatching() {
        return youAreWatching;
    }

    public void setYouAreWatching(boolean youAreWatching) {
        this.youAreWatching = youAreWatching;
    }

    public Number getSevenDayGoal() {
        return sevenDayGoal;
    }

    public void setSevenDayGoal(Number sevenDayGoal) {
        this.sevenDayGoal = sevenDayGoal;
    }

    public Number getSevenDayTotal() {
        return sevenDayTotal;
    }

    public void setSevenDayTotal(Number sevenDayTotal) {
        this.sevenDayTotal = sevenDayTotal;
    }

    public Number getDateGoal() {
        return dateGoal;
    }

    public void setDateGoal(Number dateGoal) {
        this.dateGoal = dateGoal;
    }

    public Number getDateTotal() {
        return dateTotal;
    }

    public void setDateTotal(Number dateTotal) {
        this.dateTotal = dateTotal;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getFriendSince() {
        return friendSince;
    }

    public void setFriendSince(String friendSince) {
        this.friendSince = friendSince;
    }

    public String getFirstLetterOfName() {
        return firstLetterOfName;
    }

    public void setFirstLetterOfName(String firstLetterOfName) {
        this.firstLetterOfName = firstLetterOfName;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getStreak() {
        return streak;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public ArrayList<FriendAwardObject> getAwards() {
        return awards;
    }

    public void setAwards(ArrayList<FriendAwardObject> awards) {
        this.awards = awards;
    }

    /**
     * Copies identity fields from a User and tags the result KIND_SUGGESTED. The watching flags
     * stay false and every goal and total stays null, so getTodaysPercentage returns 0 and
     * getSevenDayPercentage returns -1 unless a percent is set.
     */
    public static FriendDetailsObject getSuggestedFriendDetailObject(User user) {
        FriendDetailsObject object = new FriendDetailsObject();
        object.setObjectId(user.getUserId());
        object.setUsername(user.getUsername());
        object.setEmail(user.getEmail());
        object.setName(user.getName());
        object.setFacebookId(user.getFacebookId());
        // A user without a profile image leaves profileImageUrl null instead of calling getUrl on
        // null.
        if(user.getProfileImage() != null) {
            object.setProfileImageUrl(user.getProfileImage().getUrl());
        }
        object.setKind(KIND_SUGGESTED);

        return object;
    }

    /**
     * Returns null when no user is signed in. Only dateGoal is filled, not dateTotal, so
     * getTodaysPercentage stays 0 until setTodaysPercent is called, while getSevenDayPercentage
     * reaches the KIND_MYSELF branch and asks DataService for the average.
     */
    public static FriendDetailsObject getCurrentUserFDO() {
        FriendDetailsObject object = new FriendDetailsObject();
        User currentUser = User.getCurrentUser();
        if(currentUser != null) {
            object.objectId = currentUser.getUserId();
            object.username = currentUser.getUsername();
            object.email = currentUser.getEmail();
            object.name = currentUser.getName();
            object.facebookId = currentUser.getFacebookId();
            if (currentUser.getProfileImage() != null) {
                object.profileImageUrl = currentUser.getProfileImage().getUrl();
            }
            object.isWatchingYou = false;
            object.youAreWatching = false;
            object.dateGoal = currentUser.getDailyGoalValue();

            object.kind = KIND_MYSELF;

            object.isCurrentUser = true;
            return object;
        }

        return null;
    }

    /**
     * A nonzero cached value wins. Otherwise total over goal is scaled to a percent and truncated:
     * total 48 with goal 64 gives 0.75, so 75. A zero goal is replaced by 0.1 to avoid dividing by
     * zero, so total 5 with goal 0 gives 5000. With either value null it returns 0 without
     * caching.
     */
    public int getTodaysPercentage() {
        if(todaysPercent != 0) {
            return todaysPercent;
        } else if(dateGoal != null && dateTotal != null) {
            float dg = dateGoal.floatValue();
            if(dg == 0) dg += 0.1f;
            todaysPercent = (int) (Float.valueOf(dateTotal.floatValue() / dg) * 100);
            return todaysPercent;
        } else {
            return 0;
        }
    }

    /**
     * Same calculation as getTodaysPercentage on the seven-day values. When they are missing and
     * kind is KIND_MYSELF, it multiplies the signed-in user's average from DataService by 100 and
     * truncates, so 0.8 becomes 80. A ParseException is printed and, like every other missing-data
     * case, yields -1, which is never cached.
     */
    public int getSevenDayPercentage() {
        if(sevenDayPercent != 0) {
            return sevenDayPercent;
        } else if(sevenDayTotal != null && sevenDayGoal != null) {
            float sdg = sevenDayGoal.floatValue();
            if(sdg == 0) sdg += 0.1f;
            sevenDayPercent = (int) (Float.valueOf(sevenDayTotal.floatValue() / sdg) * 100);
            return sevenDayPercent;
        } else if(Strings.equals(kind, KIND_MYSELF)) {
            try {
                sevenDayPercent = (int) (DataService.getSevenDayAverage(User.getCurrentUser())* 100);
                return sevenDayPercent;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    public void setTodaysPercent(int todaysPercent) {
        this.todaysPercent = todaysPercent;
    }

    public void setSevenDayPercent(int sevenDayPercent) {
        this.sevenDayPercent = sevenDayPercent;
    }

    public FriendDetailsObject() {
    }

    /**
     * Each field is set only when its key is present, so absent keys keep Java defaults. Values
     * are cast directly, so a key holding another type throws ClassCastException, and a null under
     * isWatchingYou or youAreWatching fails on unboxing. rank, streak, firstLetterOfName and
     * isCurrentUser are never read here.
     */
    public FriendDetailsObject(Map map) {
        if(map.containsKey("objectId"))
            objectId = (String) map.get("objectId");

        if(map.containsKey("username"))
            username = (String) map.get("username");

        if(map.containsKey("email"))
            email = (String) map.get("email");

        if(map.containsKey("name"))
            name = (String) map.get("name");

        if(map.containsKey("facebookId"))
            facebookId = (String) map.get("facebookId");

        if(map.containsKey("profileImageUrl"))
            profileImageUrl = (String) map.get("profileImageUrl");

        if(map.containsKey("isWatchingYou"))
            isWatchingYou = (boolean) map.get("isWatchingYou");

        if(map.containsKey("youAreWatching"))
            youAreWatching = (boolean) map.get("youAreWatching");

        if(map.containsKey("sevenDayGoal"))
            sevenDayGoal = (Number) map.get("sevenDayGoal");

        if(map.containsKey("sevenDayTotal"))
            sevenDayTotal = (Number) map.get("sevenDayTotal");

        if(map.containsKey("dateGoal"))
            dateGoal = (Number) map.get("dateGoal");

        if(map.containsKey("dateTotal"))
            dateTotal = (Number) map.get("dateTotal");

        if(map.containsKey("date"))
            date = (String) map.get("date");

        if(map.containsKey("kind"))
            kind = (String) map.get("kind");

        if(map.containsKey("friendSince"))
            friendSince = (String) map.get("friendSince");


            // Each award map becomes a FriendAwardObject; clearing first keeps only the awards
            // from this map.
            if(map.containsKey("awards")) {
                awards.clear();
                List<Map> awardMaps = (List<Map>) map.get("awards");
                for (Map awardMap : awardMaps) {
                    FriendAwardObject ao = new FriendAwardObject(awardMap);
                    awards.add(ao);
                }
            }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misreads every later field. Numbers come back as Float, and a null goal or total written as
     * 0f returns as 0, so getSevenDayPercentage then yields 0 instead of -1.
     */
    protected FriendDetailsObject(Parcel in) {
        objectId = in.readString();
        username = in.readString();
        email = in.readString();
        name = in.readString();
        facebookId = in.readString();
        profileImageUrl = in.readString();
        isWatchingYou = in.readByte() != 0;
        youAreWatching = in.readByte() != 0;
        sevenDayGoal = in.readFloat();
        sevenDayTotal = in.readFloat();
        dateGoal = in.readFloat();
        dateTotal = in.readFloat();
        date = in.readString();
        kind = in.readString();
        friendSince = in.readString();
        firstLetterOfName = in.readString();
        isCurrentUser = in.readByte() != 0;
        rank = in.readString();
        in.readList(awards, FriendAwardObject.class.getClassLoader());
        streak = in.readInt();

    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null Number fields are written as 0f because writeFloat takes a primitive, while null
     * strings pass straight to writeString. awards goes through writeList, so its elements must be
     * types a Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(facebookId);
        dest.writeString(profileImageUrl);
        ParcelableUtil.writeBoolean(dest, isWatchingYou);
        ParcelableUtil.writeBoolean(dest, youAreWatching);
        dest.writeFloat(sevenDayGoal != null ? sevenDayGoal.floatValue() : 0f);
        dest.writeFloat(sevenDayTotal != null ? sevenDayTotal.floatValue() : 0f);
        dest.writeFloat(dateGoal != null ? dateGoal.floatValue() : 0f);
        dest.writeFloat(dateTotal != null ? dateTotal.floatValue() : 0f);
        dest.writeString(date);
        dest.writeString(kind);
        dest.writeString(friendSince);
        dest.writeString(firstLetterOfName);
        ParcelableUtil.writeBoolean(dest, isCurrentUser);
        dest.writeString(rank);
        dest.writeList(awards);
        dest.writeInt(streak);
    }

    /**
     * Used by Android to rebuild instances through the Parcel constructor and to allocate arrays
     * of them.
     */
    public static final Parcelable.Creator<FriendDetailsObject> CREATOR = new Parcelable.Creator<FriendDetailsObject>() {
        public FriendDetailsObject createFromParcel(final Parcel in) {
            return new FriendDetailsObject(in);
        }

        public FriendDetailsObject[] newArray(final int size) {
            return new FriendDetailsObject[size];
        }
    };

    /**
     * Overwrites this instance's fields from the Parcel in writeToParcel's order and returns this;
     * booleans go through ParcelableUtil.readBoolean instead of a raw byte comparison.
     */
    public FriendDetailsObject readParcel(final Parcel in) {
        final FriendDetailsObject result = new FriendDetailsObject();
        objectId = in.readString();
        username = in.readString();
        email = in.readString();
        name = in.readString();
        facebookId = in.readString();
        profileImageUrl = in.readString();
        isWatchingYou = ParcelableUtil.readBoolean(in);
        youAreWatching = ParcelableUtil.readBoolean(in);
        sevenDayGoal = in.readFloat();
        sevenDayTotal = in.readFloat();
        dateGoal = in.readFloat();
        dateTotal = in.readFloat();
        date = in.readString();
        kind = in.readString();
        friendSince = in.readString();
        firstLetterOfName = in.readString();
        isCurrentUser = ParcelableUtil.readBoolean(in);
        rank = in.readString();
        in.readList(awards, FriendAwardObject.class.getClassLoader());
        streak = in.readInt();

        return this;
    }

}
