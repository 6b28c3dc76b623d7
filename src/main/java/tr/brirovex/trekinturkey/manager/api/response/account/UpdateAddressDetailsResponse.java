/*
 * Maps just the response/rows/row envelope of the address update reply; with strict = false Simple
 * XML discards every child of row.
 */
package tr.brirovex.trekinturkey.manager.api.response.account;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to update_address_details.php. No screen of the app reads it, so only the envelope is
 * mapped.
 */
@Root(name = "response", strict = false)
public class UpdateAddressDetailsResponse {
    @Element(name = "rows")
    private Rows rows;

    public UpdateAddressDetailsResponse() {

    }

    @Root(name = "rows", strict = false)
    static class Rows {
        /**
         * Required, so a reply without row is still rejected at parse time.
         */
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
        }
    }
}
