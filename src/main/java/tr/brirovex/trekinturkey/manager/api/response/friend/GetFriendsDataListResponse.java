/*
 * Reads the friends reply, which carries two independent Base64 fields in one row. part1 goes
 * through Splitter.split and DataBinder.bindFriendList to become Friend objects, while part2 is
 * decoded and returned as text. Both fields are optional, so either may come back as an empty
 * string while the other is filled. Simple must still find rows and row, or the parse fails.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.Friend;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_friends_data_list.php: part1 holds the friends in the 14-column layout of
 * DataBinder.bindFriendList, part2 the number of pending friend requests ("0" hides the badge).
 */
@Root(name = "response", strict = false)
public class GetFriendsDataListResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetFriendsDataListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * Returns text, not a number; a caller comparing against "0" gets "" when part2 was absent,
     * and "" is not equal to "0".
     */
    public String getPart2() {
        return rows.row.getPart2();
    }

    /**
     * Only part1 feeds the list; part2 plays no part in it.
     */
    public List<Friend> getFriendList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<Friend> friendList = DataBinder.bindFriendList(listOfList);
        return friendList;
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            @Element(required = false)
            private String part1;
            @Element(required = false)
            private String part2;

            public String getPart1() {
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }

            public String getPart2() {
                if (TextUtils.isEmpty(part2)) {
                    return "";
                } else {
                    return Base64.decode(part2);
                }
            }
        }
    }
}
