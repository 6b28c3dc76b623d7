/*
 * Plain bean for one notification option: setters store values unchanged and getters return them,
 * null until set.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One notification setting; the value is the option's state as the server sends it.
 */
public class NotificationSettingData {

    private String mId;
    private String mTitle;
    /**
     * Text rather than a boolean, so callers compare or parse it themselves.
     */
    private String mValue;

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

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }
}
