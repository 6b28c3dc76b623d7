/*
 * Plain bean for one search result: setters store their arguments unchanged and getters return
 * them, with no checks. The int id defaults to 0 until set, so 0 cannot be told apart from an id
 * that was never assigned.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * A person found by the random or new-chat search. The id is an int; the other values are Strings
 * and stay null until set.
 */
public class NewChatFriend {

    private int mId;
    private String mName;
    private String mCity;
    private String mPhoto;
    private String mDetails;
    /**
     * Free text; nothing here limits it to a fixed set of values.
     */
    private String mGender;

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

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public String getDetails() {
        return mDetails;
    }

    public void setDetails(String mDetails) {
        this.mDetails = mDetails;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }
}
