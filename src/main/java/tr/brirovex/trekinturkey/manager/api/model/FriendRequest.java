/*
 * Holds one incoming friend request as a plain bean: setters store the values as given and getters
 * return them, with no checks. The ints default to 0 and the Strings to null until set.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One friend request. The request id and the sender's user id are ints.
 */
public class FriendRequest {

    private int mId;
    /**
     * This is the sending user's id, distinct from mId, which identifies the request itself.
     */
    private int mUserId;
    private String mUsername;
    private String mStatusText;
    private String mPhoto;

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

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

    public String getStatusText() {
        return mStatusText;
    }

    public void setStatusText(String mStatusText) {
        this.mStatusText = mStatusText;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }
}
