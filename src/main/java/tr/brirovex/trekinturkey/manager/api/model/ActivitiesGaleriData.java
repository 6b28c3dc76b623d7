/*
 * Holds one gallery entry's id, name, date and info text through plain getters and setters, with
 * no checks. The date is kept as text in whatever form it was set, so ordering or formatting it is
 * left to the caller.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One past activity in the gallery list. All fields are Strings and stay null until set.
 */
public class ActivitiesGaleriData {

    private String mId;
    private String mName;
    private String mDate;
    private String mInfo;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String mInfo) {
        this.mInfo = mInfo;
    }
}
