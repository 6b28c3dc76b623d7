/*
 * Plain bean holding four string values, each exposed unchanged through a getter and setter.
 */
package tr.brirovex.trekinturkey.manager.api.model;

public class IntroScreen {

    /**
     * mImage1 and mImage are distinct fields: getmImage1 keeps the field prefix while getImage
     * reads mImage.
     */
    public String getmImage1() {
        return mImage1;
    }

    public void setmImage1(String mImage1) {
        this.mImage1 = mImage1;
    }

    private String mImage1;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getExp() {
        return mExp;
    }

    public void setExp(String mExp) {
        this.mExp = mExp;
    }

    private String mTitle;
    private String mExp;


    public String getImage() {
        return mImage;
    }

    public void setImage(String mImage) {
        this.mImage = mImage;
    }

    private String mImage;
}
