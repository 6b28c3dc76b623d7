/*
 * Parses a one-row XML reply whose single required part holds encoded, delimited data.
 * getTitleDataList decodes it, splits it with Splitter into lists of strings, and binds those to
 * TitleData through DataBinder. Nothing is cached, so each call decodes and splits again.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.TitleData;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

public class TitleResponse {
    @Element(name = "rows")
    private TitleResponse.Rows rows;

    public TitleResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * Pipeline: the decoded part1 goes to Splitter.split, and the resulting lists go to
     * DataBinder.bindTitleDataList. An empty part1 element sends an empty string to Splitter.
     */
    public List<TitleData> getTitleDataList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<TitleData> titleDataList = DataBinder.bindTitleDataList(listOfList);
        return titleDataList;
    }


    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private TitleResponse.Rows.Row row;

        @Root(name = "row", strict = false)
        static class Row {

            /**
             * Required: a row without part1 fails to parse, though an empty part1 element is
             * accepted and decodes to nothing.
             */
            @Element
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
