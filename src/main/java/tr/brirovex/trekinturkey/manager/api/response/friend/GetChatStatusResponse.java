/*
 * Gives Simple a target for the chat-status reply that maps no values. rows and row stay required,
 * so a reply lacking either still fails to parse; strict false skips everything inside row.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to get_chat_status.php. The screen only polls it and reads nothing, so only the envelope is
 * mapped.
 */
@Root(name = "response", strict = false)
public class GetChatStatusResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetChatStatusResponse() {

    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
        }
    }
}
