package sg.raldavan.users.user_define;

/**
 * Whether the address screen serves a fresh order or a reorder.
 */
public enum OrderType {
    NewOrder, Reorder
}
