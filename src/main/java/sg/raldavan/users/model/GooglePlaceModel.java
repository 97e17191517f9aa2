package sg.raldavan.users.model;

/**
 * One place suggestion from the autocomplete search: its place id and the text shown for it.
 */
public class GooglePlaceModel {
    private String placeId;
    private String title;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
