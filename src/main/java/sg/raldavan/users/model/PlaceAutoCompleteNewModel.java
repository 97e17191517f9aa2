/*
 * Holds one place entry's primary text, secondary text and id, all starting empty.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class PlaceAutoCompleteNewModel implements Serializable {
    public String primaryText="";
    public String SecondaryText="";
    public String placeId="";
}
