/*
 * Serializable holder for one coupon: its code, name, expiry, status, display image, discount text
 * and amount, description, tag, type and terms. Each is kept as a String, with a getter and setter
 * that store and return it unchanged.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class  CouponModel implements Serializable
{

    private String couponCode;

    private String name;

    private String expired_on;

    private String status;

    /**
     * The image and the discount text start as empty strings, so they read as "" rather than null
     * until set. discount_text is public and has no accessor.
     */
    private String coupon_display_img="";
    public String discount_text="";

    /**
     * The constructor starts description, tag, coupon_type and terms_conditions as empty strings.
     * discount_amount stays null until its setter runs, as do couponCode, name, expired_on and
     * status.
     */
    private String discount_amount, description,tag,coupon_type,terms_conditions;

    public CouponModel() {
        description="";
        tag="";
        coupon_type="";
        terms_conditions="";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getTerms_conditions() {
        return terms_conditions;
    }

    public void setTerms_conditions(String terms_conditions) {
        this.terms_conditions = terms_conditions;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getCoupon_display_img() {
        return coupon_display_img;
    }

    public void setCoupon_display_img(String coupon_display_img) {
        this.coupon_display_img = coupon_display_img;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpired_on() {
        return expired_on;
    }

    public void setExpired_on(String expired_on) {
        this.expired_on = expired_on;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
