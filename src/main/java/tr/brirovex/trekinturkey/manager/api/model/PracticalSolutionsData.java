/*
 * Plain bean that GetHelpDataListResponse.getPracticalDataList gets from
 * DataBinder.bindPracticalDataList; both fields stay null until set.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One practical-solution entry: a title and its detail text.
 */
public class PracticalSolutionsData {

    private String mTitle;
    private String mDetail;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String mDetail) {
        this.mDetail = mDetail;
    }
}
