/*
 * Gives typed access to the views of the bottomsheet_time_slot layout through one object. inflate
 * builds the tree from that layout resource and passes its root to bind. bind resolves sixteen
 * child ids in sequence and stops with an exception at the first one it cannot find; otherwise it
 * hands all of them, with the ConstraintLayout root, to the private constructor. Callers therefore
 * either get a binding whose every field is non-null or get no binding at all.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

/**
 * Implements ViewBinding; the root is the only private field and is exposed through getRoot.
 */
public final class BottomsheetTimeSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are View subclasses from ConstraintLayout, so bind finds them by id like
   * any other child.
   */
  @NonNull
  public final Barrier barrier13;

  @NonNull
  public final Barrier barrier14;

  @NonNull
  public final MaterialButton buttonProceedNow;

  @NonNull
  public final ConstraintLayout constraintLayoutContent;

  @NonNull
  public final Guideline guideline4;

  /**
   * radioButtonToday and radioButtonTomorrow are exposed separately from radioGroupTodayTomorrow;
   * bind finds each one by its own id under the root, not through the group.
   */
  @NonNull
  public final RadioButton radioButtonToday;

  @NonNull
  public final RadioButton radioButtonTomorrow;

  @NonNull
  public final RadioGroup radioGroupTodayTomorrow;

  @NonNull
  public final RecyclerView recyclerViewTimeSlot;

  @NonNull
  public final TextView textViewDeliveryTimeLabel;

  @NonNull
  public final TextView textViewLunchLabel;

  @NonNull
  public final TextView textViewPickDateDay;

  @NonNull
  public final TextView textViewSelectOrderByLabel;

  @NonNull
  public final TextView textViewToday;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  /**
   * Only bind calls this, and only after every argument was found, so no null check is repeated
   * here.
   */
  private BottomsheetTimeSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier13, @NonNull Barrier barrier14, @NonNull MaterialButton buttonProceedNow,
      @NonNull ConstraintLayout constraintLayoutContent, @NonNull Guideline guideline4,
      @NonNull RadioButton radioButtonToday, @NonNull RadioButton radioButtonTomorrow,
      @NonNull RadioGroup radioGroupTodayTomorrow, @NonNull RecyclerView recyclerViewTimeSlot,
      @NonNull TextView textViewDeliveryTimeLabel, @NonNull TextView textViewLunchLabel,
      @NonNull TextView textViewPickDateDay, @NonNull TextView textViewSelectOrderByLabel,
      @NonNull TextView textViewToday, @NonNull View viewTop, @NonNull View viewTop2) {
    this.rootView = rootView;
    this.barrier13 = barrier13;
    this.barrier14 = barrier14;
    this.buttonProceedNow = buttonProceedNow;
    this.constraintLayoutContent = constraintLayoutContent;
    this.guideline4 = guideline4;
    this.radioButtonToday = radioButtonToday;
    this.radioButtonTomorrow = radioButtonTomorrow;
    this.radioGroupTodayTomorrow = radioGroupTodayTomorrow;
    this.recyclerViewTimeSlot = recyclerViewTimeSlot;
    this.textViewDeliveryTimeLabel = textViewDeliveryTimeLabel;
    this.textViewLunchLabel = textViewLunchLabel;
    this.textViewPickDateDay = textViewPickDateDay;
    this.textViewSelectOrderByLabel = textViewSelectOrderByLabel;
    this.textViewToday = textViewToday;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
  }

  /**
   * Returns the same ConstraintLayout that bind was given, narrowing the interface's View return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static BottomsheetTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static BottomsheetTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater's return value the inflated root; true would return
    // parent instead, and bind would then run against the container.
    View root = inflater.inflate(R.layout.bottomsheet_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a bottomsheet_time_slot view tree, because it is cast to
   * ConstraintLayout once the children are found.
   */
  @NonNull
  public static BottomsheetTimeSlotBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the block is left early it identifies the
    // missing view.
    int id;
    // Any null lookup breaks out of this labeled block to the exception below; only a complete set
    // of views reaches the return statement.
    missingId: {
      id = R.id.barrier13;
      Barrier barrier13 = ViewBindings.findChildViewById(rootView, id);
      if (barrier13 == null) {
        break missingId;
      }

      id = R.id.barrier14;
      Barrier barrier14 = ViewBindings.findChildViewById(rootView, id);
      if (barrier14 == null) {
        break missingId;
      }

      id = R.id.buttonProceedNow;
      MaterialButton buttonProceedNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonProceedNow == null) {
        break missingId;
      }

      id = R.id.constraintLayoutContent;
      ConstraintLayout constraintLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContent == null) {
        break missingId;
      }

      // The generic lookup result is assigned to Guideline, so a view of another class registered
      // under this id would raise a ClassCastException instead of breaking.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.radioButtonToday;
      RadioButton radioButtonToday = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonToday == null) {
        break missingId;
      }

      id = R.id.radioButtonTomorrow;
      RadioButton radioButtonTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTomorrow == null) {
        break missingId;
      }

      // Example: if barrier13 through radioButtonTomorrow are all found but this view is not, id
      // is R.id.radioGroupTodayTomorrow at the break, and the seven lookups after it never run.
      id = R.id.radioGroupTodayTomorrow;
      RadioGroup radioGroupTodayTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTodayTomorrow == null) {
        break missingId;
      }

      id = R.id.recyclerViewTimeSlot;
      RecyclerView recyclerViewTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTimeSlot == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryTimeLabel;
      TextView textViewDeliveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewLunchLabel;
      TextView textViewLunchLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLunchLabel == null) {
        break missingId;
      }

      id = R.id.textViewPickDateDay;
      TextView textViewPickDateDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickDateDay == null) {
        break missingId;
      }

      id = R.id.textViewSelectOrderByLabel;
      TextView textViewSelectOrderByLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectOrderByLabel == null) {
        break missingId;
      }

      id = R.id.textViewToday;
      TextView textViewToday = ViewBindings.findChildViewById(rootView, id);
      if (textViewToday == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewTop2;
      View viewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop2 == null) {
        break missingId;
      }

      // All sixteen lookups returned views; only now is rootView cast to ConstraintLayout.
      return new BottomsheetTimeSlotBinding((ConstraintLayout) rootView, barrier13, barrier14,
          buttonProceedNow, constraintLayoutContent, guideline4, radioButtonToday,
          radioButtonTomorrow, radioGroupTodayTomorrow, recyclerViewTimeSlot,
          textViewDeliveryTimeLabel, textViewLunchLabel, textViewPickDateDay,
          textViewSelectOrderByLabel, textViewToday, viewTop, viewTop2);
    }
    // Converts the stored numeric id into its resource name for the message;
    // Resources.getResourceName throws its own NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks a required view that came back null; the prefix and the resolved
    // name are joined with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
