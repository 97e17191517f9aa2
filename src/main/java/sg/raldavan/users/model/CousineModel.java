/*
 * id and title start null; new_icon and image start empty.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class CousineModel implements Serializable{
    public String id;
    public String title;
    public String new_icon = "";
    public String image = "";
}
