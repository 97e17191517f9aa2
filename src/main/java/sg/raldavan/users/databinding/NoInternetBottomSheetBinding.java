/*
 * Binds the no_internet_bottom_sheet layout, whose RelativeLayout root must contain one required
 * view, txt_retry. Both inflate overloads pass their new root to bind, which looks the view up and
 * constructs the binding.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

/**
 * A view binding for "no_internet_bottom_sheet" layout.
 */
public final class NoInternetBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtRetry;

  private NoInternetBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.txtRetry = txtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the new root, not parent, is returned. If attachToParent is true, the
   * root is then added by addView, which needs a non-null parent.
   */
  @NonNull
  public static NoInternetBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_internet_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      id = R.id.txt_retry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      // Reached only when txtRetry was found. A root that is not a RelativeLayout fails this cast
      // with ClassCastException.
      return new NoInternetBottomSheetBinding((RelativeLayout) rootView, txtRetry);
    }
    // With a single lookup, id here is always R.id.txt_retry, whose resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
