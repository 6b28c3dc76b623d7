/*
 * Maps only the response/rows/row envelope of the quantity update reply, so parsing succeeds while
 * every child of row is ignored under strict = false.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to ubdate_product_quantity.php. No screen of the app reads it, so only the envelope is
 * mapped.
 */
@Root(name = "response", strict = false)
public class UpdateProductQuantityResponse {
    @Element(name = "rows")
    private Rows rows;

    public UpdateProductQuantityResponse() {

    }

    @Root(name = "rows", strict = false)
    static class Rows {
        /**
         * Required by default: a reply lacking row is rejected.
         */
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
        }
    }
}
