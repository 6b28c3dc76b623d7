/*
 * Serializable bean carrying one category's eight text values, each kept in a private String field
 * and exposed unchanged through a matching get/set pair with no validation or conversion.
 */
package tr.brirovex.trekinturkey.manager.api.model;

import java.io.Serializable;

/**
 * Being Serializable lets instances go through Java object serialization; since no
 * serialVersionUID is declared, the runtime computes one from the class structure, so adding,
 * removing or retyping fields changes it.
 */
public class Category implements Serializable {

    /**
     * Every field starts as null, so each getter returns null until its setter has run.
     */
    private String cId;
    private String cTitle;
    private String cImage;
    private String cPrepareSeque;
    private String cPrepareSequeSecond;
    private String cAccountableStatus;
    private String cBadgeStatusId;
    private String cMenuMessage;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcTitle() {
        return cTitle;
    }

    public void setcTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public String getcImage() {
        return cImage;
    }

    public void setcImage(String cImage) {
        this.cImage = cImage;
    }

    public String getcPrepareSeque() {
        return cPrepareSeque;
    }

    public void setcPrepareSeque(String cPrepareSeque) {
        this.cPrepareSeque = cPrepareSeque;
    }

    public String getcPrepareSequeSecond() {
        return cPrepareSequeSecond;
    }

    public void setcPrepareSequeSecond(String cPrepareSequeSecond) {
        this.cPrepareSequeSecond = cPrepareSequeSecond;
    }

    public String getcAccountableStatus() {
        return cAccountableStatus;
    }

    public void setcAccountableStatus(String cAccountableStatus) {
        this.cAccountableStatus = cAccountableStatus;
    }

    public String getcBadgeStatusId() {
        return cBadgeStatusId;
    }

    public void setcBadgeStatusId(String cBadgeStatusId) {
        this.cBadgeStatusId = cBadgeStatusId;
    }

    public String getcMenuMessage() {
        return cMenuMessage;
    }

    public void setcMenuMessage(String cMenuMessage) {
        this.cMenuMessage = cMenuMessage;
    }
}
