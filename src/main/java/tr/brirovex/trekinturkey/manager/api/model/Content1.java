/*
 * Holds one day and its two values as plain Strings behind getters and setters; nothing checks
 * that all three were set, so an unset one reads as null.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One agenda day with its two values, from rows of exactly three columns.
 */
public class Content1 {

    private String mDay;
    private String mM1;
    private String mM2;

    public String getDay() {
        return mDay;
    }

    public void setDay(String mDay) {
        this.mDay = mDay;
    }

    public String getM1() {
        return mM1;
    }

    public void setM1(String mM1) {
        this.mM1 = mM1;
    }

    public String getM2() {
        return mM2;
    }

    public void setM2(String mM2) {
        this.mM2 = mM2;
    }
}
