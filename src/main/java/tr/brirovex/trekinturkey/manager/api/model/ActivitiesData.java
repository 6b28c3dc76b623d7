/*
 * Holds one activity's values as plain text. Each field has a getter and a setter, and nothing is
 * checked, parsed or derived inside the class. Counts, capacity, type number and the YouTube flag
 * are all Strings, so any arithmetic or comparison on them needs parsing by the caller, and a
 * missing or non-numeric value reaches the caller unchanged. The class has no equals or hashCode
 * of its own, so two instances with the same values are still unequal.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One activity of a list, as bindActivitiesDataList reads it; the image slider of a row is
 * content2 split on "[-]". Every value is a String and stays null until set.
 */
public class ActivitiesData {

    private String mId;
    private String mCelltype;
    private String mProfileImage;
    private String mTitle;
    private String mDate;
    private String mDetail;
    private String mContent1;
    private String mContent2;
    private String mInfo1;
    private String mInfo2;
    private String mTotalUser;
    private String mInfo3;
    private String mInfo4;
    private String mCapacity;
    private String mVideoUrl;
    private String mTypeNumber;
    private String mType;
    private String mIsYoutube;
    private String mVideoHtml;

    public String getId() {
        return mId;
    }

    /**
     * The parameter has the field's name, so this. is required here and in every setter below;
     * without it the value would go to the parameter and the field would stay null.
     */
    public void setId(String mId) {
        this.mId = mId;
    }

    public String getCelltype() {
        return mCelltype;
    }

    public void setCelltype(String mCelltype) {
        this.mCelltype = mCelltype;
    }

    public String getProfileImage() {
        return mProfileImage;
    }

    public void setProfileImage(String mProfileImage) {
        this.mProfileImage = mProfileImage;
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

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    public String getContent1() {
        return mContent1;
    }

    public void setContent1(String mContent1) {
        this.mContent1 = mContent1;
    }

    public String getContent2() {
        return mContent2;
    }

    /**
     * Stored as given; any splitting of this text happens outside the class.
     */
    public void setContent2(String mContent2) {
        this.mContent2 = mContent2;
    }

    public String getInfo1() {
        return mInfo1;
    }

    public void setInfo1(String mInfo1) {
        this.mInfo1 = mInfo1;
    }

    public String getInfo2() {
        return mInfo2;
    }

    public void setInfo2(String mInfo2) {
        this.mInfo2 = mInfo2;
    }

    public String getTotalUser() {
        return mTotalUser;
    }

    public void setTotalUser(String mTotalUser) {
        // No relation to mCapacity is checked, so a total above the capacity is stored as it is.
        this.mTotalUser = mTotalUser;
    }

    public String getInfo3() {
        return mInfo3;
    }

    public void setInfo3(String mInfo3) {
        this.mInfo3 = mInfo3;
    }

    public String getInfo4() {
        return mInfo4;
    }

    public void setInfo4(String mInfo4) {
        this.mInfo4 = mInfo4;
    }

    public String getCapacity() {
        return mCapacity;
    }

    public void setCapacity(String mCapacity) {
        this.mCapacity = mCapacity;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }

    public String getTypeNumber() {
        return mTypeNumber;
    }

    public void setTypeNumber(String mTypeNumber) {
        this.mTypeNumber = mTypeNumber;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getIsYoutube() {
        // Returns the raw text that was set; the class gives it no true or false meaning, so the
        // caller must handle null and any unknown text.
        return mIsYoutube;
    }

    public void setIsYoutube(String mIsYoutube) {
        this.mIsYoutube = mIsYoutube;
    }

    public String getVideoHtml() {
        return mVideoHtml;
    }

    public void setVideoHtml(String mVideoHtml) {
        // Markup is stored verbatim, without escaping or trimming.
        this.mVideoHtml = mVideoHtml;
    }
}
