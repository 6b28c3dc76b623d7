/*
 * Maps the server's XML reply to a remove-notification request through the nested Rows and Row
 * classes, which Simple XML fills from the response, rows and row elements. Unknown elements are
 * skipped because every level is non-strict. Callers read the outcome through getPart1, which
 * walks rows.row and Base64-decodes the single text field, or through isSuccess, which hands that
 * decoded text to ResponseControl.
 */
package tr.brirovex.trekinturkey.manager.api.response.notifications;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to the remove-notification requests: part1 is the status, "OK" when the notification was
 * removed.
 */
@Root(name = "response", strict = false)
public class RemoveNotificationResponse {
    /**
     * Required: a reply without a rows element fails to deserialize instead of leaving this field
     * null.
     */
    @Element(name = "rows")
    private Rows rows;

    /**
     * Simple XML builds the object through this no-argument constructor and then sets the
     * annotated fields by reflection.
     */
    public RemoveNotificationResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * Optional, so a row without part1 leaves the field null and getPart1 returns ""
             * instead of the reply failing to parse.
             */
            @Element(required = false)
            private String part1;

            public String getPart1() {
                // Both null and "" give "" without calling Base64.decode.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
