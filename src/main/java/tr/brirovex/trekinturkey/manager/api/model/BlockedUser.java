/*
 * Holds one blocked user's id, name, photo, value and block date behind getters and setters, with
 * no checks. Only the id is numeric; the block date stays text in whatever form it was set, so
 * ordering by date needs parsing first.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One blocked user. The id is an int, which is 0 when never set.
 */
public class BlockedUser {

    private int mId;
    private String mUsername;
    private String mPhoto;
    private String mValue;
    private String mBlockedDate;

    public int getId() {
        return mId;
    }

    /**
     * Any int is accepted, including 0 and negative values.
     */
    public void setId(int mId) {
        this.mId = mId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    public String getBlockedDate() {
        return mBlockedDate;
    }

    public void setBlockedDate(String mBlockedDate) {
        this.mBlockedDate = mBlockedDate;
    }
}
