/*
 * Holds one ordered item's values as text, read and written through getters and setters. It is
 * Serializable so that it travels inside its StallModel.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

/**
 * One ordered item of a stall in a past or recent order. addon_name_array holds the add-on
 * names as JSON array text.
 */
public class ItemModel implements Serializable {
    private String name;
    /**
     * Price and quantity are kept as text, so any arithmetic needs parsing first.
     */
    private String item_price;
    private String item_qty;
    private String notes;
    /**
     * Kept as text rather than a list; readers must parse it as a JSON array to get the names.
     */
    private String addon_name_array;

    /**
     * These public fields start as empty strings, unlike the private ones above, which stay null
     * until set.
     */
    public String original_item_price = "";
    public String current_status = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getItem_qty() {
        return item_qty;
    }

    public void setItem_qty(String item_qty) {
        this.item_qty = item_qty;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAddon_name_array() {
        return addon_name_array;
    }

    public void setAddon_name_array(String addon_name_array) {
        this.addon_name_array = addon_name_array;
    }
}
