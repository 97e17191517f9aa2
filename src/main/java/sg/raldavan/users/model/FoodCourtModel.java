/*
 * Describes one food court with display Strings, int flags starting at 0, and a two-level
 * schedule: timing holds Timing day entries, and each of those holds TimingInner slots. Every
 * String starts empty, but both timing arrays start null until assigned. clone() gives a
 * field-by-field copy of the top level only.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class FoodCourtModel implements Serializable, Cloneable {
    public String id = "";
    public String name = "";
    public String image_path = "";
    public String address = "";
    public String time_label = "";
    public String free_label_text = "";

    public String new_label_text = "";

    public String open_for_text = "";

    public String promotext = "";
    public String distance = "";
    public String delivery_strikethrough = "";
    public String delivery_text = "";
    public String delivery_by_text = "";
    public String delivery_fee = "";

    public int is_bakwa = 0;
    public int is_disable = 0;
    public int showDeliveryFeeLabel = 0;

    public String deliveryTime = "";
    public boolean isWhyqPicks = false;
    public boolean isCbdPicks = false;
    /**
     * Four String fields declared together, each starting empty.
     */
    public String lunchLabel = "", today_day_label = "", next_day_label = "", selected_time_slot = "";
    public Timing[] timing;

    /**
     * super.clone() copies field values, so the clone and the original share one timing array and
     * its Timing objects; setting a slot's isSelected through one shows through the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing FoodCourtModel,
     * and serializing a Timing serializes that outer object too.
     */
    public class Timing implements Serializable {
        public String dayText = "";
        public String dateText = "";
        public TimingInner[] timing;

    }

    /**
     * time is a long starting at 0 while the other times are Strings; is_asap starts at 0 and
     * isSelected at false.
     */
    public class TimingInner implements Serializable {
        public String dcr_id = "";
        public String timeout = "";
        public String is_active = "";
        public String time_label = "";
        public String time_diff_label = "";
        public long time = 0;
        public String delivery_cycle_id = "";
        public String cluster_id = "";
        public String food_court_id = "";
        public String cut_off_time = "";
        public String is_residential = "";
        public String meal_type_id = "";
        public String deliveryFeeText = "";
        public String cluster_ids = "";
        public String food_court_ids = "";
        public int is_asap = 0;
        public boolean isSelected = false;

    }
}
