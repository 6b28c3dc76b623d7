/*
 * Maps an XML reply shaped as rows, then row, then part1 and part2, using Simple XML annotations,
 * and decodes each part from Base64 when it is read. isSuccess passes the decoded part1 to
 * ResponseControl, and getMessage returns the decoded part2.
 */
package tr.brirovex.trekinturkey.activity.friends;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

public class SendRemoveFriends {



    /**
     * rows and its row are required elements, so parsing fails without them, while part1 and part2
     * may be absent.
     */
    @Element(name = "rows")
    private Rows rows;

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart2() {
        return rows.row.getPart2();
    }



    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getMessage() {
        return getPart2();
    }

    @Root(name = "rows")
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row")
        static class Row {
            @Element(required = false)
            private String part1;

            @Element(required = false)
            private String part2;




            public String getPart1() {
                return Base64.decode(part1);
            }

            public String getPart2() {
                return Base64.decode(part2);
            }


        }
    }
}
