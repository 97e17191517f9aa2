package sg.raldavan.users.store;

import android.content.Context;

import java.util.ArrayList;

import sg.raldavan.users.R;

/**
 * The horizontal nearby/featured strips of StoreFragment: StoreAdapter with the popular cell.
 */
public class StorePopularAadapter extends StoreAdapter {

    public StorePopularAadapter(Context context, ArrayList<StoreModel> list, boolean showFooter, StoreFragment fragment) {
        super(context, list, showFooter, fragment);
        itemLayout = R.layout.cell_store_popular;
    }
}
