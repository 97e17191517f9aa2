/*
 * Describes one stall in a list, with its cuisines, as public fields that can be serialized.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class StallListModel implements Serializable {

    public String id="";
    public String food_court_id="";
    public String name="";
    public String healthier_choice_image="";
    public String description="";
    public String image_path="";
    public String can_order="";
    public String label_txt="";
    public String entertain_notes="";
    public String popular_label_text ="";
    public String new_label_text="";

    /**
     * The package-qualified name picks the top-level Cuisines class. Inside this class, the plain
     * name Cuisines would mean the nested class below instead.
     */
    public sg.raldavan.users.model.Cuisines[] cuisines;

    public class Cuisines{
        public String id="";
        public String title="";
    }
}
