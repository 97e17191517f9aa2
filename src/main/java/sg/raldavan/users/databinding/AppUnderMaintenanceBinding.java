/*
 * Binds the app_under_maintenance layout to an object holding its LinearLayout root and one
 * ImageView found by id. Both inflate overloads pass their newly inflated root to bind. bind
 * either returns a complete object or throws, so callers never get one with a null field.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class AppUnderMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAppMaintenance;

  private AppUnderMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAppMaintenance) {
    this.rootView = rootView;
    this.imgAppMaintenance = imgAppMaintenance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUnderMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUnderMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout parameters. Adding the root to parent is
    // done separately, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_under_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUnderMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_app_maintenance;
      ImageView imgAppMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (imgAppMaintenance == null) {
        break missingId;
      }

      // Reached only when img_app_maintenance was found under the root. The cast then also
      // requires the root itself to be a LinearLayout.
      return new AppUnderMaintenanceBinding((LinearLayout) rootView, imgAppMaintenance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
