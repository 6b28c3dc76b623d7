/*
 * Serializable bean of fourteen string values, with all getters grouped ahead of all setters and
 * no validation or conversion in either.
 */
package tr.brirovex.trekinturkey.manager.api.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so changing the
 * field set breaks reading previously serialized instances.
 */
public class UserParams implements Serializable {

    /**
     * Every field starts as an empty string, so a getter called before its setter returns empty
     * text rather than null; a setter given null does store null, ending that guarantee.
     */
    private String name = "";
    private String surname = "";
    private String user_tc_code = "";
    private String birthday = "";
    private String gender = "";
    private String new_image_name = "";
    private String new_image_path = "";
    private String myInfoText = "";
    private String socialAccont = "";
    private String mail = "";
    private String phone = "";
    /**
     * pass is serialized with the rest of the object because it is not marked transient.
     */
    private String pass = "";
    private String bus_station_id = "";
    private String bus_station_name = "";

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getUser_tc_code() {
        return user_tc_code;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getNew_image_name() {
        return new_image_name;
    }

    public String getNew_image_path() {
        return new_image_path;
    }

    public String getMyInfoText() {
        return myInfoText;
    }

    public String getSocialAccont() {
        return socialAccont;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getPass() {
        return pass;
    }

    public String getBus_station_id() {
        return bus_station_id;
    }

    public String getBus_station_name() {
        return bus_station_name;
    }

    /**
     * Setters overwrite their field outright with no trimming, length or format checks, so
     * whatever text is passed is exactly what the getters return.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUser_tc_code(String user_tc_code) {
        this.user_tc_code = user_tc_code;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNew_image_name(String new_image_name) {
        this.new_image_name = new_image_name;
    }

    public void setNew_image_path(String new_image_path) {
        this.new_image_path = new_image_path;
    }

    public void setMyInfoText(String myInfoText) {
        this.myInfoText = myInfoText;
    }

    public void setSocialAccont(String socialAccont) {
        this.socialAccont = socialAccont;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    /**
     * Station id and name are separate fields; setting one does not update or check the other.
     */
    public void setBus_station_id(String bus_station_id) {
        this.bus_station_id = bus_station_id;
    }

    public void setBus_station_name(String bus_station_name) {
        this.bus_station_name = bus_station_name;
    }

}
