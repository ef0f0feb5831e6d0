/*
 * Holds one entry of an add-friend list: a name, an avatar, optional phone and email, a rank, a
 * selection state and a User that is linked later. The four constructors differ only in which
 * optional fields they fill, and the fields they leave out stay null. Two entries are compared by
 * their contact details, not by the object they are.
 */
package velnora.com.tellarix.hidrateandroid.objects;

import velnora.com.tellarix.hidrateandroid.parse.User;

public class AddFriendItem {
    private String mName;
    private String mAvatar;
    private String mPhoneNumber;
    private String mEmail;
    /**
     * Selection state, an int that the constructors store as given with no check against SELECTED,
     * SENT or NONE.
     */
    private int mSelectStatus;
    private String mRank;
    /**
     * No constructor sets this, so it stays null until setParseUser is called.
     */
    private User mParseUser;

    public final static int SELECTED = 1;
    public final static int SENT = 2;
    public final static int NONE = 0;

    public AddFriendItem(String name, String avatar, int selectStatus) {
        mName = name;
        mAvatar = avatar;
        mSelectStatus = selectStatus;
    }

    public AddFriendItem(String name, String avatar, int selectStatus, String rank) {
        mName = name;
        mAvatar = avatar;
        mSelectStatus = selectStatus;
        mRank = rank;
    }

    public AddFriendItem(String name, String avatar, int selectStatus, String phoneNumber, String email) {
        mName = name;
        mAvatar = avatar;
        mSelectStatus = selectStatus;
        mPhoneNumber = phoneNumber;
        mEmail = email;
    }

    public AddFriendItem(String name, String avatar, int selectStatus, String phoneNumber, String email, String rank) {
        mName = name;
        mAvatar = avatar;
        mSelectStatus = selectStatus;
        mPhoneNumber = phoneNumber;
        mEmail = email;
        mRank = rank;
    }

    public String getRank() {
        return mRank;
    }

    public void setRank(String rank) {
        mRank = rank;
    }

    public String getName() {
        return mName;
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

    public int getSelectStatus() {
        return mSelectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        mSelectStatus = selectStatus;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public User getParseUser() {
        return mParseUser;
    }

    public void setParseUser(User parseUser) {
        mParseUser = parseUser;
    }

    /**
     * Compares emails when both items have one, and otherwise phone numbers when both have one.
     * For example, two items with the same phone but different non-null emails are unequal,
     * because the email comparison wins. Name, avatar, rank and status never take part.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AddFriendItem)){
            return false;
        }

        AddFriendItem item = (AddFriendItem) obj;
        if (getEmail() != null && item.getEmail() != null){
            return (item.getEmail().equals(getEmail()));
        }
        else if (getPhoneNumber() != null && item.getPhoneNumber() != null){
            return (item.getPhoneNumber().equals(getPhoneNumber()));
        }
        else{
            // Reached when no contact field is non-null on both sides; for example, one item has
            // only an email and the other only a phone number.
            return false;
        }
    }
}
