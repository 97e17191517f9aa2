/*
 * Binds the forgot-password screen: a ScrollView root holding text inputs for mobile number, OTP,
 * new and confirm passwords, along with buttons, text views, containers and a guideline. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up seventeen children
 * by ID in a fixed order, stops at the first one missing and throws with its resource name. Only
 * when all of them are found is the root cast to ScrollView and the binding built, so every public
 * field on a returned instance is non-null.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.OtpEditText;

/**
 * Forgot Password layout binding.
 */
public final class ForgotPasswordNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText edConfirmPassword;

  @NonNull
  public final EditText edMobile;

  @NonNull
  public final TextInputEditText edNewPassword;

  @NonNull
  public final OtpEditText etOtp;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A ConstraintLayout Guideline draws nothing, but it is still a required lookup, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * mobieLayout and mobileLayout are separate views with separate IDs and types. This one is a
   * FrameLayout bound to R.id.mobie_layout; mobileLayout is a TextInputLayout bound to
   * R.id.mobile_layout. Renaming either one means keeping its ID matched in bind.
   */
  @NonNull
  public final FrameLayout mobieLayout;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final FrameLayout passwordLayout;

  @NonNull
  public final TextView txtChangeMobile;

  /**
   * txtChangePassword, txtSubmit and txtSubmitMobile are MaterialButtons despite the txt prefix.
   * If the layout declared a different view class for any of them, the typed assignment in bind
   * would throw ClassCastException.
   */
  @NonNull
  public final MaterialButton txtChangePassword;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final MaterialButton txtSubmit;

  @NonNull
  public final MaterialButton txtSubmitMobile;

  @NonNull
  public final TextView txtTimer;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ForgotPasswordNewBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText edConfirmPassword, @NonNull EditText edMobile,
      @NonNull TextInputEditText edNewPassword, @NonNull OtpEditText etOtp,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline2,
      @NonNull FrameLayout mobieLayout, @NonNull TextInputLayout mobileLayout,
      @NonNull TextInputLayout newPasswordLayout, @NonNull FrameLayout passwordLayout,
      @NonNull TextView txtChangeMobile, @NonNull MaterialButton txtChangePassword,
      @NonNull TextView txtResend, @NonNull MaterialButton txtSubmit,
      @NonNull MaterialButton txtSubmitMobile, @NonNull TextView txtTimer) {
    this.rootView = rootView;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.edConfirmPassword = edConfirmPassword;
    this.edMobile = edMobile;
    this.edNewPassword = edNewPassword;
    this.etOtp = etOtp;
    this.frameLayout = frameLayout;
    this.guideline2 = guideline2;
    this.mobieLayout = mobieLayout;
    this.mobileLayout = mobileLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.passwordLayout = passwordLayout;
    this.txtChangeMobile = txtChangeMobile;
    this.txtChangePassword = txtChangePassword;
    this.txtResend = txtResend;
    this.txtSubmit = txtSubmit;
    this.txtSubmitMobile = txtSubmitMobile;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the inflater return the new root instead of parent, which is what
    // bind needs; parent still supplies layout parameters. Adding the view afterwards keeps that
    // return value, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.forgot_password_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // failed. Because lookups run in the order listed, if both ed_mobile and et_otp are missing,
    // the message reports ed_mobile only.
    missingId: {
      id = R.id.confirm_password_layout;
      // findChildViewById searches the root's descendants and skips the root itself, so a view
      // with this ID must sit inside the ScrollView.
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.ed_confirm_password;
      TextInputEditText edConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ed_mobile;
      EditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.ed_new_password;
      TextInputEditText edNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edNewPassword == null) {
        break missingId;
      }

      id = R.id.et_otp;
      OtpEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.mobie_layout;
      FrameLayout mobieLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobieLayout == null) {
        break missingId;
      }

      id = R.id.mobile_layout;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      FrameLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.txt_change_mobile;
      TextView txtChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeMobile == null) {
        break missingId;
      }

      id = R.id.txt_change_password;
      MaterialButton txtChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePassword == null) {
        break missingId;
      }

      id = R.id.txt_resend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txt_submit;
      MaterialButton txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txt_submit_mobile;
      MaterialButton txtSubmitMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitMobile == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of another type shows up as ClassCastException
      // only after every child has been found.
      return new ForgotPasswordNewBinding((ScrollView) rootView, confirmPasswordLayout,
          edConfirmPassword, edMobile, edNewPassword, etOtp, frameLayout, guideline2, mobieLayout,
          mobileLayout, newPasswordLayout, passwordLayout, txtChangeMobile, txtChangePassword,
          txtResend, txtSubmit, txtSubmitMobile, txtTimer);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, of the
    // form package:id/name. For example, the name ends in id/txt_timer when txt_timer is the only
    // view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
