package sg.raldavan.users.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import sg.raldavan.users.utils.Logs;

/**
 * Keeps every link of the page inside the given web view and logs each address under the
 * caller's tag.
 */
public class MyWebViewClient extends WebViewClient {
    private final WebView webView;
    private final String TAG;

    public MyWebViewClient(WebView webView, String TAG) {
        this.webView = webView;
        this.TAG = TAG;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logs.d(TAG, "url==" + url);
        webView.loadUrl(url);
        return true;
    }
}
