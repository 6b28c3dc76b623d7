/*
 * Maps the agreement reply through response, rows and row with Simple XML; getPart1 returns the
 * decoded text of the single optional part.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to get_user_agreement_contract.php: part1 is the agreement text shown before sign-up is
 * completed.
 */
@Root(name = "response", strict = false)
public class AgreementUser {
    @Element(name = "rows")
    private Rows rows;

    public AgreementUser() {

    }

    public String getPart1() {
        return rows.row.getPart1();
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
                // A null from an absent element and an empty value both give "", so the screen
                // gets empty text rather than null, and decode is never called on nothing.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
