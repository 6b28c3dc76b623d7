/*
 * Deserializes the user guide reply and hands out its title and HTML body, part1 and part3. Row
 * decodes each of them separately on every call. Any other child of row is ignored because strict
 * is false.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to get_user_guide_data_list_android.php: part1 is the title and part3 the HTML body.
 */
@Root(name = "response", strict = false)
public class GetRulesResponse {
    /**
     * Required: parsing fails when the reply has no rows element.
     */
    @Element(name = "rows")
    private Rows rows;

    public GetRulesResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart3() {
        return rows.row.getPart3();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            @Element(required = false)
            private String part1;
            @Element(required = false)
            private String part3;

            public String getPart1() {
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }

            public String getPart3() {
                // Both getters treat null and "" alike, so a reply missing either element still
                // yields an empty string for it.
                if (TextUtils.isEmpty(part3)) {
                    return "";
                } else {
                    return Base64.decode(part3);
                }
            }
        }
    }
}
