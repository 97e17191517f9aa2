/*
 * Holds one past order's details as plain fields behind getter and setter pairs, so other code can
 * fill it in and pass it between components through Java serialization. Amounts, fees and dates
 * are kept as strings exactly as given, and nothing here parses, formats or totals them. The
 * nested item detail is reached only through itemDetail, and serializing an order writes that
 * detail along with it. Setters store values without any checks, and getters hand back the stored
 * references.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape. Adding,
 * removing or retyping a field therefore makes copies serialized before the change fail to read
 * back, with an InvalidClassException.
 */
public class OrderHistoryModel implements Serializable {
    /**
     * Money values such as gst_total, order_total and wallet_amount are strings, so any arithmetic
     * means parsing them first. Every field in this declaration starts as null until its setter
     * runs, so that parsing has to handle null.
     */
    String id,order_unique_id,gst_text,gst_total,order_total,order_sub_total,wallet_amount,total_delivery_fee,cash_handling_fee,delivery_fee_per_item,total_takeaway_charge,takeaway_charge_per_item,
    remaining_amount,delivery_time,delivery_when,delivery_point,payment_method,payment_method_text,payment_status,order_type,food_court_name,is_residential,food_court_id,fc_image_path,
    order_date,total_amount_paid,order_status_text;
    /**
     * These int fields start at 0 when never set. The class puts no range on them, so whatever
     * number a caller stores comes back unchanged from the matching getter.
     */
    int hide_price,can_reorder,takeaway_pickup_id,is_foodfolks_cluster,total_qty;
    /**
     * Unlike the fields above, these start as empty strings, so getBuilding_id and
     * getBuilding_name return "" rather than null on a fresh object. A setter can still store
     * null.
     */
    String building_id="",building_name="";
    /**
     * Explicitly 0, which matches the default int value, so getCan_cancel returns 0 until
     * setCan_cancel is called.
     */
    int can_cancel=0;
    /**
     * Public with no getter or setter, so other code reads and writes it directly. It starts at 0,
     * and nothing in this class ever changes it.
     */
    public int can_cancel_countdown=0;

    /**
     * A non-null itemDetail is serialized along with this order, as OrderHistoryItemDetail
     * implements Serializable.
     */
    OrderHistoryItemDetail itemDetail;

    /**
     * Each getter and setter pair that follows reads or replaces one field directly, with no
     * checks, conversion or fallback value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_unique_id() {
        return order_unique_id;
    }

    public void setOrder_unique_id(String order_unique_id) {
        this.order_unique_id = order_unique_id;
    }

    public String getGst_text() {
        return gst_text;
    }

    public void setGst_text(String gst_text) {
        this.gst_text = gst_text;
    }

    public String getGst_total() {
        return gst_total;
    }

    public void setGst_total(String gst_total) {
        this.gst_total = gst_total;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getOrder_sub_total() {
        return order_sub_total;
    }

    public void setOrder_sub_total(String order_sub_total) {
        this.order_sub_total = order_sub_total;
    }

    /**
     * Returns 0 when never set, which can't be told apart from a stored quantity of zero.
     */
    public int getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(int total_qty) {
        this.total_qty = total_qty;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    public String getTotal_delivery_fee() {
        return total_delivery_fee;
    }

    public void setTotal_delivery_fee(String total_delivery_fee) {
        this.total_delivery_fee = total_delivery_fee;
    }

    public String getCash_handling_fee() {
        return cash_handling_fee;
    }

    public void setCash_handling_fee(String cash_handling_fee) {
        this.cash_handling_fee = cash_handling_fee;
    }

    public String getDelivery_fee_per_item() {
        return delivery_fee_per_item;
    }

    public void setDelivery_fee_per_item(String delivery_fee_per_item) {
        this.delivery_fee_per_item = delivery_fee_per_item;
    }

    public String getTotal_takeaway_charge() {
        return total_takeaway_charge;
    }

    public void setTotal_takeaway_charge(String total_takeaway_charge) {
        this.total_takeaway_charge = total_takeaway_charge;
    }

    public String getTakeaway_charge_per_item() {
        return takeaway_charge_per_item;
    }

    public void setTakeaway_charge_per_item(String takeaway_charge_per_item) {
        this.takeaway_charge_per_item = takeaway_charge_per_item;
    }

    public String getRemaining_amount() {
        return remaining_amount;
    }

    public void setRemaining_amount(String remaining_amount) {
        this.remaining_amount = remaining_amount;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_when() {
        return delivery_when;
    }

    public void setDelivery_when(String delivery_when) {
        this.delivery_when = delivery_when;
    }

    public int getCan_cancel() {
        return can_cancel;
    }

    public void setCan_cancel(int can_cancel) {
        this.can_cancel = can_cancel;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getDelivery_point() {
        return delivery_point;
    }

    public void setDelivery_point(String delivery_point) {
        this.delivery_point = delivery_point;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getFood_court_name() {
        return food_court_name;
    }

    public void setFood_court_name(String food_court_name) {
        this.food_court_name = food_court_name;
    }

    public String getIs_residential() {
        return is_residential;
    }

    public void setIs_residential(String is_residential) {
        this.is_residential = is_residential;
    }

    public String getFood_court_id() {
        return food_court_id;
    }

    public void setFood_court_id(String food_court_id) {
        this.food_court_id = food_court_id;
    }

    public String getFc_image_path() {
        return fc_image_path;
    }

    public void setFc_image_path(String fc_image_path) {
        this.fc_image_path = fc_image_path;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getPayment_method_text() {
        return payment_method_text;
    }

    public void setPayment_method_text(String payment_method_text) {
        this.payment_method_text = payment_method_text;
    }

    public String getTotal_amount_paid() {
        return total_amount_paid;
    }

    public void setTotal_amount_paid(String total_amount_paid) {
        this.total_amount_paid = total_amount_paid;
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

    public int getTakeaway_pickup_id() {
        return takeaway_pickup_id;
    }

    public void setTakeaway_pickup_id(int takeaway_pickup_id) {
        this.takeaway_pickup_id = takeaway_pickup_id;
    }

    public int getIs_foodfolks_cluster() {
        return is_foodfolks_cluster;
    }

    public void setIs_foodfolks_cluster(int is_foodfolks_cluster) {
        this.is_foodfolks_cluster = is_foodfolks_cluster;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it show up in this
     * order. It is null until setItemDetail runs.
     */
    public OrderHistoryItemDetail getItemDetail() {
        return itemDetail;
    }

    /**
     * Keeps the given object as it is; passing null clears the detail.
     */
    public void setItemDetail(OrderHistoryItemDetail itemDetail) {
        this.itemDetail = itemDetail;
    }

    /**
     * This is a non-static inner class. Each instance holds a hidden link to the OrderHistoryModel
     * it was created from, so it must be made as order.new OrderHistoryItemDetail(). Serializing a
     * detail on its own also writes that whole enclosing order.
     */
    public class OrderHistoryItemDetail implements Serializable {
        /**
         * Both strings start as null and change only through the setters below.
         */
        String image,name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
