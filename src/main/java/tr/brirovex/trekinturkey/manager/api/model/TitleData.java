/*
 * Plain bean pairing an id with a display name; both are Strings, null until set, and setters
 * store values unchanged.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One activity title (category) of the title list.
 */
public class TitleData {

    private String mId;
    private String mName;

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
}
