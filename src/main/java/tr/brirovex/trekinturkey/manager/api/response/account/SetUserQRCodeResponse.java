/*
 * Deserializes the QR code reply and exposes only part3, which Row decodes on each getPart3 call.
 * Any other child of row is skipped because strict is false.
 */
package tr.brirovex.trekinturkey.manager.api.response.account;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;

/**
 * Reply to set_user_qrcode.php: part3 is the text the screen encodes as the user's QR code.
 */
@Root(name = "response", strict = false)
public class SetUserQRCodeResponse {
    /**
     * Required by default, so a reply missing rows fails to parse.
     */
    @Element(name = "rows")
    private Rows rows;

    public SetUserQRCodeResponse() {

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
            private String part3;

            public String getPart3() {
                // A missing or empty part3 yields "", so callers never get null.
                if (TextUtils.isEmpty(part3)) {
                    return "";
                } else {
                    return Base64.decode(part3);
                }
            }
        }
    }
}
