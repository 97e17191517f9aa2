/*
 * Holds one menu item: identity and location Strings, prices as Strings, a double discount, cart
 * state, and nested arrays of Categories, Addons and Tags, where each Addons entry carries its own
 * Options array. Most Strings start empty, but quantity starts at "1" and entertain_notes at "0".
 * total and all the arrays start null.
 */
package sg.raldavan.users.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InfoFoodMenu implements Serializable {
    public String id = "";
    public String name = "";
    public String ingredients_allergens = "";

    public String food_court_name = "";
    public String stall_name = "";
    public String food_court_id = "";

    public String cluster_cycle_id = "";
    public String original_display_price = "";
    public double discount = 0;
    public String cluster_id = "";
    public String stall_id = "";
    public String note = "";
    public String quantity = "1";
    public String display_price = "";
    public String image_path = "";
    public String healthy_choice_img_url = "";
    public String description = "";
    /**
     * desciption, imgURL and price are separate fields from description, image_path and
     * display_price; nothing here copies one into another.
     */
    public String desciption = "", imgURL = "", price = "";
    /**
     * Starts as an empty list, so icons can be added without a null check, unlike the arrays
     * below.
     */
    public ArrayList<String> icon_list = new ArrayList<>();
    public String entertain_notes = "0";
    public int sold_out = 0;
    public String total;
    public Categories[] categories;
    public Addons[] addon;
    public Tags[] tags;

    public String cart_item_id = "";
    /**
     * An int starting at 0, kept apart from the String quantity, which starts at "1".
     */
    public int cart_item_qty = 0;

    /**
     * Non-static inner classes: each instance keeps a reference to an enclosing InfoFoodMenu,
     * which is serialized along with it.
     */
    public class Addons implements Serializable {
        public String id = "";
        public String name = "";
        public String is_exist = "";
        public String type = "";
        public String is_required = "";
        public String max_quantity = "";
        public String is_deleted = "";
        /**
         * Kept as a String, so sorting by it as text puts "10" before "9" unless it is parsed
         * first.
         */
        public String ordre_seq = "";
        public Options[] options;
    }

    public class Options implements Serializable {
        public String id = "";
        public String addon_group_id = "";
        public String option_title = "";
        public String actual_price = "";
        public String option_price = "";
        public String original_option_price = "";
        public String option_status = "";
        public String is_deleted = "";

    }

    public class Categories implements Serializable {
        public String id = "";
        public String icon = "";
    }

    public class Tags implements Serializable {
        public String id = "";
        public String title = "";
    }


}
