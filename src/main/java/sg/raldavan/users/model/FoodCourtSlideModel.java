/*
 * Eight public Strings describing one slide, all starting empty, so unset values read as ""
 * instead of null.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class FoodCourtSlideModel implements Serializable{
    public String title = "";

    public String slide_image = "";
    public String slide_type = "";
    public String static_link = "";
    public String type_id = "";
    public String food_court_id = "";
    public String coupon_name = "";
    public String redirect_screen_name = "";

}
