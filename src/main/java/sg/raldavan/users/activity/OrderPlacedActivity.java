/*
 * Shows an order-confirmation screen for five seconds, then replaces the whole task with
 * HomeActivity. The order id, reward-point strings and three flags taken from the launching intent
 * are copied onto the new intent. A Runnable posted to a Handler does the hand-off, and onDestroy
 * removes it so leaving early starts nothing.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.Constant;

public class OrderPlacedActivity extends AppCompatActivity {
    Activity mActivity;
    Context mContext;
    Handler handler;
    Runnable runnable;
    /**
     * Delay in milliseconds before moving on to the home screen.
     */
    private static final int SPLASH_DURATION = 5000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed);

        mActivity = this;
        mContext = this;
        boolean isShowMyOrder = getIntent().getBooleanExtra("isShowMyOrder", false);
        boolean isFromReward = getIntent().getBooleanExtra("isFromReward", false);
        boolean isPublicId = getIntent().getBooleanExtra("isPublicId", false);
        String orderId = getIntent().getStringExtra("orderId");
        String dbs_reward_points_used = getIntent().getStringExtra("dbs_reward_points_used");
        String dbs_reward_remaining_points = getIntent().getStringExtra("dbs_reward_remaining_points");

        handler = new Handler();
        // The intent values are captured as effectively final locals so the Runnable can read them
        // when it runs.
        runnable = new Runnable() {
            public void run() {
                openLocationPickerScreen(isShowMyOrder,isFromReward,orderId,dbs_reward_points_used,dbs_reward_remaining_points,isPublicId);
            }
        };
        handler.postDelayed(runnable, SPLASH_DURATION); //5 seconds
    }

    @Override
    protected void onDestroy() {
        // Removing the pending Runnable keeps HomeActivity from being started after this screen is
        // closed.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    void openLocationPickerScreen(boolean isShowMyOrder,boolean isFromReward, String orderId, String dbs_reward_points_used, String dbs_reward_remaining_points, boolean isPublicId){

        // makeRestartActivityTask starts HomeActivity as the root of a new, cleared task, so back
        // does not return here.
        final Intent intent = Intent.makeRestartActivityTask(new Intent(mActivity, HomeActivity.class).getComponent());
        intent.putExtra("isShowMyOrder", isShowMyOrder);
        intent.putExtra("isFromReward", isFromReward);

        // Only users who are not special get the TRACK_ORDER_FRAGMENT action.
        if (!Constant.checkIsSpecialUser(mContext)) {
            intent.setAction("TRACK_ORDER_FRAGMENT");
        }
        intent.putExtra("orderId", orderId);
        intent.putExtra("dbs_reward_points_used", dbs_reward_points_used);
        intent.putExtra("dbs_reward_remaining_points", dbs_reward_remaining_points);
        intent.putExtra("isPublicId", isPublicId);
        startActivity(intent);
    }
}
