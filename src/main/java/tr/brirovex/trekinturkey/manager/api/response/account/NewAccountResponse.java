package tr.brirovex.trekinturkey.manager.api.response.account;

import android.text.TextUtils;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to new_account.php. part1 is the status ("OK" on success) and part2 the server's message
 * for the user. part3 is the new user's row, columns joined by [#].
 */
@Root(name = "response", strict = false)
public class NewAccountResponse {
    @Element(name = "rows")
    private Rows rows;

    public NewAccountResponse() {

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

    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getMessage() {
        return getPart2();
    }

    /**
     * The user row of part3 as a User; its columns are laid out as DataBinder.bindUserObject reads
     * them. Only meaningful when isSuccess() is true.
     */
    public User getUser() {
        ArrayList<String> userRow = Splitter.splitLineObject(getPart3());
        return DataBinder.bindUserObject(userRow);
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
            private String part2;
            @Element(required = false)
            private String part3;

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

            public String getPart3() {
                if (TextUtils.isEmpty(part3)) {
                    return "";
                } else {
                    return Base64.decode(part3);
                }
            }
        }
    }
}
