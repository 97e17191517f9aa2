package sg.raldavan.users.rewards;

import java.util.ArrayList;

/**
 * Reply to the points history request: one page of credits and debits.
 */
public class MyPointsHistoryApiResponseModel {
    public int status;
    public String message;
    public ArrayList<MyPointsHistoryDataBean> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<MyPointsHistoryDataBean> getData() {
        return data;
    }

    public static class MyPointsHistoryDataBean {
        public String type;
        public String points;
        public String description;
        public String created_at;
    }
}
