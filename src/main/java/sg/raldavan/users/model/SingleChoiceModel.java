/*
 * Pairs one title with a selected flag that starts false, and can be serialized.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class SingleChoiceModel implements Serializable {
    public String title="";
    public boolean isSelected=false;
}
