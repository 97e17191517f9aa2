/*
 * Holds one order as deserialized by Gson from the orders list response, including the cancel
 * window read by the adapter.
 */
package sg.raldavan.users.orders;

import java.io.Serializable;

public class OrdersModel implements Serializable {
    public String id = "";
    public String order_unique_id = "";
    public String order_total = "";
    public String total_qty = "";
    public String food_court_name = "";
    public String order_date = "";
    public String delivery_time = "";
    public String order_status_text = "";
    public String order_status = "";
    public String date_label_text = "";
    /**
     * The adapter reads canCancel and max_cancel_date_time to decide whether the cancel button and
     * countdown are shown.
     */
    public CanCancelModel canCancel;

    public class CanCancelModel implements Serializable {
        public int canCancel = 0;
        public int countdown = 0;
        public String orderCancelTime = "";
        public String max_cancel_date_time = "";
    }
}
