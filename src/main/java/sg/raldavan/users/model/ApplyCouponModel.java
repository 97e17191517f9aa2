/*
 * Holds one coupon's display and eligibility values as Strings, plus the int can_apply. Every
 * field is initialised, so an unset value reads as an empty string or 0 rather than null. Most
 * fields are private behind getter/setter pairs, while discount_text and can_apply are public and
 * used directly. It implements Serializable, so the whole object can be passed as one serialized
 * value.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class ApplyCouponModel implements Serializable {
    private String discount_value = "";
    private String couponCode = "";
    private String name = "";
    private String expired_on = "";

    private String status = "";
    private String coupon_display_img = "";
    /**
     * Public with no accessor, so callers read and assign the field itself.
     */
    public String discount_text = "";
    private String description = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String tag = "";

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

    /**
     * Declared after its accessors; Java allows that, and it still starts empty before any setter
     * runs.
     */
    private String coupon_type = "";
    /**
     * An int, not a String like the rest, starting at 0 until assigned.
     */
    public int can_apply = 0;

    private String terms_conditions = "";

    public String getTerms_conditions() {
        return terms_conditions;
    }

    public void setTerms_conditions(String terms_conditions) {
        this.terms_conditions = terms_conditions;
    }


    /**
     * getDiscount_amount and setDiscount_amount both use the field discount_value, and no member
     * is named discount_amount, so trace this value through discount_value.
     */
    public String getDiscount_amount() {
        return discount_value;
    }

    public String getCoupon_display_img() {
        return coupon_display_img;
    }

    public void setCoupon_display_img(String coupon_display_img) {
        this.coupon_display_img = coupon_display_img;
    }

    public void setDiscount_amount(String discount_value) {
        this.discount_value = discount_value;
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
