/*
 * Deserializes the activity gallery list reply and converts its encoded part1 into
 * ActivitiesGaleriData objects. Row decodes part1 on demand. getActivitiesGaleriDataList sends the
 * decoded text through Splitter.split and the split rows through
 * DataBinder.bindActivitiesGaleriDataList, so each row's column order must match that binder.
 */
package tr.brirovex.trekinturkey.manager.api.response.activities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesGaleriData;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_activity_data_list.php: part1 holds the past activities with galleries, one row each
 * (id, name, date, info).
 */
@Root(name = "response", strict = false)
public class ActivitiesGaleriResponse {
    /**
     * Required: a reply without rows is rejected by Simple XML.
     */
    @Element(name = "rows")
    private Rows rows;

    public ActivitiesGaleriResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public List<ActivitiesGaleriData> getActivitiesGaleriDataList() {
        // Decodes and splits part1 again on each call; nothing is cached.
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<ActivitiesGaleriData> galeriDataList = DataBinder.bindActivitiesGaleriDataList(listOfList);
        return galeriDataList;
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
                // An absent or empty part1 becomes "" and skips decoding.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
