/*
 * Maps one month of the agenda reply with Simple XML and converts both parts into model lists.
 * Each list getter first decodes its part with the project's Base64; Splitter.split then breaks
 * the text into rows of columns, and DataBinder binds them, with bindMeetingTypeList for part1 and
 * bindContent2List for part2. The two lists come from independent parts, so either can be read
 * without the other. Nothing is cached, so each call decodes and splits again.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.activity.calender.CalenderDate;
import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.MeetingType;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_agenda_list.php for one month. part1 holds the meeting types (id, title, icon),
 * which the screen loads once. part2 holds the calendar days of the month (day number, current
 * date, meeting control, day of week, date as yyyy-MM-dd, colour without '#', activity id, type,
 * type name), matching the name getContent2 and the nine-column bindContent2List.
 */
@Root(name = "response", strict = false)
public class GetAgendaListResponse {
    /**
     * Required, so a reply without rows fails to parse instead of reaching rows.row as null.
     */
    @Element(name = "rows")
    private Rows rows;

    public GetAgendaListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart2() {
        return rows.row.getPart2();
    }

    public List<MeetingType> getMeetingTypes() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<MeetingType> meetingTypes = DataBinder.bindMeetingTypeList(listOfList);
        return meetingTypes;
    }

    public List<CalenderDate> getContent2() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart2());
        // Returns the month's days as CalenderDate objects, one list per call.
        List<CalenderDate> calenderDates = DataBinder.bindContent2List(listOfList);
        return calenderDates;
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

            public String getPart1() {
                // Absent and empty parts both give "" before Splitter sees them; part2 below
                // follows the same rule.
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
