/*
 * Binds the cell_track_order_steps layout, a LinearLayout root with one required text view, and
 * exposes that text view as stepName. inflate builds the tree and calls bind, which throws naming
 * step_name if it is absent.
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

public final class CellTrackOrderStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stepName;

  private CellTrackOrderStepsBinding(@NonNull LinearLayout rootView, @NonNull TextView stepName) {
    this.rootView = rootView;
    this.stepName = stepName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTrackOrderStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTrackOrderStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, then added by hand
    // only when requested. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cell_track_order_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTrackOrderStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.step_name;
      TextView stepName = ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      // The cast to LinearLayout follows the lookup, so a missing step_name is reported before a
      // wrong root type.
      return new CellTrackOrderStepsBinding((LinearLayout) rootView, stepName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
