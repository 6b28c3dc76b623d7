/*
 * Turns the people-search reply into NewChatFriend objects through
 * DataBinder.bindRandomChatFriendList, a different binder from the new-chat list even though the
 * result type is the same. The path runs from Simple's mapping of rows and row, through the Base64
 * decode in Row.getPart1, to Splitter.split.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.NewChatFriend;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_searching_result.php: part1 holds the people found, one row each (id, name, city,
 * photo). An empty part1 means nobody matched.
 */
@Root(name = "response", strict = false)
public class GetRandomPeopleListResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetRandomPeopleListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * getPart1 hands "" to Splitter both when part1 is absent and when it is present but blank, so
     * callers cannot tell these cases apart.
     */
    public List<NewChatFriend> getChatFriendList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<NewChatFriend> chatFriendList = DataBinder.bindRandomChatFriendList(listOfList);
        return chatFriendList;
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * Optional, so a reply with no part1 still parses and leaves this field null.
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
