/*
 * Data holder for one order-tracking step, with a getter and setter per field and no other logic.
 * Fields start as empty strings and 0, so an unfilled step reads as not completed with no icon.
 */
package sg.raldavan.users.orders.model;

public class TrackOrderStepsModel {

    private String name = "";
    private String order_status_text = "";
    private String order_status_text_desc = "";
    private String description = "";
    /**
     * The adapter treats only 1 as completed. Every other value shows as pending.
     */
    private int is_completed = 0;
    private String icon = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public String getOrder_status_text_desc() {
        return order_status_text_desc;
    }

    public void setOrder_status_text_desc(String order_status_text_desc) {
        this.order_status_text_desc = order_status_text_desc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_completed() {
        return is_completed;
    }

    public void setIs_completed(int is_completed) {
        this.is_completed = is_completed;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * A null or empty value makes the adapter show its built-in default icon instead of loading
     * one.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }
}
