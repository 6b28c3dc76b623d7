/*
 * Maps the friends reply down to one decoded string. Simple fills the required rows and row, and
 * getPart1 returns part1 as text after Base64 decoding. Splitting it and binding it into friends
 * is left to the caller.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to the three-field get_friends_data_list.php request: part1 holds the friends in the layout
 * of DataBinder.bindFriendList.
 */
@Root(name = "response", strict = false)
public class GetMyFriendsResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetMyFriendsResponse() {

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
            @Element(required = false)
            private String part1;

            public String getPart1() {
                // A missing or empty part1 returns "" and skips decoding.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
