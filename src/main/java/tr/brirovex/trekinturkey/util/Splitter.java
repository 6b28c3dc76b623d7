/*
 * Turns the decoded list fields of a reply into nested lists of strings, first by row and then by
 * column.
 */
package tr.brirovex.trekinturkey.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Splits the decoded list parts of a reply. A list is rows joined by the literal "[*]", and a row
 * is columns joined by the literal "[#]". Columns keep their position even when empty, because the
 * binders read them by index.
 */
public class Splitter {
    /**
     * These are regex metacharacters: unquoted, "[*]" would be read as a character class matching
     * a lone '*'.
     */
    public static final String ROW_SEPARATOR = "[*]";
    public static final String COLUMN_SEPARATOR = "[#]";

    /**
     * Rows of columns. "" gives an empty list, and an empty row (as a trailing "[*]"
     * leaves) is dropped.
     */
    public static ArrayList<ArrayList<String>> split(String text) {
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
        if (text.isEmpty()) {
            return rows;
        }
        // Limit -1 keeps trailing empty pieces, so empty rows reach the check below. Example:
        // "a[#]b[*]c[*]" gives "a[#]b", "c" and "", and the result is [[a, b], [c]].
        for (String row : text.split(Pattern.quote(ROW_SEPARATOR), -1)) {
            if (!row.isEmpty()) {
                rows.add(splitLineObject(row));
            }
        }
        return rows;
    }

    /**
     * The columns of one row. There is always at least one: "" gives [""].
     */
    public static ArrayList<String> splitLineObject(String line) {
        // Limit -1 also keeps empty trailing columns, so "a[#][#]" gives [a, "", ""] and index 2
        // is still valid. The copy into a new ArrayList makes the list resizable, which the
        // fixed-size Arrays.asList view is not.
        return new ArrayList<String>(Arrays.asList(line.split(Pattern.quote(COLUMN_SEPARATOR), -1)));
    }
}
