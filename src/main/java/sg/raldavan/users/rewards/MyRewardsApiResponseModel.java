/*
 * Public fields hold one page of the user's rewards; getters cover status, message and the list.
 */
package sg.raldavan.users.rewards;

import java.util.ArrayList;

/**
 * Reply to the my-rewards request: one page of the user's rewards.
 */
public class MyRewardsApiResponseModel {
    public int status;
    public String message;
    public ArrayList<MyRewardsDataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MyRewardsDataBean> getData() {
        return data;
    }

    public static class MyRewardsDataBean {
        public String id;
        public String name;
        /**
         * A reward's own status is text, separate from the reply's int status.
         */
        public String status;
        public String expire_date;
        public String reward_img;
    }
}
