/*
 * Checks the connection once, on create, and shows either the web content or the no-internet
 * layout; if the connection returns later, nothing reloads. The web view runs with JavaScript and
 * DOM storage on, and MyWebViewClient keeps every followed link inside it.
 */
package sg.raldavan.users.activity;

import android.os.Bundle;
import android.view.View;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.databinding.ChatActivityBinding;
import sg.raldavan.users.utils.ConnectionDetector;

/**
 * Support chat: the chat page (CHAT_URL followed by the user's access token) in a web view, or
 * the no-internet screen while offline.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Class name, passed to MyWebViewClient as the tag for each logged address.
     */
    final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatActivityBinding binding = ChatActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sendAnylaticToFacebook(this, "WhyQ Android Chat");
        boolean online = ConnectionDetector.isConnectingToInternet(this);
        binding.noInternetLayout.setVisibility(online ? View.GONE : View.VISIBLE);
        binding.contentLayout.setVisibility(online ? View.VISIBLE : View.GONE);
        binding.webView1.getSettings().setJavaScriptEnabled(true);
        binding.webView1.getSettings().setDomStorageEnabled(true);
        binding.webView1.setWebViewClient(new MyWebViewClient(binding.webView1, TAG));
        // When offline nothing is loaded, so the hidden web view stays blank.
        if (online)
            binding.webView1.loadUrl(MyApplication.CHAT_URL + AppData.getString(this, "access_token"));
    }
}
