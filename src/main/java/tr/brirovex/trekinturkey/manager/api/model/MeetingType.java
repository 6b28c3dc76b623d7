/*
 * Plain bean that GetAgendaListResponse.getMeetingTypes gets from DataBinder.bindMeetingTypeList.
 * Setters store values unchanged and getters return them.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One meeting type of the agenda: its id, title and icon.
 */
public class MeetingType {

    private String mId;
    private String mTitle;
    private String mIcon;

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

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }
}
