/*
 * Shows the page named by the intent extra "redirect" in a WebView, placed behind a connectivity
 * check with a retry link. The WebView is set up and loaded only once a connection is found; each
 * retry repeats the check and, if connected, the setup and load. PQClient keeps ordinary links
 * inside the view, hands mailto and tel links to other apps, and hides the page element with id
 * "android-app" after every page finishes. Back and the toolbar Up button both ask for
 * confirmation before the screen closes.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import sg.raldavan.users.R;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;

public class StaticPages extends BaseActivity {
    final String TAG = getClass().getName();
    Activity mActivity;
    Context mContext;
    WebView webView;
    ProgressBar progressBar;

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden and the Up arrow is shown; pressing it is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        sendAnylaticToFacebook(this, "WhyQ Android StaticPage");
        setContentView(R.layout.activity_dbsweb_view);
        setToolbar();
        setNoInternetLogic();
    }


    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout = (FrameLayout) findViewById(R.id.no_internet_layout);
        final FrameLayout content_layout = (FrameLayout) findViewById(R.id.content_layout);

        TextView txt_retry = (TextView) findViewById(R.id.txt_retry);
        // OR keeps the existing paint flags and only adds underlining.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkInternet(no_internet_layout, content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout, content_layout);
            }
        });
    }

    private void checkInternet(FrameLayout no_internet_layout, FrameLayout content_layout) {
        // Each retry while connected runs initalize again, so the page is reloaded.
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

        // The caller must supply extras with a "redirect" URL.
        String redirect = getIntent().getExtras().getString("redirect");

        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setDomStorageEnabled(true);
        // Combined with overview mode and a wide viewport, the page opens zoomed out to fit the
        // screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // The cache is bypassed, so every load fetches from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // KitKat and later use a hardware layer, Honeycomb up to KitKat a software layer, and
        // older releases keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        makeURL(redirect);
    }


    private void makeURL(String redirect) {
        try {
            // The client is attached before loadUrl, so the first page already gets the link
            // handling and the element hiding.
            webView.setWebViewClient(new PQClient());
            webView.loadUrl(redirect);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // For example, progress 40 makes the bar visible and sets it to 40; progress
                    // 100 hides it again.
                    if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class PQClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // contains, not startsWith, so a mailto: anywhere in the URL is sent to a mail app.
            if (url.contains("mailto:")) {
                try {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            // Returning true stops the WebView's own handling; ordinary URLs are loaded by the
            // explicit loadUrl above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page, so each new page has its "android-app" element hidden; a page
            // without that element is left as it is.
            webView.loadUrl("javascript:(function(){ document.getElementById('android-app').style.display='none';})()");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through the same exit confirmation as the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only the OK button finishes the activity; the other button just closes the dialog, so
        // Back never closes the screen directly.
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),
                getString(R.string.do_you_want_to_exit), getString(R.string.txt_ok), getString(R.string.dismiss), false, true, new DialogCallBackYesNo() {
            @Override
            public void onYesClicked() {
                finish();
            }

            @Override
            public void onNoClicked() {

            }
        });
    }
}
