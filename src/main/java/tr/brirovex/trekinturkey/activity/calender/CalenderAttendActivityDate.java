/*
 * Plain holder with getters and setters that do no checking; every field stays null until set.
 */
package tr.brirovex.trekinturkey.activity.calender;

/**
 * One activity the user attends on an agenda day: id, name, image and the day's colour, all kept
 * as strings.
 */
public class CalenderAttendActivityDate {
    /**
     * Fields are package-private, so code in this package may also read and write them without the
     * accessors.
     */
    String id;
    String name;
    String image;
    /**
     * Hex colour digits without '#', as in CalenderDate.dayColor.
     */
    String datecolor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDatecolor() {
        return datecolor;
    }

    public void setDatecolor(String datecolor) {
        this.datecolor = datecolor;
    }
}
