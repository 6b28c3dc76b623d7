/*
 * Parses a one-row XML reply with two optional encoded parts and hands them back decoded.
 * isSuccess applies ResponseControl.isSuccess to the decoded first part. Both getters reach
 * through rows and row and decode on every call.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

@Root(name = "response", strict = false)
public class SetNotificationSettingsDataListResponse {
    /**
     * Required element: a reply without rows or row fails at parse time, so forwarding never hits
     * null after parsing.
     */
    @Element(name = "rows")
    private SetNotificationSettingsDataListResponse.Rows rows;

    public SetNotificationSettingsDataListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * Because part1 is optional, an absent value is checked as an empty string.
     */
    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getPart2() {
        return rows.row.getPart2();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private SetNotificationSettingsDataListResponse.Rows.Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * Optional parts: a missing element stays null and its getter turns that into an empty
             * string.
             */
            @Element(required = false)
            private String part1;
            @Element(required = false)
            private String part2;

            public String getPart1() {
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }

            public String getPart2() {
                if (TextUtils.isEmpty(part2)) {
                    return "";
                } else {
                    return Base64.decode(part2);
                }
            }

        }
    }

}
