/*
 * Holds one stall's data in private fields behind getter/setter pairs that neither check nor
 * convert values, so every String and array starts null until its setter runs. Schedule data is
 * two levels deep: getTiming returns Timing_arr day entries, and each day's getTiming returns its
 * Timing slots. Cuisines is a separate array of id/title pairs. Times, amounts and flags such as
 * disable_today are all Strings, so comparisons and arithmetic happen in callers. Neither this
 * class nor its inner classes implement Serializable.
 */
package sg.raldavan.users.model;

public class MarketPlaceStallModel {
    /**
     * No field has an initialiser, so a getter returns null for anything never set, and callers
     * that concatenate, compare or parse must expect that.
     */
    private String inactive_time_slot;
    private String disable_next_day;
    private String minimum_cart_amount;
    /**
     * One Timing_arr per dayText/dateText entry, each holding that entry's slots.
     */
    private Timing_arr[] timing;
    private Cuisines[] cuisines;
    private String opening_time;
    private String description;
    private String discount;
    private String food_court_id;
    private String image_path;
    private String closing_time;
    private String name;
    private String cut_off_time;
    private String id;
    private String redirection;
    private String disable_today;
    private String discount_text;

    /**
     * rating is declared below its accessors; that ordering has no effect in Java.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    private String rating;

    /**
     * Returns the stored array itself, not a copy, so writes into its elements change this model.
     */
    public Cuisines[] getCuisines() {
        return cuisines;
    }

