/*
 * Holds one row of a friends list: the linked User, texts for name, avatar, percentage, rank and
 * initial, and flags for friendship, watching and current user. The constructor fills the user,
 * those texts except the initial, and the being-watched flag. The other flags start false and the
 * select status starts at 0 until their setters run. Two rows are equal exactly when their linked
 * Users are equal.
 */
package velnora.com.tellarix.hidrateandroid.objects;

import android.text.TextUtils;

import velnora.com.tellarix.hidrateandroid.parse.User;

public class FriendItem {
    private String mName;
    private String mAvatar;
    private String mPercentage;
    private String mRank;
    /**
     * Stored as given, never derived from mName, so it can disagree with the name after setName.
     */
    private String mFirstLetterOfName;
    private User mParseUser;
    /**
     * Starts at 0, which equals NOT_FRIEND; setSelectStatus stores any int without a range check.
     */
    private int mSelectStatus;
    private boolean mIsCurrentUser;
    private boolean mIsFriends;
    private boolean mIsWatching;
    private boolean mIsBeingWatched;

    public final static int FRIEND = 1;
    public final static int NOT_FRIEND = 0;
    public final static int REQUEST_SENT = 2;

    public FriendItem(User parseUser, String name, String avatar, String percentage, String rank, boolean isBeingWatched) {
        mParseUser = parseUser;
        mName = name;
        mAvatar = avatar;
        mPercentage = percentage;
        mRank = rank;
        mIsBeingWatched = isBeingWatched;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one makes this return
     * "Unknown" while the field keeps its stored value.
     */
    public String getName() {
        if(!TextUtils.isEmpty(mName)) {
            return mName;
        }

        return "Unknown";
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getPercentage() {
        return mPercentage;
    }

    public void setPercentage(String percentage) {
        mPercentage = percentage;
    }

    public String getRank() {
        return mRank;
    }

    public void setRank(String rank) {
        mRank = rank;
    }

    public String getFirstLetterOfName() {
        return mFirstLetterOfName;
    }

    public void setFirstLetterOfName(String firstLetterOfName) {
        mFirstLetterOfName = firstLetterOfName;
    }

    public int getSelectStatus() {
        return mSelectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        mSelectStatus = selectStatus;
    }

    public boolean isCurrentUser() {
        return mIsCurrentUser;
    }

    public void setIsCurrentUser(boolean isCurrentUser) {
        mIsCurrentUser = isCurrentUser;
    }

    public boolean isWatching() {
        return mIsWatching;
    }

    public void setIsWatching(boolean isWatching) {
        mIsWatching = isWatching;
    }

    public User getParseUser() {
        return mParseUser;
    }

    public void setParseUser(User parseUser) {
        mParseUser = parseUser;
    }

    /**
     * Ignores name, rank, percentage and every flag. Two rows for the same User are equal even if
     * one is marked as a friend and the other is not, and the argument's User is the one whose
     * equals is called.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FriendItem)){
            return false;
        }

        FriendItem item = (FriendItem) obj;
        return item.getParseUser().equals(getParseUser());
    }

    public void setIsFriends(boolean isFriends) {
        mIsFriends = isFriends;
    }

    public boolean isFriends() {
        return mIsFriends;
    }

    /**
     * Writes the same field as setIsFriends, so the two setters are interchangeable.
     */
    public void setFriends(boolean isFriends) {
        mIsFriends = isFriends;
    }

    public void setIsBeingWatched(boolean isBeingWatched) {
        this.mIsBeingWatched = isBeingWatched;
    }

    public boolean isBeingWatched() {
        return mIsBeingWatched;
    }
}
