package sg.raldavan.users.rewards;

/**
 * Reply to the reward detail request: the reward and the user's current points.
 */
public class RewardDetailApiResponseModel {
    public int status;
    public String message;
    public String current_points;
    public RewardDetailDataBean data;

    public int getStatus() {
        return status;
    }

    public static class RewardDetailDataBean {
        public String name;
        public String description;
        public String terms_conditions;
        public String discount;
        public String points;
        public String expire_date;
        public String reward_img;
        public int is_purchased;
    }
}
