package sg.raldavan.users.model;

/**
 * A cuisine of a stall as the server sends it; its title is what the stall lists show.
 */
public class Cuisines {
    public String id = "";
    public String title = "";
}
