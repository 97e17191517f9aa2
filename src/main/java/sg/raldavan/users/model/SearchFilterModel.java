/*
 * Holds one search-filter entry and its optional meals as public fields that are read and written
 * directly and can be serialized.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class SearchFilterModel implements Serializable {

    public String type="";
    public String id="";
    public String name="";
    public String stall_id="";
    public String stall_name="";
    public String item_id="";
    public String food_court_id="";
    public String food_court_name="";
    public String image_path="";
    public int hawker_less=0;
    /**
     * Null by default, so code must check it before looping over the meals.
     */
    public Items[] meals;
    public String meal_exist="";
    public String label_txt="";
    public String popular_label_text ="";
    public String new_label_text="";
    public String can_order="";
    public String distance="";
    public String delivery_fee="";
    public String delivery_by_text="";
    public String open_for_text="";
    public int is_disable=0;
    public String healthier_choice_image="";

    /**
     * This is an inner class, not a static one. Each Items instance keeps a link to its enclosing
     * SearchFilterModel, so serializing an item writes that model too.
     */
    public class Items implements Serializable {
        public String meal_id="";
        public String name="";
        public String display_price="";
        public String image_path="";
        public String meal_exist="";
    }




}
