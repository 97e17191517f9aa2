/*
 * Gson-mapped plan record, used by the list, detail and buy screens and passed between them as a
 * Serializable extra or argument.
 */
package sg.raldavan.users.subscription;

import java.io.Serializable;

public class SubscriptionModel implements Serializable {
    public String id;
    public String image;
    public String title;
    public String description;
    public String t_c;
    /**
     * Fields that start as "" keep that value when their key is absent from the JSON; the others
     * stay null.
     */
    public String minimum_order_value = "";
    public String price;
    public String voucher_qty;
    public String voucher_discount_price;
    public String free_delivery_voucher_qty = "";
    public String save_up_to = "";
    public String ordering = "";
    public String image_url = "";
    public String display_price = "";
    public String save_up_to_text = "";
    public String voucher_discount_text = "";
    public String free_delivery_voucher_text = "";
    public String is_subscribed = "";
}
