/*
 * Gives typed access to eight child views of the activity_otp_new layout, whose root is a
 * ConstraintLayout. inflate builds the tree from that layout and passes it to bind. bind resolves
 * each child by id and stops at the first one it cannot find. Otherwise it passes all of them to
 * the private constructor, which stores them in final fields.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.OtpEditText;

public final class ActivityOtpNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Typed as the project's OtpEditText, so the view under et_otp must be that class or a subclass;
   * a plain EditText there makes bind throw ClassCastException.
   */
  @NonNull
  public final OtpEditText etOtp;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewOTPLabel;

  @NonNull
  public final TextView textViewOTPNotReceived;

  @NonNull
  public final TextView txtChangeMobile;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtTimer;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private ActivityOtpNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull OtpEditText etOtp,
      @NonNull ImageView imageViewLogo, @NonNull TextView textViewOTPLabel,
      @NonNull TextView textViewOTPNotReceived, @NonNull TextView txtChangeMobile,
      @NonNull TextView txtResend, @NonNull TextView txtTimer) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etOtp = etOtp;
    this.imageViewLogo = imageViewLogo;
    this.textViewOTPLabel = textViewOTPLabel;
    this.textViewOTPNotReceived = textViewOTPNotReceived;
    this.txtChangeMobile = txtChangeMobile;
    this.txtResend = txtResend;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root itself; when attachToParent is true
    // the addView below attaches it, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_otp_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both btn_submit and et_otp are absent only
      // btn_submit appears in the error.
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_otp;
      OtpEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewOTPLabel;
      TextView textViewOTPLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOTPLabel == null) {
        break missingId;
      }

      id = R.id.textViewOTPNotReceived;
      TextView textViewOTPNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (textViewOTPNotReceived == null) {
        break missingId;
      }

      id = R.id.txt_change_mobile;
      TextView txtChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeMobile == null) {
        break missingId;
      }

      id = R.id.txt_resend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found, so a wrong
      // root type throws ClassCastException rather than the missing-view error.
      return new ActivityOtpNewBinding((ConstraintLayout) rootView, btnSubmit, etOtp, imageViewLogo,
          textViewOTPLabel, textViewOTPNotReceived, txtChangeMobile, txtResend, txtTimer);
    }
    // getResourceName expands the id left by the failed step into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
