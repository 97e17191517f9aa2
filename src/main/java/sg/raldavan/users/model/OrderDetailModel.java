/*
 * Holds one order's details: order-level amounts, fees, coupon and address values as Strings, a
 * few int flags, and stall_items, which nests down through stalls, items, add-on groups and
 * options. Each stall holds an ArrayList of items, each item holds two ArrayLists of add-on
 * groups, and each group holds an ArrayList of options. All four nested types are non-static inner
 * classes, so each instance keeps a reference to an enclosing OrderDetailModel. Nothing here
 * computes totals; every amount arrives and stays as text.
 */
package sg.raldavan.users.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fields are package-private with no accessors here, so only code in sg.raldavan.users.model can
 * read them directly. Every String starts null, and hide_price, takeaway_pickup_id and can_reorder
 * start at 0.
 */
public class OrderDetailModel implements Serializable{

    String id;
    String order_unique_id;
    /**
     * order_total, the subtotals and the fee and charge fields are Strings, so summing them means
     * parsing each and handling null first, since null is the default.
     */
    String order_total;
    String original_order_sub_total;
    String order_sub_total;
    String small_order_fee;
    String small_order_fee_msg;
    String total_delivery_fee;
    String delivery_type;
    String delivery_fee_text_value;
    String payment_method_text;
    String coupon_code;
    String coupon_discount_amount;
    String order_date;
    String food_court_id;
    String gst_total;
    String gst_text;
    String address_text;
    String block_no;
    String building_id;
    String delivery_lable_text;
    String total_qty;
    String service_charge;
    String service_charge_msg;
    String cash_handling_fee;
    /**
     * hide_price is an int, while is_takeaway_collection_fee_waived and is_residential are
     * Strings, so tests on them take different forms: numeric for this one, text for those.
     */
    int hide_price = 0;
    String takeaway_pickup_title;
    String takeaway_charge_per_item;
    String total_takeaway_charge;
    String takeaway_collection_fee_per_item;
    String is_takeaway_collection_fee_waived;
    String total_takeaway_collection_fee;
    String is_residential;
    String floor_no;
    String unit_no;
    /**
     * An int id, unlike the String ids elsewhere in the order.
     */
    int takeaway_pickup_id = 0;
    String cashback_text;
    String extra_discount;
    String extra_discount_text;
    String dbs_paylah_discount;
    /**
     * Starts null rather than as an empty list, so code that iterates it must check for null
     * first.
     */
    ArrayList<OrderDetailStalls> stall_items;

    /**
     * An int starting at 0 until assigned.
     */
    int can_reorder = 0;

    /**
     * Has public getters and setters; getItems and setItems pass the same ArrayList reference
     * through without copying it.
     */
    public class OrderDetailStalls implements Serializable{
        String id;
        String name;
        String image_path;
        ArrayList<OrderDetailItems> items;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public ArrayList<OrderDetailItems> getItems() {
            return items;
        }

        public void setItems(ArrayList<OrderDetailItems> items) {
            this.items = items;
        }
    }

    /**
     * Fields are public and most also have getters; optional_item_addons, option_item_name and
     * optional_item_id have none, so callers read those fields directly. There are no setters.
     */
    public class OrderDetailItems implements Serializable{
        public String id;
        public String stall_id;
        public String stall_name;
        public String contact_person;
        public String contact_number;
        public String stall_address;
        public String notes;
        public String name;
        public String item_qty;
        public String item_price;
        public String item_image;
        public String original_item_price;
        public String item_subtotal;
        public String original_item_subtotal;
        public String current_status;
        /**
         * addon_name_array and optional_item_addons share the element type, so a method taking
         * ArrayList<OrderDetailAddOnsCategories> accepts either list; both start null.
         */
        public ArrayList<OrderDetailAddOnsCategories> addon_name_array;
        public ArrayList<OrderDetailAddOnsCategories> optional_item_addons;
        /**
         * These two start empty, unlike the other item fields, which start null.
         */
        public String option_item_name = "";
        public String optional_item_id = "";
        public String getId() {
            return id;
        }

        public String getStall_id() {
            return stall_id;
        }

        public String getStall_name() {
            return stall_name;
        }

        public String getContact_person() {
            return contact_person;
        }

        public String getContact_number() {
            return contact_number;
        }

        public String getStall_address() {
            return stall_address;
        }

        public String getNotes() {
            return notes;
        }

        public String getName() {
            return name;
        }

        public String getItem_qty() {
            return item_qty;
        }

        public String getItem_price() {
            return item_price;
        }

        public String getItem_image() {
            return item_image;
        }

        public String getOriginal_item_price() {
            return original_item_price;
        }

        public String getItem_subtotal() {
            return item_subtotal;
        }

        public String getOriginal_item_subtotal() {
            return original_item_subtotal;
        }

        public String getCurrent_status() {
            return current_status;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this item.
         */
        public ArrayList<OrderDetailAddOnsCategories> getAddon_name_array() {
            return addon_name_array;
        }

    }

    /**
     * Package-private fields with public getters and no setters, so code outside
     * sg.raldavan.users.model can read a group but can't assign its fields.
     */
    public class OrderDetailAddOnsCategories implements Serializable{
        String id;
        String name;
        /**
         * is_exist and is_deleted are Strings, so checks on them compare text.
         */
        String is_exist;
        String is_deleted;
        /**
         * A String, so sorting groups by it as text puts "10" before "9" unless it is parsed
         * first.
         */
        String ordre_seq;
        ArrayList<OrderDetailAddOnsOptions> options;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIs_exist() {
            return is_exist;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public String getOrdre_seq() {
            return ordre_seq;
        }

        /**
         * Returns the options list as stored, or null if it was never filled.
         */
        public ArrayList<OrderDetailAddOnsOptions> getOptions() {
            return options;
        }

    }

    /**
     * Same read-only-from-outside shape as the group class: package-private fields with getters
     * only.
     */
    public class OrderDetailAddOnsOptions implements Serializable{
        String id;
        String addon_group_id;
        String option_title;
        /**
         * actual_price, option_price and original_option_price are three separate Strings;
         * displaying or adding any of them needs parsing, and each may be null.
         */
        String actual_price;
        String option_price;
        String original_option_price;
        String option_status;
        String is_deleted;

        public String getId() {
            return id;
        }

        public String getAddon_group_id() {
            return addon_group_id;
        }

        public String getOption_title() {
            return option_title;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getOption_price() {
            return option_price;
        }

        public String getOriginal_option_price() {
            return original_option_price;
        }

        public String getOption_status() {
            return option_status;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

    }
}
