/*
 * Plain bean of the signed-in user's profile: setters store values unchanged, getters return them,
 * and nothing is validated. Its one derived value, getIdInBase64, passes mId through the project's
 * Base64.encode on every call rather than caching the result, so a later setId changes what
 * requests send. The four single social handles and the joined mUser_social are set independently,
 * and nothing here keeps them in step.
 */
package tr.brirovex.trekinturkey.manager.api.model;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * The signed-in user as the login reply gives it (DataBinder.bindUserObject) and as
 * PreferencesHelper stores it. Every value is a String, the id included, and stays null until set.
 */
public class User {

    /**
     * A String, unlike the int ids of FriendRequest and NewChatFriend, so it is encoded as text.
     */
    private String mId;
    /**
     * Name and surname are kept apart; any full-name display has to join them in the caller.
     */
    private String mName;
    private String mSurname;
    private String mEmail;
    private String mPhoto;
    /**
     * Kept as text, so leading zeros or a plus sign survive.
     */
    private String mMobile;
    private String mCity;
    private String mCountry;
    private String mGender;
    /**
     * Stored as received; no date parsing happens here.
     */
    private String mDateofbirth;
    /**
     * Marital status as text, holding whatever value the server sends.
     */
    private String mMarried;
    private String mEducation;
    private String mSchool;
    /**
     * Free-form profile text; no length limit is applied here.
     */
    private String mInfo;
    private String mUserStation;
    private String mFacebook;
    private String mTwitter;
    private String mLinked;
    private String mInstagram;
    /**
     * The joined social accounts as the account screen sends them; the four handles are also kept
     * one by one in mFacebook, mTwitter, mLinked and mInstagram.
     */
    private String mUser_social;

    /**
     * The id as every request sends it. A user without an id gives "".
     */
    public String getIdInBase64() {
        // Encoded afresh from the current mId on each call, so the result is never stale after
        // setId.
        return Base64.encode(mId);
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        // Also changes what getIdInBase64 returns on its next call.
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getSurname() {
        return mSurname;
    }

    public void setSurname(String mSurname) {
        this.mSurname = mSurname;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public String getDateofbirth() {
        return mDateofbirth;
    }

    public void setDateofbirth(String mDateofbirth) {
        this.mDateofbirth = mDateofbirth;
    }

    public String getMarried() {
        return mMarried;
    }

    public void setMarried(String mMarried) {
        this.mMarried = mMarried;
    }

    public String getEducation() {
        return mEducation;
    }

    public void setEducation(String mEducation) {
        this.mEducation = mEducation;
    }

    public String getSchool() {
        return mSchool;
    }

    public void setSchool(String mSchool) {
        this.mSchool = mSchool;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String mInfo) {
        this.mInfo = mInfo;
    }

    public String getUserStation() {
        return mUserStation;
    }

    public void setUserStation(String mUserStation) {
        this.mUserStation = mUserStation;
    }

    public String getFacebook() {
        return mFacebook;
    }

    public void setFacebook(String mFacebook) {
        this.mFacebook = mFacebook;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public void setTwitter(String mTwitter) {
        this.mTwitter = mTwitter;
    }

    public String getLinked() {
        return mLinked;
    }

    public void setLinked(String mLinked) {
        this.mLinked = mLinked;
    }

    public String getInstagram() {
        return mInstagram;
    }

    public void setInstagram(String mInstagram) {
        this.mInstagram = mInstagram;
    }

    public String getUser_social() {
        return mUser_social;
    }

    public void setUser_social(String mUser_social) {
        // Storing the joined string does not update the four single handles, and setting those
        // does not rebuild this one.
        this.mUser_social = mUser_social;
    }
}
