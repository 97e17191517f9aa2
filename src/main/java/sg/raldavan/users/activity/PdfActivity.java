package sg.raldavan.users.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.databinding.PdfActivityBinding;
import sg.raldavan.users.utils.ConnectionDetector;

/**
 * Shows the PDF whose address arrives in the "document" extra (a corporate-catering menu). An
 * Android web view cannot draw a PDF itself, so the page is the embedded document viewer on that
 * address; the bar shows the loading progress.
 */
public class PdfActivity extends BaseActivity {

    final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PdfActivityBinding binding = PdfActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sendAnylaticToFacebook(this, "WhyQ Android Corporate Menu");
        boolean online = ConnectionDetector.isConnectingToInternet(this);
        binding.noInternetLayout.setVisibility(online ? View.GONE : View.VISIBLE);
        binding.contentLayout.setVisibility(online ? View.VISIBLE : View.GONE);
        binding.webView1.getSettings().setJavaScriptEnabled(true);
        binding.webView1.setWebViewClient(new MyWebViewClient(binding.webView1, TAG));
        binding.webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                binding.progressBar1.setProgress(progress);
                binding.progressBar1.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String document = getIntent().getStringExtra("document");
        if (online && document != null)
            binding.webView1.loadUrl(MyApplication.host("https://docs.google.com/gview?embedded=true&url=") + Uri.encode(document));
    }
}
