package sg.raldavan.users.user_define;

/**
 * Section shown in the custom filter dialog.
 */
public enum FilterTab {
    Cuisine, Dietry
}
