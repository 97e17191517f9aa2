/*
 * Holds one building entry. Every value, coordinates and distance included, is kept as text, so a
 * caller needing numbers must parse it. Each field stays null until its setter runs; the class
 * itself checks and computes nothing.
 */
package sg.raldavan.users.model;

/**
 * A nearby building from the building-list reply, filled field by field from its JSON keys.
 */
public class LocationModel {
    private String id;
    private String label;
    private String name;
    /**
     * Latitude and longitude are both text and must be parsed before any map or distance use.
     */
    private String latitude;
    private String longitude;
    /**
     * A text flag, not a boolean, so it must be compared as a string.
     */
    private String is_residential;
    /**
     * Unit, floor and block are text, so leading zeros and letters in them are kept as given.
     */
    private String unit_no;
    private String floor_no;
    private String block_no;
    private String postal_code;
    /**
     * Distance is stored as given; this class does not compute it from the coordinates.
     */
    private String distance;
    private String image_path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIs_residential() {
        return is_residential;
    }

    public void setIs_residential(String is_residential) {
        this.is_residential = is_residential;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getFloor_no() {
        return floor_no;
    }

    public void setFloor_no(String floor_no) {
        this.floor_no = floor_no;
    }

    public String getBlock_no() {
        return block_no;
    }

    public void setBlock_no(String block_no) {
        this.block_no = block_no;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
