/*
 * Converts the friend-requests reply into FriendRequest objects. Simple maps the XML onto Rows and
 * Row, Row.getPart1 decodes part1 from Base64, and getFriendRequestList splits the text with
 * Splitter.split and binds the rows with DataBinder.bindFriendRequestList. getPart1 exposes the
 * same decoded text for callers that want it unparsed.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.FriendRequest;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_friend_request.php: part1 holds the friend requests, one row each (request id, user
 * id, name, status text, photo).
 */
@Root(name = "response", strict = false)
public class GetFriendRequestsResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetFriendRequestsResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * Decodes and splits part1 on every call; nothing is kept between calls.
     */
    public List<FriendRequest> getFriendRequestList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<FriendRequest> friendRequestList = DataBinder.bindFriendRequestList(listOfList);
        return friendRequestList;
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
                // TextUtils.isEmpty is true both for null (element absent) and for a zero-length
                // string, so either yields "" without calling Base64.decode.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
