/*
 * Binds the cell_my_orders layout, giving typed fields for its CardView root and ten descendants:
 * two ConstraintLayout Barriers, a MaterialButton, six TextViews and a plain View. Both inflate
 * overloads create the root without attaching it and pass it to bind, which checks each ID in turn
 * and builds the instance only when all ten are present. The binding holds references only and
 * sets no text or listeners, so callers fill the views after inflate or bind returns.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

public final class CellMyOrdersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Barrier draws nothing. It only positions the views constrained to it in a ConstraintLayout.
   */
  @NonNull
  public final Barrier barrier22;

  @NonNull
  public final Barrier barrier23;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final TextView textViewTimeToCancel;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtFoodCourt;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtStatus;

  /**
   * A plain View field named view, so bind accepts any view type under R.id.view.
   */
  @NonNull
  public final View view;

  private CellMyOrdersBinding(@NonNull CardView rootView, @NonNull Barrier barrier22,
      @NonNull Barrier barrier23, @NonNull MaterialButton buttonCancel,
      @NonNull TextView textViewTimeToCancel, @NonNull TextView txtAmount,
      @NonNull TextView txtDeliveryTime, @NonNull TextView txtFoodCourt,
      @NonNull TextView txtOrderId, @NonNull TextView txtStatus, @NonNull View view) {
    this.rootView = rootView;
    this.barrier22 = barrier22;
    this.barrier23 = barrier23;
    this.buttonCancel = buttonCancel;
    this.textViewTimeToCancel = textViewTimeToCancel;
    this.txtAmount = txtAmount;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtFoodCourt = txtFoodCourt;
    this.txtOrderId = txtOrderId;
    this.txtStatus = txtStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are ignored until the caller adds it
    // with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so that it returns the cell root, not the parent. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.cell_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order follows the fields, with the barriers first and view last, so a layout
      // missing both barrier22 and view reports barrier22.
      id = R.id.barrier22;
      Barrier barrier22 = ViewBindings.findChildViewById(rootView, id);
      if (barrier22 == null) {
        break missingId;
      }

      id = R.id.barrier23;
      Barrier barrier23 = ViewBindings.findChildViewById(rootView, id);
      if (barrier23 == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      // The generic lookup casts to MaterialButton on assignment, so a plain Button with this ID
      // would throw ClassCastException.
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.textViewTimeToCancel;
      TextView textViewTimeToCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeToCancel == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_delivery_time;
      TextView txtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTime == null) {
        break missingId;
      }

      id = R.id.txt_food_court;
      TextView txtFoodCourt = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodCourt == null) {
        break missingId;
      }

      id = R.id.txt_orderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view;
      // Only views below the root are searched, so R.id.view must belong to a descendant, not the
      // CardView itself.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new CellMyOrdersBinding((CardView) rootView, barrier22, barrier23, buttonCancel,
          textViewTimeToCancel, txtAmount, txtDeliveryTime, txtFoodCourt, txtOrderId, txtStatus,
          view);
    }
    // getResourceName gives the full package:type/entry name of the ID left in id, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
