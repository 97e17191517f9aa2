package sg.raldavan.users.user_define;

/**
 * Footer tab a screen belongs to; the name also serves as a fragment tag.
 */
public enum TabType {
    HOME, SEARCH, ORDERLIST, CART, NONE
}
