/*
 * Gives typed access to the views of the activity_dbsweb_view layout. inflate builds the view tree
 * and passes its root to bind. bind casts the root to LinearLayout and looks up four required
 * children: two frame layouts, a progress bar and a web view. If any child is absent, bind throws
 * NullPointerException, so every field of a returned binding is non-null.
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

public final class ActivityDbswebViewBinding implements ViewBinding {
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

  private ActivityDbswebViewBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDbswebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbswebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The view is added
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_dbsweb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbswebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the outer LinearLayout, so this field and rootView are the same object.
      // A root of another type throws ClassCastException before any lookup runs.
      LinearLayout activityDbswebView = (LinearLayout) rootView;

      // Children are looked up in field order. The first one missing breaks out of the block, so
      // later ids are never checked and id names that first missing view.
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

      return new ActivityDbswebViewBinding((LinearLayout) rootView, activityDbswebView,
          contentLayout, noInternetLayout, progressBar1, webView1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
