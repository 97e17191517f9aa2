/*
 * Holds a summary of one earlier order, plus the stalls in it, as fields read and written through
 * getters and setters, and can be passed on through Java serialization. Most strings start as
 * null, while original_order_total and is_residential start empty. Nothing here checks, parses or
 * derives values; each setter stores exactly what it is given.
 */
package sg.raldavan.users.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PastOrderModel implements Serializable {
    /**
     * can_cancel is a String here, unlike the int can_cancel in OrderHistoryModel, so code moving
     * values between the two models must convert it. Like order_total, it is null if never set.
     */
    String id,order_unique_id,delivery_time,order_status_text,payment_status,order_total,food_court_id,food_court_name,time_diff_label,order_type,building_id,can_cancel,delivery_when,order_date;
    int can_reorder,hide_price,takeaway_pickup_id;
    /**
     * Public with no accessors and an empty-string start, so it reads as "" until something
     * assigns it directly.
     */
    public String original_order_total="";
    /**
     * Read and written directly, with no getter or setter; defaults to 0.
     */
    public  int  is_foodfolks_cluster=0;
    String is_residential="";

    /**
     * Serialized with the order. Writing this object throws NotSerializableException if the list
     * holds any element whose class isn't Serializable. The field is null until setStallList is
     * called.
     */
    ArrayList<StallModel> stallList;

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public int getTakeaway_pickup_id() {
        return takeaway_pickup_id;
    }

    public void setTakeaway_pickup_id(int takeaway_pickup_id) {
        this.takeaway_pickup_id = takeaway_pickup_id;
    }

    public int getHide_price() {
        return hide_price;
    }

    public void setHide_price(int hide_price) {
        this.hide_price = hide_price;
    }

    public int getCan_reorder() {
        return can_reorder;
    }

    public void setCan_reorder(int can_reorder) {
        this.can_reorder = can_reorder;
    }

    public String getIs_residential() {
        return is_residential;
    }

    public void setIs_residential(String is_residential) {
        this.is_residential = is_residential;
    }

    public String getTime_diff_label() {
        return time_diff_label;
    }

    public void setTime_diff_label(String time_diff_label) {
        this.time_diff_label = time_diff_label;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getFood_court_id() {
        return food_court_id;
    }

    public void setFood_court_id(String food_court_id) {
        this.food_court_id = food_court_id;
    }

    /**
     * Returns the stored string, or null if never set, so callers that need a number must parse it
     * and handle null.
     */
    public String getCan_cancel() {
        return can_cancel;
    }

    public void setCan_cancel(String can_cancel) {
        this.can_cancel = can_cancel;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public String getDelivery_when() {
        return delivery_when;
    }

    public void setDelivery_when(String delivery_when) {
        this.delivery_when = delivery_when;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Hands back the same list object, not a copy, so adding to or removing from it changes this
     * order's stalls.
     */
    public ArrayList<StallModel> getStallList() {
        return stallList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list are
     * seen here too.
     */
    public void setStallList(ArrayList<StallModel> stallList) {
        this.stallList = stallList;
    }

    public String getOrder_unique_id() {
        return order_unique_id;
    }

    public void setOrder_unique_id(String order_unique_id) {
        this.order_unique_id = order_unique_id;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getFood_court_name() {
        return food_court_name;
    }

    public void setFood_court_name(String food_court_name) {
        this.food_court_name = food_court_name;
    }
}
