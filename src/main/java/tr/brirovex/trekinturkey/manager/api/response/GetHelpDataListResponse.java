/*
 * Maps the help reply with Simple XML and turns its single part into model objects. getPart1
 * decodes it with the project's Base64, Splitter.split cuts the text into rows of columns, and
 * DataBinder.bindPracticalDataList maps those rows to PracticalSolutionsData. Each call repeats
 * all three steps.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.PracticalSolutionsData;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_help_list.php: part1 holds the practical solutions, one row each (title, detail).
 */
@Root(name = "response", strict = false)
public class GetHelpDataListResponse {
    /**
     * Required, so a reply lacking rows fails to parse rather than leaving rows null.
     */
    @Element(name = "rows")
    private Rows rows;

    public GetHelpDataListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public List<PracticalSolutionsData> getPracticalDataList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<PracticalSolutionsData> practicalDataList = DataBinder.bindPracticalDataList(listOfList);
        return practicalDataList;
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
                // An absent or empty part1 gives "", so Splitter gets empty text, never null.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
