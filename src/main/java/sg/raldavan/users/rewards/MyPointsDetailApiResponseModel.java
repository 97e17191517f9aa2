/*
 * Public fields hold the my-points reply's values. Getters exist only for status, message, tier
 * detail and the reward list.
 */
package sg.raldavan.users.rewards;

import java.util.ArrayList;

/**
 * Reply to the my-points request: points, tier texts, tier detail (an object or false) and the
 * latest rewards.
 */
public class MyPointsDetailApiResponseModel {
    public int status;
    public String message;
    /**
     * Points and the tier texts are kept as text; only status is an int.
     */
    public String current_points;
    public String next_tier_text;
    public String points_expire_text;
    public String points_sub_text;
    public String tier_benefit_link;
    /**
     * Typed Object so it can hold either form; check the runtime type before casting it.
     */
    public Object current_tier_detail;
    public ArrayList<LatestRewardsDataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getCurrent_tier_detail() {
        return current_tier_detail;
    }

    public ArrayList<LatestRewardsDataBean> getData() {
        return data;
    }

    /**
     * One reward entry; discount and expire_date are text.
     */
    public static class LatestRewardsDataBean {
        public String id;
        public String name;
        public String discount;
        public String expire_date;
        public String reward_img;
    }
}
