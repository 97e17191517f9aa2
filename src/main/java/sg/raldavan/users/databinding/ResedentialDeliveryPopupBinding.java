/*
 * Binds the views of the R.layout.resedential_delivery_popup layout to typed, final fields so
 * callers can reach them without repeated lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up each required child by id and throws if any is absent, so
 * every instance holds non-null references. The object only holds references and keeps no other
 * state.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;

public final class ResedentialDeliveryPopupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to ConstraintLayout, so a layout
   * whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final EditText etAdditionRemark;

  @NonNull
  public final EditText etBlockNo;

  @NonNull
  public final EditText etFloorNo;

  @NonNull
  public final EditText etMobileNo;

  @NonNull
  public final EditText etUnitNo;

  @NonNull
  public final TextView lablePleaseTell;

  @NonNull
  public final TextInputLayout textInputUnitNo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  /**
   * Private so that instances come only from bind, which has already found every view. The
   * constructor itself stores the references without checking them.
   */
  private ResedentialDeliveryPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnProceed, @NonNull EditText etAdditionRemark,
      @NonNull EditText etBlockNo, @NonNull EditText etFloorNo, @NonNull EditText etMobileNo,
      @NonNull EditText etUnitNo, @NonNull TextView lablePleaseTell,
      @NonNull TextInputLayout textInputUnitNo, @NonNull TextView textViewTitle,
      @NonNull View viewTop, @NonNull View viewTop2) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.etAdditionRemark = etAdditionRemark;
    this.etBlockNo = etBlockNo;
    this.etFloorNo = etFloorNo;
    this.etMobileNo = etMobileNo;
    this.etUnitNo = etUnitNo;
    this.lablePleaseTell = lablePleaseTell;
    this.textInputUnitNo = textInputUnitNo;
    this.textViewTitle = textViewTitle;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResedentialDeliveryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResedentialDeliveryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout's own root
    // instead of the parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.resedential_delivery_popup, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResedentialDeliveryPopupBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below it, which skips
    // the constructor.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found. For example, if btn_proceed is found but et_addition_remark is not, id holds
      // R.id.et_addition_remark when the block exits.
      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.et_addition_remark;
      EditText etAdditionRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionRemark == null) {
        break missingId;
      }

      id = R.id.et_block_no;
      EditText etBlockNo = ViewBindings.findChildViewById(rootView, id);
      if (etBlockNo == null) {
        break missingId;
      }

      id = R.id.et_floor_no;
      EditText etFloorNo = ViewBindings.findChildViewById(rootView, id);
      if (etFloorNo == null) {
        break missingId;
      }

      id = R.id.et_mobile_no;
      EditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.et_unit_no;
      EditText etUnitNo = ViewBindings.findChildViewById(rootView, id);
      if (etUnitNo == null) {
        break missingId;
      }

      id = R.id.lable_please_tell;
      TextView lablePleaseTell = ViewBindings.findChildViewById(rootView, id);
      if (lablePleaseTell == null) {
        break missingId;
      }

      id = R.id.textInputUnitNo;
      TextInputLayout textInputUnitNo = ViewBindings.findChildViewById(rootView, id);
      if (textInputUnitNo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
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

      // Only reached when all eleven lookups succeeded.
      return new ResedentialDeliveryPopupBinding((ConstraintLayout) rootView, btnProceed,
          etAdditionRemark, etBlockNo, etFloorNo, etMobileNo, etUnitNo, lablePleaseTell,
          textInputUnitNo, textViewTitle, viewTop, viewTop2);
    }
    // getResourceName turns the id into its full resource name, such as one ending in
    // id/et_addition_remark. Only the first missing id in lookup order is reported, even when
    // several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
