package sg.raldavan.users.marketplace;

import sg.raldavan.users.fragment.FoodMenuItemFragment;

/**
 * One vendor page of FoodFolksFragment: the menu list of FoodMenuItemFragment, built from the
 * page's "data", "tags" and notes arguments.
 */
public class FoodFolksItemFragment extends FoodMenuItemFragment {
}
