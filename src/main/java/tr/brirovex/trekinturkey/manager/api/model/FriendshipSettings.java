/*
 * Plain bean for one friendship settings row: each setter stores its argument unchanged and each
 * getter hands it back, with no validation or conversion. Unlike SettingsData, which keeps every
 * column as a String, type, badge and toggle are ints here. The ints default to 0 and the Strings
 * to null until set.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One row of the friendship settings list. Type, badge value and toggle value are ints; the segue
 * names the action a tap starts.
 */
public class FriendshipSettings {

    private String mName;
    private String mImage;
    private int mType;
    /**
     * Defaults to 0, so a row whose badge was never set reads the same as a row with a zero badge.
     */
    private int mBadgeValue;
    private String mSegmentValue;
    private int mToggleValue;
    private String mSegue;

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

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public int getBadgeValue() {
        return mBadgeValue;
    }

    public void setBadgeValue(int mBadgeValue) {
        this.mBadgeValue = mBadgeValue;
    }

    public String getSegmentValue() {
        return mSegmentValue;
    }

    public void setSegmentValue(String mSegmentValue) {
        this.mSegmentValue = mSegmentValue;
    }

    public int getToggleValue() {
        return mToggleValue;
    }

    public void setToggleValue(int mToggleValue) {
        this.mToggleValue = mToggleValue;
    }

    public String getSegue() {
        return mSegue;
    }

    public void setSegue(String mSegue) {
        this.mSegue = mSegue;
    }
}
