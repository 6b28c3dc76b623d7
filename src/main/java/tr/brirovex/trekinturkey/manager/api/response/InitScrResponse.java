/*
 * Deserializes an XML response whose single row carries many optional encoded text parts, and
 * hands each back as plain text when asked. Every public getter goes from the response to rows to
 * row, then through Base64.decode, or yields an empty string when the part is absent or blank.
 * Parts five and six are also split by Splitter into lists of string lists, which DataBinder turns
 * into Category, MainScreen and MainScreenNo lists. Nothing is cached, so each call decodes the
 * stored text again.
 */
package tr.brirovex.trekinturkey.manager.api.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.Category;
import tr.brirovex.trekinturkey.manager.api.model.MainScreen;
import tr.brirovex.trekinturkey.manager.api.model.MainScreenNo;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * With strict = false the parser skips any child elements this class does not declare, so extra
 * fields in the reply do not break parsing.
 */
@Root(name = "response", strict = false)
public class InitScrResponse {
    /**
     * Required by default in Simple XML, so a document without rows, or without its row, fails to
     * parse. After a successful parse the getters below can dereference both without a null check.
     */
    @Element(name = "rows")
    private Rows rows;

    /**
     * The XML framework creates the object through this no-argument constructor and then fills its
     * fields by reflection.
     */
    public InitScrResponse() {

    }

    /**
     * Gives the decoded first part, or an empty string when the element was missing or empty.
     */
    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart3() {
        return rows.row.getPart3();
    }

    /**
     * Decoded part6. getCategoryList and getCategoryInfo read the same text.
     */
    public String getPart6() {
        return rows.row.getPart6();

    }

    /**
     * Decoded part5, the single source for both slider list methods and for getSliderInfo.
     */
    public String getPart5() {
        return rows.row.getPart5();

    }

    public String getPart19() {
        return rows.row.getPart19();

    }

    public String getPart18() {
        return rows.row.getPart18();

    }

    public String getPart20() {
        return rows.row.getPart20();

    }

    public String getPart21() {
        return rows.row.getPart21();

    }

    public String getPart22() {
        return rows.row.getPart22();

    }

    /**
     * Decodes part6 and hands the text to Splitter.split for a list of string lists.
     * DataBinder.bindCategoryList then turns those lists into Category objects. When part6 is
     * absent or empty, Splitter receives an empty string.
     */
    public List<Category> getCategoryList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart6());
        List<Category> categoryList = DataBinder.bindCategoryList(listOfList);
        return categoryList;
    }


    /**
     * Same pipeline as getCategoryList, but over part5 and bound into MainScreen objects. The text
     * is decoded and split anew on every call.
     */
    public List<MainScreen> getSliderList() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart5());
        List<MainScreen> sliderList = DataBinder.bindSliderList(listOfList);
        return sliderList;
    }

    /**
     * Reads the same part5 text as getSliderList but binds it with bindSliderList1 into
     * MainScreenNo objects, so both lists come from one source string.
     */
    public List<MainScreenNo> getSliderList1() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart5());
        List<MainScreenNo> sliderList = DataBinder.bindSliderList1(listOfList);
        return sliderList;
    }

    /**
     * Returns the decoded category text unsplit, for callers that want the string rather than
     * Category objects.
     */
    public String getCategoryInfo() {
        return getPart6();
    }

    /**
     * Decoded slider text, unsplit; the same value as getPart5.
     */
    public String getSliderInfo() {
        return getPart5();
    }

    /**
     * Maps the rows element to one nested row. Only that single row's parts are reachable from the
     * outer class.
     */
    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {

            /**
             * Every part here is optional. An absent element leaves the field null instead of
             * failing the parse, and its getter turns that null into an empty string.
             */
            @Element(required = false)
            private String part1;
            @Element(required = false)
            private String part2;
            @Element(required = false)
            private String part3;
            @Element(required = false)
            private String part4;
            @Element(required = false)
            private String part5;
            @Element(required = false)
            private String part6;
            @Element(required = false)
            private String part7;
            @Element(required = false)
            private String part8;
            @Element(required = false)
            private String part9;
            @Element(required = false)
            private String part10;
            @Element(required = false)
            private String part11;
            @Element(required = false)
            private String part13;
            @Element(required = false)
            private String part16;
            @Element(required = false)
            private String part18;
            @Element(required = false)
            private String part19;
            @Element(required = false)
            private String part20;
            @Element(required = false)
            private String part21;
            @Element(required = false)
            private String part22;

            /**
             * All Row getters follow this pattern. TextUtils.isEmpty treats both null and zero
             * length as empty, so only non-empty text reaches Base64.decode. For example, a
             * missing part21 and an empty part21 element both return an empty string without any
             * decode call.
             */
            public String getPart21() {
                if (TextUtils.isEmpty(part21)) {
                    return "";
                } else {
                    return Base64.decode(part21);
                }
            }

            public String getPart22() {
                if (TextUtils.isEmpty(part22)) {
                    return "";
                } else {
                    return Base64.decode(part22);
                }
            }

            public String getPart1() {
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

            public String getPart3() {
                if (TextUtils.isEmpty(part3)) {
                    return "";
                } else {
                    return Base64.decode(part3);
                }
            }

            public String getPart4() {
                if (TextUtils.isEmpty(part4)) {
                    return "";
                } else {
                    return Base64.decode(part4);
                }
            }

            public String getPart5() {
                if (TextUtils.isEmpty(part5)) {
                    return "";
                } else {
                    return Base64.decode(part5);
                }
            }

            public String getPart6() {
                if (TextUtils.isEmpty(part6)) {
                    return "";
                } else {
                    return Base64.decode(part6);
                }
            }

            public String getPart7() {
                if (TextUtils.isEmpty(part7)) {
                    return "";
                } else {
                    return Base64.decode(part7);
                }
            }

            public String getPart8() {
                if (TextUtils.isEmpty(part8)) {
                    return "";
                } else {
                    return Base64.decode(part8);
                }
            }

            public String getPart9() {
                if (TextUtils.isEmpty(part9)) {
                    return "";
                } else {
                    return Base64.decode(part9);
                }
            }

            public String getPart10() {
                if (TextUtils.isEmpty(part10)) {
                    return "";
                } else {
                    return Base64.decode(part10);
                }
            }

            public String getPart11() {
                if (TextUtils.isEmpty(part11)) {
                    return "";
                } else {
                    return Base64.decode(part11);
                }
            }

            public String getPart13() {
                if (TextUtils.isEmpty(part13)) {
                    return "";
                } else {
                    return Base64.decode(part13);
                }
            }

            public String getPart16() {
                if (TextUtils.isEmpty(part16)) {
                    return "";
                } else {
                    return Base64.decode(part16);
                }
            }

            public String getPart18() {
                if (TextUtils.isEmpty(part18)) {
                    return "";
                } else {
                    return Base64.decode(part18);
                }
            }

            public String getPart19() {
                if (TextUtils.isEmpty(part19)) {
                    return "";
                } else {
                    return Base64.decode(part19);
                }
            }

            public String getPart20() {
                if (TextUtils.isEmpty(part20)) {
                    return "";
                } else {
                    return Base64.decode(part20);
                }
            }


        }
    }

}
