/*
 * Maps only the response, rows and row wrappers. With strict = false, Simple XML skips the part
 * elements, and the empty Row class exposes nothing.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to the six-field get_agenda_list.php request. No screen of the app reads it, so only the
 * envelope is mapped; GetAgendaListResponse reads the same path.
 */
@Root(name = "response", strict = false)
public class AgendeResponse {
    /**
     * Still required, so a reply that lacks rows fails to parse.
     */
    @Element(name = "rows")
    private Rows rows;

    public AgendeResponse() {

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
