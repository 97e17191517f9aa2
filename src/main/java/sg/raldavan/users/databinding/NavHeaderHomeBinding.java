/*
 * Binds the nav_header_home layout. bind looks up four required child views by ID and uses the
 * LinearLayout root itself as the fifth, then the private constructor stores them. Both inflate
 * overloads end in bind, so every instance comes from a root that passed all four lookups and the
 * root cast.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

/**
 * A view binding for "nav_header_home" layout.
 */
public final class NavHeaderHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as linearLayoutNavHeader, so both give the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Android Control: ImageView instance
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout linearLayoutNavHeader;

  /**
   * Android Control: MaterialButton instance
   */
  @NonNull
  public final MaterialButton txtChangeLocation;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtEmail;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtName;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup returned a
   * view.
   */
  private NavHeaderHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayoutNavHeader, @NonNull MaterialButton txtChangeLocation,
      @NonNull TextView txtEmail, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayoutNavHeader = linearLayoutNavHeader;
    this.txtChangeLocation = txtChangeLocation;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the new root rather than parent, while
   * parent still supplies LayoutParams. When attachToParent is true the root is added afterwards,
   * which needs a non-null parent.
   */
  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup here because this view is the root. The cast runs only after imageView is found,
      // so a root that is not a LinearLayout throws ClassCastException at this point instead of
      // the missing-view error.
      LinearLayout linearLayoutNavHeader = (LinearLayout) rootView;

      id = R.id.txt_change_location;
      MaterialButton txtChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeLocation == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new NavHeaderHomeBinding((LinearLayout) rootView, imageView, linearLayoutNavHeader,
          txtChangeLocation, txtEmail, txtName);
    }
    // Reports the first ID in lookup order that was absent. For example, if imageView and
    // txt_change_location are present but txt_email is missing, the message names txt_email and
    // txt_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
