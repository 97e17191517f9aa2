/*
 * Binds the header_building_name layout, a LinearLayout root with one required TextView under id
 * txt_build_name. Callers obtain an instance either from inflate, which inflates, optionally
 * attaches and then calls bind, or from bind on an existing root. Either way txtBuildName is set
 * once and is never null.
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

public final class HeaderBuildingNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBuildName;

  private HeaderBuildingNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBuildName) {
    this.rootView = rootView;
    this.txtBuildName = txtBuildName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBuildingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBuildingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind sees the LinearLayout root rather than the parent.
    // Passing attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.header_building_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBuildingNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txt_build_name;
      TextView txtBuildName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuildName == null) {
        break missingId;
      }

      return new HeaderBuildingNameBinding((LinearLayout) rootView, txtBuildName);
    }
    // Only the txt_build_name lookup can break to this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
