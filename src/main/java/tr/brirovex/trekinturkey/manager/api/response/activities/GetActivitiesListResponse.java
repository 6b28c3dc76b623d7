/*
 * Deserializes the activity list reply and builds ActivitiesData objects from its encoded part1.
 * Row decodes part1 when asked. getActivitiesDataList splits the decoded text into rows with
 * Splitter.split and passes them to DataBinder.bindActivitiesDataList, so each row must keep the
 * column layout that binder reads.
 */
package tr.brirovex.trekinturkey.manager.api.response.activities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesData;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_activity_list.php: part1 holds the activities, one row each in the 20-column layout
 * of DataBinder.bindActivitiesDataList.
 */
@Root(name = "response", strict = false)
public class GetActivitiesListResponse {
    /**
     * Required, so a reply missing rows is rejected and rows.row is set after a successful parse.
     */
    @Element(name = "rows")
    private Rows rows;

    public GetActivitiesListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public List<ActivitiesData> getActivitiesDataList() {
        // Nothing is cached: every call decodes and splits part1 again.
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<ActivitiesData> activitiesDataList = DataBinder.bindActivitiesDataList(listOfList);
        return activitiesDataList;
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            @Element(required = false)
            private String part1;

            public String getPart1() {
                // Null (element absent) and empty both return "".
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
