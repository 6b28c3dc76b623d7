/*
 * Maps the participant-values reply with Simple XML and exposes four parts, each decoded with the
 * project's Base64. The top-level getters only walk rows.row to the matching Row getter. Splitting
 * is left to the screens, so this class returns one joined text per part.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to get_participant_value.php. part1 and part3 are the person-count options and part2 and
 * part4 the station options, each joined by [#]; the detail screen reads parts 1 and 2, the count
 * screen parts 3 and 4.
 */
@Root(name = "response", strict = false)
public class GetCountData {
    /**
     * Required by default, so a reply without rows fails to parse rather than leaving the getters
     * to dereference null.
     */
    @Element(name = "rows")
    private Rows rows;

    public GetCountData() {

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

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        /**
         * With strict = false, extra parts or other elements in row are ignored instead of failing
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

            public String getPart1() {
                // TextUtils.isEmpty treats a missing optional element (null) and an empty one
                // alike, returning "" without calling decode.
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
                // Each part is checked on its own, so one missing part gives "" while the others
                // still decode.
                if (TextUtils.isEmpty(part4)) {
                    return "";
                } else {
                    return Base64.decode(part4);
                }
            }
        }
    }
}
