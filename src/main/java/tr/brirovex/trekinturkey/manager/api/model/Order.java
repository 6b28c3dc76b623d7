/*
 * Plain bean describing one order entirely in String fields, each read and written unchanged
 * through its own getter and setter; field declarations are interleaved with the accessors rather
 * than grouped.
 */
package tr.brirovex.trekinturkey.manager.api.model;

public class Order {

    /**
     * Identifiers are strings, so comparing two orders needs equals rather than ==.
     */
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getRefId() {
        return mRefId;
    }

    public void setRefId(String mRefId) {
        this.mRefId = mRefId;
    }

    public String getProductDetails() {
        return mProductDetails;
    }

    public void setProductDetails(String mProductDetails) {
        this.mProductDetails = mProductDetails;
    }

    /**
     * The total is stored as text exactly as set; any sum or comparison needs parsing by the
     * caller, and no currency or decimal format is enforced here.
     */
    public String getTotalPayment() {
        return mTotalPayment;
    }

    public void setTotalPayment(String mTotalPayment) {
        this.mTotalPayment = mTotalPayment;
    }

    public String getPaymentMethodText() {
        return mPaymentMethodText;
    }

    public void setPaymentMethodText(String mPaymentMethodText) {
        this.mPaymentMethodText = mPaymentMethodText;
    }

    /**
     * Every field starts as null until its setter runs.
     */
    private String mId;

    /**
     * Status, type and payment values each have separate text fields such as mOrderTypeText;
     * setting one never updates another.
     */
    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String mOrderStatus) {
        this.mOrderStatus = mOrderStatus;
    }

    private String mOrderStatus;

    private String mRefId;
    private String mProductDetails;
    private String mTotalPayment;
    private String mPaymentMethodText;

    public String getRequestOrderStatusText() {
        return mRequestOrderStatusText;
    }

    public void setRequestOrderStatusText(String mRequestOrderStatusText) {
        this.mRequestOrderStatusText = mRequestOrderStatusText;
    }

    private String mRequestOrderStatusText;


    public String getOrderDate() {
        return mOrderDate;
    }

    public void setOrderDate(String mOrderDate) {
        this.mOrderDate = mOrderDate;
    }

    private String mOrderDate;

    public String getRequestOrderType() {
        return mRequestOrderType;
    }

    public void setRequestOrderType(String mRequestOrderType) {
        this.mRequestOrderType = mRequestOrderType;
    }

    private String mRequestOrderType;

    public String getOrderTypeText() {
        return mOrderTypeText;
    }

    public void setOrderTypeText(String mOrderTypeText) {
        this.mOrderTypeText = mOrderTypeText;
    }

    private String mOrderTypeText;

    public String getRequestOrderTotalText() {
        return mRequestOrderTotalText;
    }

    public void setRequestOrderTotalText(String mRequestOrderTotalText) {
        this.mRequestOrderTotalText = mRequestOrderTotalText;
    }

    private String mRequestOrderTotalText;

    public String getRequestOrderPaymentType() {
        return mRequestOrderPaymentType;
    }

    public void setRequestOrderPaymentType(String mRequestOrderPaymentType) {
        this.mRequestOrderPaymentType = mRequestOrderPaymentType;
    }

    /**
     * The HTML details are stored verbatim; nothing here escapes or validates the markup before it
     * is returned.
     */
    public String getHtmlOrderDetails() {
        return mHtmlOrderDetails;
    }

    public void setHtmlOrderDetails(String mHtmlOrderDetails) {
        this.mHtmlOrderDetails = mHtmlOrderDetails;
    }

    /**
     * These two fields are declared after their accessors, which Java allows since field position
     * does not affect member access.
     */
    private String mRequestOrderPaymentType;
    private String mHtmlOrderDetails;
}
