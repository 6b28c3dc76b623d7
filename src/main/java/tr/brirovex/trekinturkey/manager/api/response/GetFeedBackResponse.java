/*
 * Maps the feedback-form reply with Simple XML and exposes five independent parts, each decoded
 * with the project's Base64 on every call. The top-level getters just follow rows.row to the
 * matching Row getter. Splitting is left to the screen, so each part comes back as one joined
 * text.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to feedback/get_feedback.php: the five parts of the feedback form. Parts 2 to 4 are lists
 * joined by [#], which the screen splits itself.
 */
@Root(name = "response", strict = false)
public class GetFeedBackResponse {
    /**
     * Required, so a reply without rows fails to parse and the getters never start from a null
     * rows.
     */
    @Element(name = "rows")
    private Rows rows;

    public GetFeedBackResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart2() {
        return rows.row.getPart2();
    }

    public String getPart3() {
        return rows.row.getPart3();
    }

    public String getPart4() {
        return rows.row.getPart4();
    }

    public String getPart5() {
        return rows.row.getPart5();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        /**
         * With strict = false, extra elements such as a sixth part are ignored rather than failing
         * the parse.
         */
        @Root(name = "row", strict = false)
        static class Row {
            @Element(required = false)
            private String part1;
            @Element(required = false)
            private String part2;
            @Element(required = false)
            private String part3;
            @Element(required = false)
            private String part4;
            @Element(required = false)
            private String part5;

            public String getPart1() {
                // A null from an absent optional element and an empty value both become "",
                // skipping decode.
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

            public String getPart3() {
                if (TextUtils.isEmpty(part3)) {
                    return "";
                } else {
                    return Base64.decode(part3);
                }
            }

            public String getPart4() {
                if (TextUtils.isEmpty(part4)) {
                    return "";
                } else {
                    return Base64.decode(part4);
                }
            }

            public String getPart5() {
                // The same rule applies to each part: a missing part5 gives "" while parts 1 to 4
                // still decode.
                if (TextUtils.isEmpty(part5)) {
                    return "";
                } else {
                    return Base64.decode(part5);
                }
            }
        }
    }
}
