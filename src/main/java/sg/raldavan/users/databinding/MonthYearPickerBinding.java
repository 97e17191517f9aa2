/*
 * Binds the month_year_picker layout, exposing two number pickers and the LinearLayout that
 * contains them as typed final fields. bind resolves the month id, takes the root itself as the
 * pickers container, and then resolves the year id. It returns a binding only when both pickers
 * exist; otherwise it throws with the missing id's name.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class MonthYearPickerBinding implements ViewBinding {
  /**
   * The same object as pickers; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker month;

  @NonNull
  public final LinearLayout pickers;

  @NonNull
  public final NumberPicker year;

  /**
   * Private so that bind is the only way to construct an instance, and rootView and pickers always
   * arrive as the same view.
   */
  private MonthYearPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker month,
      @NonNull LinearLayout pickers, @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.month = month;
    this.pickers = pickers;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The month lookup comes before the pickers cast below, so a missing month id is reported
      // even when the root is not a LinearLayout.
      id = R.id.month;
      NumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The root view itself is the pickers view.
      LinearLayout pickers = (LinearLayout) rootView;

      id = R.id.year;
      NumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // This cast cannot fail once the pickers cast above has succeeded, since both act on the
      // same view.
      return new MonthYearPickerBinding((LinearLayout) rootView, month, pickers, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
