package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One slide of the main screen's second slider, in the same 24-column layout as
 * ActivitySpecialData. Every value is a String and stays null until set.
 */
public class MainScreenNo extends ActivitySpecialData {
}
