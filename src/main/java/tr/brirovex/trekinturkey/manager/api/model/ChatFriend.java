/*
 * Holds one chat partner's id, name, last message, photo and unread count behind getters and
 * setters, with no checks. The class declares no serialVersionUID, so Java derives one from the
 * class's structure, and a change to its fields changes that value.
 */
package tr.brirovex.trekinturkey.manager.api.model;

import java.io.Serializable;

/**
 * A friend to chat with. It travels to ConversationsActivity as an intent extra, so the class is
 * Serializable and any field added here must be serializable too. Id and badge count are ints, 0
 * when never set.
 */
public class ChatFriend implements Serializable {

    private int mId;
    private String mName;
    private String mLastMessage;
    private String mPhoto;
    private int mBadgeCount;

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(String mLastMessage) {
        this.mLastMessage = mLastMessage;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public void setBadgeCount(int mBadgeCount) {
        // Stored as given: any int, 0 included.
        this.mBadgeCount = mBadgeCount;
    }
}
