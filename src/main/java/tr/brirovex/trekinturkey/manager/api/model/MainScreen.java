/*
 * Adds two String fields to the inherited activity columns; the getters and setters store and
 * return them unchanged.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One slide of the main screen's first slider: the 24 activity columns plus the type number and
 * type that decide which screen a tap opens. Every value is a String and stays null until set.
 */
public class MainScreen extends ActivitySpecialData {

    /**
     * Held as text, so a caller comparing it as a number must parse it first.
     */
    private String mTypeNumber;
    private String mType;

    public String getTypeNumber() {
        return mTypeNumber;
    }

    public void setTypeNumber(String mTypeNumber) {
        this.mTypeNumber = mTypeNumber;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
