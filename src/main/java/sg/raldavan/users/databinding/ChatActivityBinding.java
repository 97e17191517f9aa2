/*
 * Binds a chat_activity tree whose root LinearLayout is also exposed as activityDbswebView,
 * alongside two FrameLayouts and a WebView found by id. bind casts the root first and then checks
 * each child in turn. It throws with the resource name of the first child that is absent.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind assigns the cast root to it rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout activityDbswebView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final WebView webView1;

  private ChatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDbswebView, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout noInternetLayout, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.activityDbswebView = activityDbswebView;
    this.contentLayout = contentLayout;
    this.noInternetLayout = noInternetLayout;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. attachToParent must be false when parent is null,
    // because addView is called on parent directly.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of any missing-view error.
      LinearLayout activityDbswebView = (LinearLayout) rootView;

      // The lookup order is content_layout, then no_internet_layout, then webView1. That order
      // decides which id is named when more than one is absent.
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      return new ChatActivityBinding((LinearLayout) rootView, activityDbswebView, contentLayout,
          noInternetLayout, webView1);
    }
    // Example: if only webView1 is missing, the first two lookups succeed and id still holds
    // R.id.webView1, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
