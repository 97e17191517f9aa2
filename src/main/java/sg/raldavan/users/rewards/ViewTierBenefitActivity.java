package sg.raldavan.users.rewards;

import android.os.Bundle;

import sg.raldavan.users.activity.WebViewActivity;

/**
 * Tier benefits: the page at the "tierBenefitLink" extra, shown in the web view screen.
 */
public class ViewTierBenefitActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("staticLink", getIntent().getStringExtra("tierBenefitLink"));
        super.onCreate(savedInstanceState);
    }
}
