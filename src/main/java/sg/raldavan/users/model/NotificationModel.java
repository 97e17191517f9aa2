/*
 * Holds one notification's id, title, detail text and image address, all as text that stays null
 * until set.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

/**
 * One notification; Serializable because it is passed to the detail screen in a Bundle.
 */
public class NotificationModel implements Serializable {
    /**
     * Passing it in a Bundle needs every field to be serializable, so any new field must be
     * serializable too.
     */
    private String id;
    private String title;
    private String detail_desc;
    private String detail_image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public String getDetail_image() {
        return detail_image;
    }

    public void setDetail_image(String detail_image) {
        this.detail_image = detail_image;
    }
}
