package sg.raldavan.users.activity;

import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import sg.raldavan.users.R;
import sg.raldavan.users.databinding.ActivityDbswebViewBinding;
import sg.raldavan.users.utils.CommonFunctions;

/**
 * The card issuer's check (3-D Secure) for an order or subscription already placed with a card
 * token: the "redirect" page in a web view. The server ends it on its appCallback address, as for
 * DBS cards: success=1 (with order_id) returns RESULT_OK and, for an order, opens the order-placed
 * screen; error=1 or redirectBack=1 returns RESULT_CANCELED with the server's message.
 */
public class StripeCheckoutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDbswebViewBinding binding = ActivityDbswebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sendAnylaticToFacebook(this, "WhyQ Android Card Payment");
        boolean isSubscription = getIntent().getBooleanExtra("isSubscription", false);
        binding.noInternetLayout.setVisibility(View.GONE);
        binding.webView1.getSettings().setJavaScriptEnabled(true);
        binding.webView1.getSettings().setDomStorageEnabled(true);
        binding.webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                UrlQuerySanitizer query = new UrlQuerySanitizer(url);
                if (url.contains("appCallback?success=1")) {
                    Toast.makeText(StripeCheckoutActivity.this, R.string.your_order_placed_successfully, Toast.LENGTH_SHORT).show();
                    if (!isSubscription)
                        CommonFunctions.goToOrderPlaceScreen(StripeCheckoutActivity.this, query.getValue("order_id"), false, "", "", true);
                    setResult(RESULT_OK);
                    finish();
                } else if (url.contains("appCallback?error=1") || url.contains("appCallback?redirectBack=1")) {
                    String message = query.getValue("msg");
                    if (message != null)
                        Toast.makeText(StripeCheckoutActivity.this, message.replace("+", " ").replace("_", " "), Toast.LENGTH_LONG).show();
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        binding.webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                binding.progressBar1.setProgress(progress);
                binding.progressBar1.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        binding.webView1.loadUrl(getIntent().getStringExtra("redirect"));
    }
}
