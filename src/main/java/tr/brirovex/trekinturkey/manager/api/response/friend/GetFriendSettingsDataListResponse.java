/*
 * Maps the friendship-settings reply only as far as its decoded part1 text and leaves splitting
 * the rows to the caller. Simple needs rows and row to be present, while a missing part1 simply
 * reads as an empty string.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to get_friendship_settings_data_list.php read as menu rows: part1 holds one row per entry
 * (name, image, type, badge, segment, toggle, segue).
 */
@Root(name = "response", strict = false)
public class GetFriendSettingsDataListResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetFriendSettingsDataListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * With no name given, Simple matches this field to an element called part1.
             */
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
