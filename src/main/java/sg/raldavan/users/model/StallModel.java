package sg.raldavan.users.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One stall of a past or recent order with its ordered items. Serializable because
 * PastOrderModel holds it.
 */
public class StallModel implements Serializable {
    private String title;
    private ArrayList<ItemModel> itemList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ItemModel> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ItemModel> itemList) {
        this.itemList = itemList;
    }
}
