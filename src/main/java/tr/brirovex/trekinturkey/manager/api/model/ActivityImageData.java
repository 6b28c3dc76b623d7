/*
 * Holds one image string handed in at construction; a null image is accepted and returned as null
 * by getImage.
 */
package tr.brirovex.trekinturkey.manager.api.model;

/**
 * One image address of an activity's slider. Set only by the constructor, so it never changes.
 */
public class ActivityImageData {

    private String mImage;

    public ActivityImageData(String image) {
        this.mImage = image;
    }

    public String getImage() {
        return mImage;
    }
}
