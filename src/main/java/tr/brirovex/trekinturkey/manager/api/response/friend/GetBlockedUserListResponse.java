/*
 * Turns the blocked-users reply into BlockedUser objects in three stages. Simple maps the XML onto
 * Rows and Row, and Row.getPart1 decodes the Base64 text. getBlockedUserList then cuts that text
 * with Splitter.split into rows of columns, which DataBinder.bindBlockedUserList binds. Nothing is
 * cached, so every call decodes and splits again.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.BlockedUser;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_blocked_friends_list.php: part1 holds the blocked users, one row each (id, name,
 * photo, value, blocked date).
 */
@Root(name = "response", strict = false)
public class GetBlockedUserListResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetBlockedUserListResponse() {

    }

    /**
     * Reads part1 through Row, never the raw field, so a missing part1 reaches Splitter as an
     * empty string rather than null.
     */
    public List<BlockedUser> getBlockedUserList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(rows.row.getPart1());
        List<BlockedUser> blockedUserList = DataBinder.bindBlockedUserList(listOfList);
        return blockedUserList;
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
