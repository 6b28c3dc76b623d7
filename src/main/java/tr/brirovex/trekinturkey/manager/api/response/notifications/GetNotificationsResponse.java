/*
 * Turns the notifications reply into Notification objects. Simple maps the required rows and row
 * and the optional part1. getNotificationList decodes part1 through Row.getPart1, splits it with
 * Splitter.split and binds the rows with DataBinder.bindNotificationList. The outer class offers
 * no decoded-text getter, so the list is the only view callers get.
 */
package tr.brirovex.trekinturkey.manager.api.response.notifications;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.Notification;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_notifications.php (both the user and the courier path): part1 holds the
 * notifications, one row each (id, text, title, date).
 */
@Root(name = "response", strict = false)
public class GetNotificationsResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetNotificationsResponse() {

    }

    /**
     * Rebuilt on every call from the stored Base64 text; an absent part1 reaches Splitter as "".
     */
    public List<Notification> getNotificationList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(rows.row.getPart1());
        List<Notification> notificationList = DataBinder.bindNotificationList(listOfList);
        return notificationList;
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            @Element(required = false)
            private String part1;

            public String getPart1() {
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
