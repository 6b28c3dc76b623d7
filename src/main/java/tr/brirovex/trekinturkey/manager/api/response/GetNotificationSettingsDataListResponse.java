/*
 * Deserializes the notification options reply and converts its encoded part1 into
 * NotificationSettingData objects. Simple XML fills the nested Rows and Row classes from the
 * response/rows/row envelope. getSettingsDataList reads part1 through Row, which decodes it, then
 * passes the text to Splitter.split and the split rows to
 * DataBinder.bindNotificationSettingsDataList.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.NotificationSettingData;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_notification_setting_options.php: part1 holds the notification options, one row each
 * (id, title, value).
 */
@Root(name = "response", strict = false)
public class GetNotificationSettingsDataListResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetNotificationSettingsDataListResponse() {

    }

    public String getPart1() {
        // Assumes rows and row were both present, which the required elements guarantee once
        // deserialization has succeeded.
        return rows.row.getPart1();
    }

    public List<NotificationSettingData> getSettingsDataList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<NotificationSettingData> settingDataList = DataBinder.bindNotificationSettingsDataList(listOfList);
        return settingDataList;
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
                // Null (element absent) and empty both yield "", so decoding is skipped.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
