/*
 * Converts a JSON array into InfoFoodMenu objects with Gson. It also animates an item view into
 * the cart area and then updates HomeActivity's cart counter. The two methods share no state.
 */
package sg.raldavan.users.parser;

import android.animation.Animator;
import android.app.Activity;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.utils.CircleAnimationUtil;

public class WhyQPicksParser {

    /**
     * The passed list is neither read nor filled. The parameter is reassigned to the list Gson
     * builds, so callers must use the return value.
     */
    public ArrayList<InfoFoodMenu> parseWhyqPicksResponse(JSONArray responseJSONArray, ArrayList<InfoFoodMenu> arrayList) {

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson creates
        // InfoFoodMenu objects.
        Type type = new TypeToken<ArrayList<InfoFoodMenu>>() {
        }.getType();
        arrayList = gson.fromJson(responseJSONArray.toString(), type);

        return arrayList;
    }

    public void makeFlyAnimation(ImageView targetView, final Activity mActivity, final int cartCount) {

        ConstraintLayout destView = (ConstraintLayout) mActivity.findViewById(R.id.cart_layout);

        // Animates the view into the cart and refreshes the counter once it lands
        new CircleAnimationUtil().attachActivity(mActivity).setTargetView(targetView).setMoveDuration(500).
                setDestView(destView).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // The counter update runs only when the 500 ms move ends, and the cast requires
            // mActivity to be a HomeActivity.
            @Override
            public void onAnimationEnd(Animator animator) {
                ((HomeActivity) mActivity).updateCartCounter(cartCount);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).startAnimation();

    }

}
