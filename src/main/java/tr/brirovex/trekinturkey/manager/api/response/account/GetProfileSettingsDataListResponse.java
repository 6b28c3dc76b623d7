/*
 * Deserializes the profile menu reply and builds SettingsData objects from its encoded part1. Row
 * decodes part1 on demand. getSettingsDataList passes the decoded text to Splitter.split and the
 * resulting rows to DataBinder.bindSettingsDataList, so the column order in each row must match
 * what that binder reads.
 */
package tr.brirovex.trekinturkey.manager.api.response.account;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.SettingsData;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_profile_settings_data_list.php: part1 holds the profile menu rows (name, image,
 * type, badge, segment, toggle, segue).
 */
@Root(name = "response", strict = false)
public class GetProfileSettingsDataListResponse {
    /**
     * Required, so a reply missing rows is rejected during parsing.
     */
    @Element(name = "rows")
    private Rows rows;

    public GetProfileSettingsDataListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public List<SettingsData> getSettingsDataList() {
        // Nothing is cached, so each call decodes and splits part1 again.
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<SettingsData> settingsDataList = DataBinder.bindSettingsDataList(listOfList);
        return settingsDataList;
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
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
