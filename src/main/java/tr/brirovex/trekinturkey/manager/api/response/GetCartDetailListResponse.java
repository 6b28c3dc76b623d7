/*
 * Maps only the envelope with Simple XML; because strict = false, any elements inside row are
 * skipped and nothing is exposed.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to get_cart_detay_list_.php. No screen of the app reads it, so only the envelope is mapped.
 */
@Root(name = "response", strict = false)
public class GetCartDetailListResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetCartDetailListResponse() {

    }

    @Root(name = "rows", strict = false)
    static class Rows {
        /**
         * Required, so a reply missing row fails to parse even though nothing in it is read.
         */
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
        }
    }
}
