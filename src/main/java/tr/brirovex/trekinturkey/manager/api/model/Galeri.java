/*
 * Holds one image string; the field is package-private, so same-package code can bypass the
 * accessors.
 */
package tr.brirovex.trekinturkey.manager.api.model;

public class Galeri {

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    String image;
}
