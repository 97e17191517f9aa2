/*
 * title starts empty, image at 0 and isSelected false; not Serializable.
 */
package sg.raldavan.users.model;

public class MyAddressLabelModel {
    public String title = "";
    public int image;
    public boolean isSelected = false;
}
