package sg.raldavan.users.store;

/**
 * One store of the store lists, filled by Gson from the reply; fields are named as its JSON keys.
 * is_shiok 1 means the store is ordered from inside the app, otherwise its web page is opened.
 */
public class StoreModel {
    public String id = "";
    public String food_court_id = "";
    public String name = "";
    public String address = "";
    public String stall_img_url = "";
    public String stall_main_url = "";
    public String stall_url = "";
    public int is_shiok;
}
