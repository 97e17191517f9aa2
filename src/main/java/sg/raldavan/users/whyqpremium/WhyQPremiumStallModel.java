/*
 * Gson fills these public fields from each "results" entry by matching names; keys that are absent
 * keep the empty-string defaults.
 */
package sg.raldavan.users.whyqpremium;

import java.io.Serializable;

public class WhyQPremiumStallModel implements Serializable {
    public String food_court_id = "";
    public String stall_id = "";
    public String image_path = "";
    public String fs_name = "";
    public String fc_name = "";
    public String address = "";
    public String new_label_text = "";
    public String popular_label_text = "";
}
