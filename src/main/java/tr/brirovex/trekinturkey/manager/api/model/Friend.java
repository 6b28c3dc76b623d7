/*
 * Plain bean for one friend entry, mixing int and String fields, each read and written through its
 * own getter and setter with no checks; unlike Category it does not implement Serializable.
 */
package tr.brirovex.trekinturkey.manager.api.model;

public class Friend {

    /**
     * Int fields default to 0 and String fields to null until set, so a caller cannot tell an
     * unset count from a real zero.
     */
    private int mUserId;
    private String mUsername;
    private String mFriendDetails;
    private String mPhoto;
    private int mBadgeCount;
    private int mBlockedMe;
    private int mBlocked;
    private int mProfileStatus;
    private int mChatStatus;
    private String mGender;
    private String mCity;
    private int mFollowers;
    /**
     * mCheckins is held as a String while mFollowers and mBadgeCount are ints, so callers must
     * parse it before doing any arithmetic.
     */
    private String mCheckins;

    /**
     * mCity1 is a separate field from mCity; setting one leaves the other untouched, and its
     * accessors keep the m prefix that the others drop.
     */
    public String getmCity1() {
        return mCity1;
    }

    public void setmCity1(String mCity1) {
        this.mCity1 = mCity1;
    }

    private String mCity1;

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public String getFriendDetails() {
        return mFriendDetails;
    }

    public void setFriendDetails(String mFriendDetails) {
        this.mFriendDetails = mFriendDetails;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public void setBadgeCount(int mBadgeCount) {
        this.mBadgeCount = mBadgeCount;
    }

    /**
     * getBlockedMe and getBlocked read two independent fields; nothing here keeps them in step.
     */
    public int getBlockedMe() {
        return mBlockedMe;
    }

    public void setBlockedMe(int mBlockedMe) {
        this.mBlockedMe = mBlockedMe;
    }

    public int getBlocked() {
        return mBlocked;
    }

    public void setBlocked(int mBlocked) {
        this.mBlocked = mBlocked;
    }

    public int getProfileStatus() {
        return mProfileStatus;
    }

    public void setProfileStatus(int mProfileStatus) {
        this.mProfileStatus = mProfileStatus;
    }

    public int getChatStatus() {
        return mChatStatus;
    }

    public void setChatStatus(int mChatStatus) {
        this.mChatStatus = mChatStatus;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public int getFollowers() {
        return mFollowers;
    }

    public void setFollowers(int mFollowers) {
        this.mFollowers = mFollowers;
    }

    public String getCheckins() {
        return mCheckins;
    }

    public void setCheckins(String mCheckins) {
        this.mCheckins = mCheckins;
    }
}
