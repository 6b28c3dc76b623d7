/*
 * Plain bean for one courier start-screen item: setters store values unchanged and getters return
 * them, with every field null until set.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One menu item of the courier start screen. The badge value stays a String.
 */
public class InitCourier {

    private String mId;
    private String mTitle;
    private String mImage;
    private String mPrepareSegue;
    /**
     * Unlike the int badge of FriendshipSettings, this one is text, so a caller that wants a
     * number must parse it and handle null.
     */
    private String mBadgeValue;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String mImage) {
        this.mImage = mImage;
    }

    public String getPrepareSegue() {
        return mPrepareSegue;
    }

    public void setPrepareSegue(String mPrepareSegue) {
        this.mPrepareSegue = mPrepareSegue;
    }

    public String getBadgeValue() {
        return mBadgeValue;
    }

    public void setBadgeValue(String mBadgeValue) {
        this.mBadgeValue = mBadgeValue;
    }
}
