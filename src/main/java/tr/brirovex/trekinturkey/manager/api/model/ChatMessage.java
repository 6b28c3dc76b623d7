/*
 * Holds one message's type, date, text and id as plain Strings behind getters and setters, with no
 * checks. The type value is not interpreted here: deciding which side wrote the message, and
 * handling a null or unknown type, falls to the code that reads it.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One message of a conversation. The type tells who wrote it; every value is kept as a String.
 */
public class ChatMessage {

    private String mType;
    private String mDate;
    private String mText;
    private String mId;

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }
}
