/*
 * Parses a one-row XML reply with two optional encoded parts and hands them back decoded.
 * isSuccess passes the decoded first part to ResponseControl.isSuccess. Each call walks from rows
 * to row and decodes again.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

@Root(name = "response", strict = false)
public class NoteResponse {
    /**
     * Required element: a reply without rows or without its row fails to parse, so the getters can
     * dereference both.
     */
    @Element(name = "rows")
    private NoteResponse.Rows rows;

    public NoteResponse() {
    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * Decodes part1 before the check, so an absent part1 is judged as an empty string.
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
        private NoteResponse.Rows.Row row;

        @Root(name = "row", strict = false)
        static class Row {

            /**
             * Optional, so a missing element leaves null here and getPart1 yields an empty string
             * instead of failing.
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
