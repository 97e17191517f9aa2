package sg.raldavan.users.rewards;

import android.os.Bundle;

import sg.raldavan.users.activity.WebViewActivity;
import sg.raldavan.users.database.AppData;

/**
 * Rewards FAQ: the page at the "rewards_faq_link" saved from the site settings, shown in the web
 * view screen.
 */
public class MyPointsFaqActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("staticLink", AppData.getString(this, "rewards_faq_link"));
        super.onCreate(savedInstanceState);
    }
}
