/*
 * Holds typed references to the views of the bottom_sheet_welcome_screen layout, so callers can
 * reach them without looking up IDs themselves. Either inflate overload inflates the layout and
 * hands its root to bind. bind can also be called directly on a view that was inflated elsewhere.
 * It resolves every child ID in a fixed order and passes the views it found to the private
 * constructor. Each public field is final and set once in that constructor, so a binding object is
 * only ever built with all of its views present. A missing ID, or a root that is not a
 * ConstraintLayout, makes bind throw instead of returning a partial binding.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;
import sg.raldavan.users.utils.OtpEditText;

/**
 * Implements ViewBinding, whose single contract is getRoot; every other member is specific to this
 * layout.
 */
public final class BottomSheetWelcomeScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its ConstraintLayout type comes from the cast in
   * bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButton btnSubmitOtp;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edEmailAddress;

  @NonNull
  public final EditText edMobile;

  @NonNull
  public final EditText edMobileNo;

  @NonNull
  public final EditText edName;

  /**
   * The only field typed as TextInputEditText rather than plain EditText. The value found under
   * ed_password is cast to this type on assignment in bind, so that element must be a
   * TextInputEditText or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final TextInputEditText edPassword;

  @NonNull
  public final EditText edReferral;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout emailLayoutWelcome;

  /**
   * Typed as OtpEditText from this app's utils package. As with every field, the view found under
   * et_otp must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final OtpEditText etOtp;

  @NonNull
  public final LinearLayout llEmailLayout;

  @NonNull
  public final LinearLayout llFbLayout;

  @NonNull
  public final LinearLayout llMobileLayout;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputLayout mobileLayoutWelcome;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * nestedScrollViewOTPView, nestedScrollViewSignUpView and nestedScrollViewWelcomeScreen are
   * looked up independently. This binding never changes their visibility, so any switching between
   * them is done by the code that holds the binding.
   */
  @NonNull
  public final NestedScrollView nestedScrollViewOTPView;

  @NonNull
  public final NestedScrollView nestedScrollViewSignUpView;

  @NonNull
  public final NestedScrollView nestedScrollViewWelcomeScreen;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout referralLayout;

  @NonNull
  public final TextView textViewOTPLabel;

  @NonNull
  public final TextView textViewOTPNotReceived;

  @NonNull
  public final TextView txtChangeMobile;

  @NonNull
  public final TextView txtForgotPwd;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtTcPrivacyPolicy;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleText;

  @NonNull
  public final TextView txtWeUseData;

  /**
   * Declared as plain View, so callers get only the View API for it, and bind accepts any view
   * type under viewTop.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to build an instance. It does no checks of its own and relies
   * on bind having rejected every null before the call.
   */
  private BottomSheetWelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnFacebook,
      @NonNull MaterialButton btnRegister, @NonNull MaterialButton btnSubmitOtp,
      @NonNull EditText edEmail, @NonNull EditText edEmailAddress, @NonNull EditText edMobile,
      @NonNull EditText edMobileNo, @NonNull EditText edName, @NonNull TextInputEditText edPassword,
      @NonNull EditText edReferral, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout emailLayoutWelcome, @NonNull OtpEditText etOtp,
      @NonNull LinearLayout llEmailLayout, @NonNull LinearLayout llFbLayout,
      @NonNull LinearLayout llMobileLayout, @NonNull TextInputLayout mobileLayout,
      @NonNull TextInputLayout mobileLayoutWelcome, @NonNull TextInputLayout nameLayout,
      @NonNull NestedScrollView nestedScrollViewOTPView,
      @NonNull NestedScrollView nestedScrollViewSignUpView,
      @NonNull NestedScrollView nestedScrollViewWelcomeScreen,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout referralLayout,
      @NonNull TextView textViewOTPLabel, @NonNull TextView textViewOTPNotReceived,
      @NonNull TextView txtChangeMobile, @NonNull TextView txtForgotPwd, @NonNull TextView txtLogin,
      @NonNull TextView txtResend, @NonNull TextView txtTcPrivacyPolicy, @NonNull TextView txtTimer,
      @NonNull TextView txtTitle, @NonNull TextView txtTitleText, @NonNull TextView txtWeUseData,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.btnRegister = btnRegister;
    this.btnSubmitOtp = btnSubmitOtp;
    this.edEmail = edEmail;
    this.edEmailAddress = edEmailAddress;
    this.edMobile = edMobile;
    this.edMobileNo = edMobileNo;
    this.edName = edName;
    this.edPassword = edPassword;
    this.edReferral = edReferral;
    this.emailLayout = emailLayout;
    this.emailLayoutWelcome = emailLayoutWelcome;
    this.etOtp = etOtp;
    this.llEmailLayout = llEmailLayout;
    this.llFbLayout = llFbLayout;
    this.llMobileLayout = llMobileLayout;
    this.mobileLayout = mobileLayout;
    this.mobileLayoutWelcome = mobileLayoutWelcome;
    this.nameLayout = nameLayout;
    this.nestedScrollViewOTPView = nestedScrollViewOTPView;
    this.nestedScrollViewSignUpView = nestedScrollViewSignUpView;
    this.nestedScrollViewWelcomeScreen = nestedScrollViewWelcomeScreen;
    this.passwordLayout = passwordLayout;
    this.referralLayout = referralLayout;
    this.textViewOTPLabel = textViewOTPLabel;
    this.textViewOTPNotReceived = textViewOTPNotReceived;
    this.txtChangeMobile = txtChangeMobile;
    this.txtForgotPwd = txtForgotPwd;
    this.txtLogin = txtLogin;
    this.txtResend = txtResend;
    this.txtTcPrivacyPolicy = txtTcPrivacyPolicy;
    this.txtTimer = txtTimer;
    this.txtTitle = txtTitle;
    this.txtTitleText = txtTitleText;
    this.txtWeUseData = txtWeUseData;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Without a parent, the inflater does
   * not build LayoutParams for the root from the layout, so a caller adding the root to a
   * container later must supply them or get the container's defaults.
   */
  @NonNull
  public static BottomSheetWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and attaching happens only afterwards
   * through addView. This way the inflater returns the layout's own root rather than the parent,
   * which is what bind needs. A given parent still lets the inflater build LayoutParams suited to
   * it.
   */
  @NonNull
  public static BottomSheetWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_welcome_screen, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an ID is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected IDs, including one inflated elsewhere.
   * It only reads views and never changes them.
   */
  @NonNull
  public static BottomSheetWelcomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. When a check fails and breaks out of the
    // block, id still holds the ID that was not found, so the code after the block can name it.
    // Checks run in the listed order and the first failure stops the rest: if both ed_email and
    // txt_timer were missing, only ed_email would be reported.
    missingId: {
      id = R.id.btn_continue;
      // A null result means no view with this ID was found under rootView. The non-null
      // annotations on the fields depend on these checks.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_submit_otp;
      MaterialButton btnSubmitOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOtp == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_email_address;
      EditText edEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (edEmailAddress == null) {
        break missingId;
      }

      id = R.id.ed_mobile;
      EditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.ed_mobile_no;
      EditText edMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (edMobileNo == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_password;
      TextInputEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_referral;
      EditText edReferral = ViewBindings.findChildViewById(rootView, id);
      if (edReferral == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_layout_welcome;
      TextInputLayout emailLayoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (emailLayoutWelcome == null) {
        break missingId;
      }

      id = R.id.et_otp;
      OtpEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.ll_email_layout;
      LinearLayout llEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmailLayout == null) {
        break missingId;
      }

      id = R.id.ll_fb_layout;
      LinearLayout llFbLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFbLayout == null) {
        break missingId;
      }

      id = R.id.ll_mobile_layout;
      LinearLayout llMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMobileLayout == null) {
        break missingId;
      }

      id = R.id.mobile_layout;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.mobile_layout_welcome;
      TextInputLayout mobileLayoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayoutWelcome == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewOTPView;
      NestedScrollView nestedScrollViewOTPView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewOTPView == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewSignUpView;
      NestedScrollView nestedScrollViewSignUpView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewSignUpView == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewWelcomeScreen;
      NestedScrollView nestedScrollViewWelcomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewWelcomeScreen == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.referral_layout;
      TextInputLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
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

      id = R.id.txt_forgot_pwd;
      TextView txtForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwd == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txt_resend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txt_tc_privacy_policy;
      TextView txtTcPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtTcPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_text;
      TextView txtTitleText = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleText == null) {
        break missingId;
      }

      id = R.id.txt_we_use_data;
      TextView txtWeUseData = ViewBindings.findChildViewById(rootView, id);
      if (txtWeUseData == null) {
        break missingId;
      }

      // viewTop is the last check; once it passes, all thirty-seven child views have been found.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup succeeded, so a missing ID is
      // reported ahead of a wrong root type. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BottomSheetWelcomeScreenBinding((ConstraintLayout) rootView, btnContinue,
          btnFacebook, btnRegister, btnSubmitOtp, edEmail, edEmailAddress, edMobile, edMobileNo,
          edName, edPassword, edReferral, emailLayout, emailLayoutWelcome, etOtp, llEmailLayout,
          llFbLayout, llMobileLayout, mobileLayout, mobileLayoutWelcome, nameLayout,
          nestedScrollViewOTPView, nestedScrollViewSignUpView, nestedScrollViewWelcomeScreen,
          passwordLayout, referralLayout, textViewOTPLabel, textViewOTPNotReceived,
          txtChangeMobile, txtForgotPwd, txtLogin, txtResend, txtTcPrivacyPolicy, txtTimer,
          txtTitle, txtTitleText, txtWeUseData, viewTop);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing btn_continue is reported as "sg.raldavan.users:id/btn_continue".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null return annotation true. A caller that
    // must survive a mismatched layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
