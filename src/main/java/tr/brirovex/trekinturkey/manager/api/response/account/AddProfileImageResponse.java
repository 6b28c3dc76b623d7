/*
 * Deserializes the profile image upload reply and exposes its decoded status and image address.
 * isSuccess feeds the decoded part1 to ResponseControl.isSuccess, while getImage simply returns
 * getPart3. Each read decodes the stored text again through the nested Row. part2 is not mapped,
 * so it is dropped during parsing.
 */
package tr.brirovex.trekinturkey.manager.api.response.account;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.ResponseControl;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to add_profile_image.php. part1 is the status ("OK" on success) and part2 the server's
 * message for the user. part3 is the address of the stored image.
 */
@Root(name = "response", strict = false)
public class AddProfileImageResponse {
    @Element(name = "rows")
    private Rows rows;

    public AddProfileImageResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart3() {
        return rows.row.getPart3();
    }

    /**
     * Goes through getPart1, so an absent status reaches ResponseControl.isSuccess as "" rather
     * than null.
     */
    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getImage() {
        return getPart3();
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
                // Null from a missing element and an empty string both short-circuit to "" before
                // decoding.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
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
