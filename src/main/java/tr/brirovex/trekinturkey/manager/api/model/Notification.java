/*
 * Plain bean for one notification: every field stays null until set, and setters store values
 * unchanged. mDate is text, so any ordering or formatting is left to the caller, which must parse
 * it.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One notification: id, text, title and date, all Strings.
 */
public class Notification {

    private String mId;
    private String mText;
    private String mTitle;
    private String mDate;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }
}
