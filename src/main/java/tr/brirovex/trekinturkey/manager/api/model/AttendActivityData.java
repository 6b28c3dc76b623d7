/*
 * Holds one attendee's id, name, last chat message, photo and two city values as plain Strings
 * behind getters and setters, with no checks. The id is text here, while BlockedUser and
 * ChatFriend hold theirs as an int, so matching a user across these types needs a conversion.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One user attending an activity. mCity and mCity1 are separate fields.
 */
public class AttendActivityData {

    private String mId;
    private String mName;
    private String mLastChatMessage;
    private String mPhoto;
    private String mCity;
    private String mCity1;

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

    public String getLastChatMessage() {
        return mLastChatMessage;
    }

    public void setLastChatMessage(String mLastChatMessage) {
        this.mLastChatMessage = mLastChatMessage;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getCity1() {
        return mCity1;
    }

    public void setCity1(String mCity1) {
        // Setting mCity1 leaves mCity as it was.
        this.mCity1 = mCity1;
    }
}
