/*
 * Gives typed access to the activity_pay_using_paylah layout, whose root is a LinearLayout, and
 * two of its children. inflate passes the new tree to bind, which looks up progress_bar_layout and
 * txt_status and fails on the first one missing.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ActivityPayUsingPaylahBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout activityPayUsingPaylah;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final TextView txtStatus;

  private ActivityPayUsingPaylahBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPayUsingPaylah, @NonNull LinearLayout progressBarLayout,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.activityPayUsingPaylah = activityPayUsingPaylah;
    this.progressBarLayout = progressBarLayout;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayUsingPaylahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayUsingPaylahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the addView below attaches it only
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_pay_using_paylah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayUsingPaylahBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // The root is cast here before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if both children exist; no id is needed because the root is not
      // searched for.
      LinearLayout activityPayUsingPaylah = (LinearLayout) rootView;

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ActivityPayUsingPaylahBinding((LinearLayout) rootView, activityPayUsingPaylah,
          progressBarLayout, txtStatus);
    }
    // id is read only after a break, and each break follows an assignment to id, so it names
    // progress_bar_layout or txt_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
