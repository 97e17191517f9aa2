/*
 * Wraps the views of the webview_activity layout so callers reach them through typed fields
 * instead of repeated id lookups. Callers either inflate the layout through one of the inflate
 * methods or pass an existing root to bind. bind finds each required child by id and builds the
 * object only when all of them exist. Otherwise it throws and names the first id it could not
 * find.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class WebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityDbswebView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final WebView webView1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever left
   * null.
   */
  private WebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDbswebView, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout noInternetLayout, @NonNull ProgressBar progressBar1,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.activityDbswebView = activityDbswebView;
    this.contentLayout = contentLayout;
    this.noInternetLayout = noInternetLayout;
    this.progressBar1 = progressBar1;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind expects; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // No lookup is needed here because the root itself serves as this field, so the layout's top
      // element must be a LinearLayout or this cast throws ClassCastException.
      LinearLayout activityDbswebView = (LinearLayout) rootView;

      id = R.id.content_layout;
      // findChildViewById searches the descendants of rootView, and a null result means the layout
      // has no such view; the break then skips the return and goes to the error below.
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.no_internet_layout);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar1);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView1);
      if (webView1 == null) {
        break missingId;
      }

      return new WebviewActivityBinding((LinearLayout) rootView, activityDbswebView, contentLayout,
          noInternetLayout, progressBar1, webView1);
    }
    // This is reached only through a break, while id still holds the failed lookup. For example,
    // if progressBar1 is null, the message carries the resource name of R.id.progressBar1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
