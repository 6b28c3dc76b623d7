/*
 * Serializable bean holding five string values, each stored in a private field and returned or
 * replaced as is by its accessor pair.
 */
package tr.brirovex.trekinturkey.manager.api.model;

import java.io.Serializable;

public class Content2 implements Serializable {

    /**
     * These accessors drop the m prefix of their field, so getI and setI read and write mI.
     */
    public String getI() {
        return mI;
    }

    public void setI(String mI) {
        this.mI = mI;
    }

    private String mI;

    /**
     * Date-like values are plain strings here; no format is parsed or checked on set or get.
     */
    private String mCurrentDate;
    private String mMeetingsControl;
    private String mDayOfWeek;
    private String mSelectedDate;

    public String getCurrentDate() {
        return mCurrentDate;
    }

    public void setCurrentDate(String mCurrentDate) {
        this.mCurrentDate = mCurrentDate;
    }

    public String getMeetingsControl() {
        return mMeetingsControl;
    }

    public void setMeetingsControl(String mMeetingsControl) {
        this.mMeetingsControl = mMeetingsControl;
    }

    public String getDayOfWeek() {
        return mDayOfWeek;
    }

    public void setDayOfWeek(String mDayOfWeek) {
        this.mDayOfWeek = mDayOfWeek;
    }

    public String getSelectedDate() {
        return mSelectedDate;
    }

    public void setSelectedDate(String mSelectedDate) {
        this.mSelectedDate = mSelectedDate;
    }
}
