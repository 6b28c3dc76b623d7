/*
 * Extracts a plain list of city names from the cities reply. Simple maps rows and row, and
 * Row.getPart1 decodes part1. getCityList splits the text with Splitter.split and keeps column 0
 * of each row, in the order the rows arrive. No DataBinder step is used.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_cities_list.php: part1 holds the cities, one row each whose column 0 is the city
 * name; further columns are ignored. The name is what the screens send back as the city filter.
 */
@Root(name = "response", strict = false)
public class GetZoneListResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetZoneListResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public List<String> getCityList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<String> cityList = new ArrayList<String>();
        // Every row must have at least one column; city.get(0) throws IndexOutOfBoundsException on
        // an empty row.
        for (List<String> city : listOfList) {
            // For a row split into ["Ankara", "x"], only "Ankara" is added.
            cityList.add(city.get(0));
        }
        return cityList;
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
