/*
 * One catering menu entry read by Gson; absent JSON keys leave fields as empty strings.
 */
package sg.raldavan.users.corporate;

public class CorporateListModel {
    public String title = "";
    public String price = "";
    public String budget_per_meal = "";
    public String description = "";
    public String image = "";
    public String document = "";
}
