/*
 * One slide: a Drawable image starting null, plus title and description starting empty.
 */
package sg.raldavan.users.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class HowItWorksSlideModel implements Serializable{
    public Drawable image;
    public String title = "";
    public String description = "";
}
