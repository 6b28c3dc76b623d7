/*
 * Lets Simple parse the block-user reply without mapping any value. rows and row stay required, so
 * a reply lacking them still fails; strict false skips whatever row contains.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to send_blocked_user_request.php. The screens reload their lists instead of reading it, so
 * only the envelope is mapped.
 */
@Root(name = "response", strict = false)
public class SendBlockUserResponse {
    @Element(name = "rows")
    private Rows rows;

    public SendBlockUserResponse() {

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
