/*
 * Deserializes an activity's image list and turns its encoded part1 into Galeri objects. Row
 * decodes part1 on demand. getGaleriList splits the decoded text with Splitter.split and gives the
 * rows to DataBinder.bindGaleriList, so column 0 of each row has to stay the image address.
 */
package tr.brirovex.trekinturkey.manager.api.response.activities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.Galeri;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_activity_images_list.php: part1 holds an activity's images, one row each whose
 * column 0 is the image address.
 */
@Root(name = "response", strict = false)
public class GaleriResponse {
    /**
     * Required by default: a reply with no rows element fails to parse.
     */
    @Element(name = "rows")
    private Rows rows;

    public GaleriResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    public List<Galeri> getGaleriList() {
        // Each call decodes and splits part1 anew.
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<Galeri> galeriList = DataBinder.bindGaleriList(listOfList);
        return galeriList;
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
                // A missing or empty part1 gives "", skipping the decoder.
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
