/*
 * Gives typed access to the ten views of the dbs_reward_payment_cell layout: two Barriers, a
 * Guideline, a ConstraintLayout and six TextViews. Either inflate overload inflates the layout
 * without attaching it, optionally adds it to a parent, and passes the root to bind. bind searches
 * for each id in turn and either constructs the binding with all ten views or throws for the first
 * absent one. The binding only holds references; it sets no text or visibility itself.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class DbsRewardPaymentCellBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is whatever view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views rather than draw
   * content, yet bind still requires them, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier16;

  @NonNull
  public final Barrier barrier6;

  /**
   * findChildViewById searches the root's whole subtree, so the TextViews below are found whether
   * they sit directly under the root or inside this container.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutWalletCalculation;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView labelInsufficientReward;

  @NonNull
  public final TextView textViewDBSPointAvailableLabel;

  @NonNull
  public final TextView textViewDBSPointRequiredLabel;

  @NonNull
  public final TextView txtDbsPointRequired;

  @NonNull
  public final TextView txtTotalDbsPoint;

  @NonNull
  public final TextView txtTotalInsufficientDbsPoint;

  /**
   * Private; bind is the only caller and passes views it has already checked against null.
   */
  private DbsRewardPaymentCellBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier16,
      @NonNull Barrier barrier6, @NonNull ConstraintLayout constraintLayoutWalletCalculation,
      @NonNull Guideline guideline5, @NonNull TextView labelInsufficientReward,
      @NonNull TextView textViewDBSPointAvailableLabel,
      @NonNull TextView textViewDBSPointRequiredLabel, @NonNull TextView txtDbsPointRequired,
      @NonNull TextView txtTotalDbsPoint, @NonNull TextView txtTotalInsufficientDbsPoint) {
    this.rootView = rootView;
    this.barrier16 = barrier16;
    this.barrier6 = barrier6;
    this.constraintLayoutWalletCalculation = constraintLayoutWalletCalculation;
    this.guideline5 = guideline5;
    this.labelInsufficientReward = labelInsufficientReward;
    this.textViewDBSPointAvailableLabel = textViewDBSPointAvailableLabel;
    this.textViewDBSPointRequiredLabel = textViewDBSPointRequiredLabel;
    this.txtDbsPointRequired = txtDbsPointRequired;
    this.txtTotalDbsPoint = txtTotalDbsPoint;
    this.txtTotalInsufficientDbsPoint = txtTotalInsufficientDbsPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbsRewardPaymentCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the root without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbsRewardPaymentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind expects; an
    // attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dbs_reward_payment_cell, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbsRewardPaymentCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any null lookup jumps to the code after this block with id holding the failed id. Lookups
    // run in declaration order, so if barrier6 and guideline5 are both missing, only barrier6 is
    // reported.
    missingId: {
      id = R.id.barrier16;
      Barrier barrier16 = ViewBindings.findChildViewById(rootView, id);
      if (barrier16 == null) {
        break missingId;
      }

      id = R.id.barrier6;
      Barrier barrier6 = ViewBindings.findChildViewById(rootView, id);
      if (barrier6 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutWalletCalculation;
      ConstraintLayout constraintLayoutWalletCalculation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWalletCalculation == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.label_insufficient_reward;
      TextView labelInsufficientReward = ViewBindings.findChildViewById(rootView, id);
      if (labelInsufficientReward == null) {
        break missingId;
      }

      id = R.id.textViewDBSPointAvailableLabel;
      TextView textViewDBSPointAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDBSPointAvailableLabel == null) {
        break missingId;
      }

      id = R.id.textViewDBSPointRequiredLabel;
      TextView textViewDBSPointRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDBSPointRequiredLabel == null) {
        break missingId;
      }

      id = R.id.txt_dbs_point_required;
      TextView txtDbsPointRequired = ViewBindings.findChildViewById(rootView, id);
      if (txtDbsPointRequired == null) {
        break missingId;
      }

      id = R.id.txt_total_dbs_point;
      TextView txtTotalDbsPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDbsPoint == null) {
        break missingId;
      }

      id = R.id.txt_total_insufficient_dbs_point;
      TextView txtTotalInsufficientDbsPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalInsufficientDbsPoint == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new DbsRewardPaymentCellBinding((LinearLayout) rootView, barrier16, barrier6,
          constraintLayoutWalletCalculation, guideline5, labelInsufficientReward,
          textViewDBSPointAvailableLabel, textViewDBSPointRequiredLabel, txtDbsPointRequired,
          txtTotalDbsPoint, txtTotalInsufficientDbsPoint);
    }
    // The resource name of the failed id, as package:type/name, becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
