/*
 * Produces FriendshipSettings objects from the friendship-settings reply. Simple deserialises the
 * response, rows and row elements, the last two being required. Row.getPart1 decodes part1, and
 * getFriendshipSettingsList cuts the text with Splitter.split and hands the rows to
 * DataBinder.bindFriendshipSettingsList. getPart1 gives the same decoded text unsplit, so the same
 * reply can be read either way.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.FriendshipSettings;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_friendship_settings_data_list.php: part1 holds the friendship settings, one row each
 * (name, image, type, badge, segment, toggle, segue).
 */
@Root(name = "response", strict = false)
public class GetFriendshipSettingsDataListResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetFriendshipSettingsDataListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * An absent part1 arrives here as "", never null, because getPart1 substitutes it before
     * splitting.
     */
    public List<FriendshipSettings> getFriendshipSettingsList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<FriendshipSettings> friendshipSettingsList = DataBinder.bindFriendshipSettingsList(listOfList);
        return friendshipSettingsList;
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * required = false lets the reply omit part1 without failing the whole parse.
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