    public void setCuisines(Cuisines[] cuisines) {
        this.cuisines = cuisines;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public void setDiscount_text(String discount_text) {
        this.discount_text = discount_text;
    }

    /**
     * distance and delivery_fee are Strings like the other values, with no unit or format fixed
     * here.
     */
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private String delivery_fee;

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    /**
     * inactive_time_slot, disable_next_day and disable_today are Strings, so any check on them
     * compares text rather than testing a boolean.
     */
    public String getInactive_time_slot() {
        return inactive_time_slot;
    }

    public void setInactive_time_slot(String inactive_time_slot) {
        this.inactive_time_slot = inactive_time_slot;
    }

    public String getDisable_next_day() {
        return disable_next_day;
    }

    public void setDisable_next_day(String disable_next_day) {
        this.disable_next_day = disable_next_day;
    }

    /**
     * A String, so comparing it with a cart total needs a parse first, and parsing null or empty
     * text throws.
     */
    public String getMinimum_cart_amount() {
        return minimum_cart_amount;
    }

    public void setMinimum_cart_amount(String minimum_cart_amount) {
        this.minimum_cart_amount = minimum_cart_amount;
    }

    /**
     * Array stored and returned by reference; after setTiming(null), getTiming returns null.
     */
    public Timing_arr[] getTiming() {
        return timing;
    }

    public void setTiming(Timing_arr[] timing) {
        this.timing = timing;
    }

    /**
     * opening_time, closing_time and cut_off_time are plain text; nothing here checks their order
     * or format.
     */
    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFood_court_id() {
        return food_court_id;
    }

    public void setFood_court_id(String food_court_id) {
        this.food_court_id = food_court_id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getClosing_time() {
        return closing_time;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCut_off_time() {
        return cut_off_time;
    }

    public void setCut_off_time(String cut_off_time) {
        this.cut_off_time = cut_off_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRedirection() {
        return redirection;
    }

    public void setRedirection(String redirection) {
        this.redirection = redirection;
    }

    public String getDisable_today() {
        return disable_today;
    }

    public void setDisable_today(String disable_today) {
        this.disable_today = disable_today;
    }

    /**
     * Builds a debug string from fifteen fields and leaves out cuisines, rating, discount_text,
     * distance and delivery_fee. timing prints as the array's type and identity hash rather than
     * its elements, because arrays don't override toString, and null fields print as "null". A new
     * field isn't added here automatically.
     */
    @Override
    public String toString() {
        return "ClassPojo [inactive_time_slot = " + inactive_time_slot + ", disable_next_day = " + disable_next_day + ", minimum_cart_amount = " + minimum_cart_amount + ", timing = " + timing + ", opening_time = " + opening_time + ", description = " + description + ", discount = " + discount + ", food_court_id = " + food_court_id + ", image_path = " + image_path + ", closing_time = " + closing_time + ", name = " + name + ", cut_off_time = " + cut_off_time + ", id = " + id + ", redirection = " + redirection + ", disable_today = " + disable_today + "]";
    }


    /**
     * Non-static inner class for one schedule day: dateText and dayText label it and timing holds
     * its slots. Creating one needs an enclosing instance, as in stall.new Timing_arr().
     */
    public class Timing_arr {
        private String dateText;

        private Timing[] timing;

        private String dayText;

        public String getDateText() {
            return dateText;
        }

        public void setDateText(String dateText) {
            this.dateText = dateText;
        }

        /**
         * Returns this day's slot array as stored; it is null until setTiming runs.
         */
        public Timing[] getTiming() {
            return timing;
        }

        public void setTiming(Timing[] timing) {
            this.timing = timing;
        }

        public String getDayText() {
            return dayText;
        }

        public void setDayText(String dayText) {
            this.dayText = dayText;
        }

        /**
         * timing prints as the array's identity string, not its slots.
         */
        @Override
        public String toString() {
            return "ClassPojo [dateText = " + dateText + ", timing = " + timing + ", dayText = " + dayText + "]";
        }

    }

    /**
     * One slot inside a Timing_arr day, carrying dcr_id, delivery_cycle_id, cluster_id and
     * food_court_id. Unlike FoodCourtModel.TimingInner, time is a String here, so the two slot
     * types can't be copied field for field without converting it.
     */
    public class Timing {

        private String cluster_id;

        private String food_court_id;
        private String time_label;
        private String cut_off_time;
        private String delivery_cycle_id;


        private String dcr_id;

        /**
         * time and time_diff are text, so numeric use means parsing them first and handling null.
         */
        private String time;

        private String time_diff;

        private String time_diff_label;

        public String getCluster_id() {
            return cluster_id;
        }

        public void setCluster_id(String cluster_id) {
            this.cluster_id = cluster_id;
        }

        public String getFood_court_id() {
            return food_court_id;
        }

        public void setFood_court_id(String food_court_id) {
            this.food_court_id = food_court_id;
        }

        public String getTime_label() {
            return time_label;
        }

        public void setTime_label(String time_label) {
            this.time_label = time_label;
        }

        public String getCut_off_time() {
            return cut_off_time;
        }

        public void setCut_off_time(String cut_off_time) {
            this.cut_off_time = cut_off_time;
        }

        public String getDelivery_cycle_id() {
            return delivery_cycle_id;
        }

        public void setDelivery_cycle_id(String delivery_cycle_id) {
            this.delivery_cycle_id = delivery_cycle_id;
        }

        public String getDcr_id() {
            return dcr_id;
        }

        public void setDcr_id(String dcr_id) {
            this.dcr_id = dcr_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime_diff() {
            return time_diff;
        }

        public void setTime_diff(String time_diff) {
            this.time_diff = time_diff;
        }

        public String getTime_diff_label() {
            return time_diff_label;
        }

        public void setTime_diff_label(String time_diff_label) {
            this.time_diff_label = time_diff_label;
        }

        /**
         * Covers all nine slot fields, with unset ones printed as "null".
         */
        @Override
        public String toString() {
            return "ClassPojo [cluster_id = " + cluster_id + ", food_court_id = " + food_court_id + ", time_label = " + time_label + ", cut_off_time = " + cut_off_time + ", delivery_cycle_id = " + delivery_cycle_id + ", dcr_id = " + dcr_id + ", time = " + time + ", time_diff = " + time_diff + ", time_diff_label = " + time_diff_label + "]";
        }


    }

    /**
     * Non-static inner class pairing cuisine_id with title. It has no toString override, so
     * printing one shows only its class name and identity hash.
     */
    public class Cuisines {
        private String cuisine_id;

        private String title;


        public String getCuisine_id() {
            return cuisine_id;
        }

        public void setCuisine_id(String cuisine_id) {
            this.cuisine_id = cuisine_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
