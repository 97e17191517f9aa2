/*
 * Binds the list_item_time_slot layout, giving typed final references to its root, which doubles
 * as a named field, and to five child views. bind casts the root, resolves the child ids in a
 * fixed order, and constructs the binding only when every lookup succeeds. The first absent id
 * ends in a NullPointerException that names it. inflate creates the view tree and always delegates
 * to bind, and the private constructor makes bind the only way to get an instance.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ListItemTimeSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  /**
   * The guideline is looked up and null-checked like any other child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textViewDeliveryFee;

  @NonNull
  public final TextView textViewOrderBy;

  @NonNull
  public final TextView textViewPickUpBy;

  private ListItemTimeSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull Guideline guideline3,
      @NonNull RadioButton radioButton, @NonNull TextView textViewDeliveryFee,
      @NonNull TextView textViewOrderBy, @NonNull TextView textViewPickUpBy) {
    this.rootView = rootView;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.guideline3 = guideline3;
    this.radioButton = radioButton;
    this.textViewDeliveryFee = textViewDeliveryFee;
    this.textViewOrderBy = textViewOrderBy;
    this.textViewPickUpBy = textViewPickUpBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; in this case the inflater does not turn the root's layout
    // attributes into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which bind can cast.
    View root = inflater.inflate(R.layout.list_item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimeSlotBinding bind(@NonNull View rootView) {
    // The root view itself is the constraintLayoutRoot view.
    ConstraintLayout constraintLayoutRoot = (ConstraintLayout) rootView;

    int id;
    // For example, with textViewDeliveryFee absent, guideline3 and radioButton are found and id is
    // set to R.id.textViewDeliveryFee. The break then skips the remaining two lookups and the
    // return.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryFee;
      TextView textViewDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryFee == null) {
        break missingId;
      }

      id = R.id.textViewOrderBy;
      TextView textViewOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderBy == null) {
        break missingId;
      }

      id = R.id.textViewPickUpBy;
      TextView textViewPickUpBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickUpBy == null) {
        break missingId;
      }

      return new ListItemTimeSlotBinding((ConstraintLayout) rootView, constraintLayoutRoot,
          guideline3, radioButton, textViewDeliveryFee, textViewOrderBy, textViewPickUpBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
