/*
 * Shared app-wide values: the API base URL, read from a system property with a fallback, plus
 * mutable static state such as the messaging token that SplashActivity fills in.
 */
package tr.brirovex.trekinturkey;

public class Constants {
    public static final String package_name = "tr.brirovex.trekinturkey";

    public static final String API_BASE_URL = System.getProperty("trekinturkey.api.url", "https://backend.example/mobil/");

    public static final String LOG_NAME = "APPLOG";

    public static int QUICK_PRODUCT_ID = 0;
    public static int QUICK_PRODUCT_COUNT = 0;
    public static boolean QUICK = false;
    public static String SELECTED_CHAT_ID = "";
    public static String TOKEN = "";
    public static String STATION = "";
}
