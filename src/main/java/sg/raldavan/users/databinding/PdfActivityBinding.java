/*
 * Binds the pdf_activity layout. bind uses the LinearLayout root itself as activityDbswebView,
 * then looks up four required views by ID, among them a WebView and a ProgressBar, and passes them
 * to the private constructor. Both inflate overloads end in bind, so a layout missing any of those
 * IDs yields no instance.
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

/**
 * A view binding for "pdf_activity" layout.
 */
public final class PdfActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as activityDbswebView, so both give the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout activityDbswebView;

  /**
   * Android Control: FrameLayout instance
   */
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Android Control: FrameLayout instance
   */
  @NonNull
  public final FrameLayout noInternetLayout;

  /**
   * Android Control: ProgressBar instance
   */
  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Android Control: WebView instance
   */
  @NonNull
  public final WebView webView1;

  /**
   * Private, so bind is the only caller, and only once every lookup has returned a view.
   */
  private PdfActivityBinding(@NonNull LinearLayout rootView,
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
  public static PdfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the new root, not parent, which bind
   * needs. When attachToParent is true the root is added by addView, which requires a non-null
   * parent.
   */
  @NonNull
  public static PdfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfActivityBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      // The root fills activityDbswebView. This cast runs before any lookup, so a root that is not
      // a LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout activityDbswebView = (LinearLayout) rootView;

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

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      return new PdfActivityBinding((LinearLayout) rootView, activityDbswebView, contentLayout,
          noInternetLayout, progressBar1, webView1);
    }
    // Names the first absent ID. For example, if content_layout and no_internet_layout exist but
    // progressBar1 does not, id is left at R.id.progressBar1 and webView1 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
