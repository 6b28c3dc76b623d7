/*
 * Holds a name given at construction; no setter exists, so it cannot be changed through this class
 * afterward.
 */
package tr.brirovex.trekinturkey.manager.api.model;

public class StationData {


    private String name;

    public StationData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
