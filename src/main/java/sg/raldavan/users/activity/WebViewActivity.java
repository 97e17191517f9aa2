/*
 * Shows the web page whose address arrives in the launching intent's "staticLink" extra, inside a
 * WebView with a progress bar and a toolbar back button. When the device is online, the offline
 * panel is hidden and initalize sets up the WebView, then makeURL attaches the clients and loads
 * the link. When offline, only the offline panel shows, and its retry text repeats the same check.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.ConnectionDetector;

public class WebViewActivity extends BaseActivity {



    /**
     * Found in initalize rather than onCreate, so both stay null until a connectivity check
     * succeeds.
     */
    WebView webView;
    ProgressBar progressBar;

    Context mContext;
    Activity mActivity;
    final String TAG = getClass().getName();

    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the title and turns the home icon into an up arrow, whose click arrives in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity=this;
        sendAnylaticToFacebook(this, "WhyQ Android Webview");
        // The layout must be set before setNoInternetLogic and setToolbar, because both look up
        // views in it.
        setContentView(R.layout.webview_activity);
        setNoInternetLogic();
        setToolbar();
    }

    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout = (FrameLayout) findViewById(R.id.no_internet_layout);
        final FrameLayout content_layout = (FrameLayout) findViewById(R.id.content_layout);
        final TextView txtRetry = (TextView) findViewById(R.id.txt_retry);
        txtRetry.setPaintFlags(txtRetry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        txtRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    /**
     * Swaps which of the two panels is visible. Each successful check, including one from retry,
     * calls initalize again, which reads the link again and reloads it.
     */
    private void checkInternet(FrameLayout no_internet_layout, FrameLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void initalize() {
        String staticLink = getIntent().getExtras().getString("staticLink");

        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setInitialScale(1);
        // Overview mode with a wide viewport lays the page out at its own width and starts it
        // zoomed out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Pinch zoom stays on through the built-in controls, but their on-screen buttons are
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Uses a hardware layer from KitKat on and a software layer from Honeycomb up to before
        // KitKat. Below Honeycomb, no layer type is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        makeURL(staticLink);
    }

    private void makeURL(String link) {
        try {
            webView.setWebViewClient(new MyWebViewClient(webView, TAG));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Shows the bar again if a new load starts after an earlier one hid it. For
                    // example, progress 30 with a hidden bar makes it visible at 30, and 100 hides
                    // it.
                    if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(ProgressBar.GONE);
                    }

                }
            });
            webView.loadUrl(link);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back key, and the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

}
