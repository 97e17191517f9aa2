package sg.raldavan.users.rewards;

import java.util.ArrayList;

/**
 * Reply to the rewards home request: points, rewards count, tier detail (an object or false) and
 * the rewards on offer.
 */
public class RewardsHomeApiResponseModel {
    public int status;
    public String message;
    public int current_points_count;
    public int current_rewards_count;
    public Object current_tier_detail;
    public String points_expire_text;
    public ArrayList<RewardsHomeDataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RewardsHomeDataBean> getData() {
        return data;
    }

    public static class RewardsHomeDataBean {
        public String id;
        public String name;
        public String discount;
        public String points;
        public String expire_date;
        public String reward_img;
        public int is_purchased;
    }
}
