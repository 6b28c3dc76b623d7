/*
 * Holds one calendar day from the agenda response. AgendaActivity turns each day whose
 * dayMeetingControl is "1" into a coloured event placed on daySelectedDate, and reads
 * dayActivityId and daySelectedDate when that day is tapped.
 */
package tr.brirovex.trekinturkey.activity.calender;

public class CalenderDate {
     String dayNumber;
     String dayCurrentDate;
     /**
      * Compared with "1" to decide whether the day gets a calendar event.
      */
     String dayMeetingControl;
     String dayDayOfWeek;
     /**
      * Parsed with the yyyy-MM-dd pattern to place the event, and also passed to the next screen
      * as extra.Date.
      */
     String daySelectedDate;
     /**
      * Hex colour without the leading "#", which AgendaActivity adds before parsing.
      */
     String dayColor;
     /**
      * Sent to the next screen as extra.Id when the day is tapped.
      */
     String dayActivityId;
    String type,typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getDayCurrentDate() {
        return dayCurrentDate;
    }

    public void setDayCurrentDate(String dayCurrentDate) {
        this.dayCurrentDate = dayCurrentDate;
    }

    public String getDayMeetingControl() {
        return dayMeetingControl;
    }

    public void setDayMeetingControl(String dayMeetingControl) {
        this.dayMeetingControl = dayMeetingControl;
    }

    public String getDayDayOfWeek() {
        return dayDayOfWeek;
    }

    public void setDayDayOfWeek(String dayDayOfWeek) {
        this.dayDayOfWeek = dayDayOfWeek;
    }

    public String getDaySelectedDate() {
        return daySelectedDate;
    }

    public void setDaySelectedDate(String daySelectedDate) {
        this.daySelectedDate = daySelectedDate;
    }

    public String getDayColor() {
        return dayColor;
    }

    public void setDayColor(String dayColor) {
        this.dayColor = dayColor;
    }

    public String getDayActivityId() {
        return dayActivityId;
    }

    public void setDayActivityId(String dayActivityId) {
        this.dayActivityId = dayActivityId;
    }
}
