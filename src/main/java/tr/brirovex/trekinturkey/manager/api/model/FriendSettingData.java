package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One row of the friend settings menu, every value kept as a String (the spellings Profil, Toogle
 * and Seque are the API's).
 */
public class FriendSettingData {

    private String mName;
    private String mImage;
    private String mType;
    private String mBadge;
    private String mProfilSegment;
    private String mToogle;
    private String mSeque;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String mImage) {
        this.mImage = mImage;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getBadge() {
        return mBadge;
    }

    public void setBadge(String mBadge) {
        this.mBadge = mBadge;
    }

    public String getProfilSegment() {
        return mProfilSegment;
    }

    public void setProfilSegment(String mProfilSegment) {
        this.mProfilSegment = mProfilSegment;
    }

    public String getToogle() {
        return mToogle;
    }

    public void setToogle(String mToogle) {
        this.mToogle = mToogle;
    }

    public String getSeque() {
        return mSeque;
    }

    public void setSeque(String mSeque) {
        this.mSeque = mSeque;
    }
}
