/*
 * Binds the welcome screen layout, whose root is a NestedScrollView, to 18 typed fields covering
 * its buttons, input fields, input layouts, containers, a guideline and text links. inflate builds
 * the view tree from the layout resource and optionally adds it to a parent by hand, then defers
 * to bind. bind looks each child up by id in declaration order and stops at the first one that is
 * absent. A complete binding is created only when every lookup returns a view, so no field of a
 * constructed instance is null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;

public final class ActivityWelcomeNewDesignBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a NestedScrollView so
   * callers can use scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnFacebook;

  /**
   * Typed as plain EditText while edPassword is a TextInputEditText; the declared type only has to
   * be a supertype of the class the layout actually places under that id.
   */
  @NonNull
  public final EditText edEmailAddress;

  @NonNull
  public final EditText edMobileNo;

  @NonNull
  public final TextInputEditText edPassword;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * A Guideline is itself a view, so it is looked up and null-checked like every other child and
   * is held here even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout llEmailLayout;

  @NonNull
  public final LinearLayout llFbLayout;

  @NonNull
  public final LinearLayout llMobileLayout;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView textViewCorporateUserLogin;

  @NonNull
  public final TextView txtForgotPwd;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtSkipLogin;

  @NonNull
  public final TextView txtTcPrivacyPolicy;

  @NonNull
  public final TextView txtWeUseData;

  /**
   * Takes the root plus all 18 children in the same order bind resolves them; private so no
   * instance can exist with a missing view.
   */
  private ActivityWelcomeNewDesignBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnFacebook,
      @NonNull EditText edEmailAddress, @NonNull EditText edMobileNo,
      @NonNull TextInputEditText edPassword, @NonNull TextInputLayout emailLayout,
      @NonNull Guideline guideline2, @NonNull LinearLayout llEmailLayout,
      @NonNull LinearLayout llFbLayout, @NonNull LinearLayout llMobileLayout,
      @NonNull TextInputLayout mobileLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView textViewCorporateUserLogin, @NonNull TextView txtForgotPwd,
      @NonNull TextView txtLogin, @NonNull TextView txtSkipLogin,
      @NonNull TextView txtTcPrivacyPolicy, @NonNull TextView txtWeUseData) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.edEmailAddress = edEmailAddress;
    this.edMobileNo = edMobileNo;
    this.edPassword = edPassword;
    this.emailLayout = emailLayout;
    this.guideline2 = guideline2;
    this.llEmailLayout = llEmailLayout;
    this.llFbLayout = llFbLayout;
    this.llMobileLayout = llMobileLayout;
    this.mobileLayout = mobileLayout;
    this.passwordLayout = passwordLayout;
    this.textViewCorporateUserLogin = textViewCorporateUserLogin;
    this.txtForgotPwd = txtForgotPwd;
    this.txtLogin = txtLogin;
    this.txtSkipLogin = txtSkipLogin;
    this.txtTcPrivacyPolicy = txtTcPrivacyPolicy;
    this.txtWeUseData = txtWeUseData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent, so no layout params are
    // generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout root instead of the
    // parent, so bind always receives the NestedScrollView.
    View root = inflater.inflate(R.layout.activity_welcome_new_design, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation means attachToParent true with a null parent
      // throws from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the search, so if both btn_facebook and
      // txt_login were absent the exception would name only btn_facebook.
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.ed_email_address;
      EditText edEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (edEmailAddress == null) {
        break missingId;
      }

      id = R.id.ed_mobile_no;
      EditText edMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (edMobileNo == null) {
        break missingId;
      }

      id = R.id.ed_password;
      // findChildViewById is generic, so a view found under ed_password that is not a
      // TextInputEditText fails here with ClassCastException rather than reaching the missing-view
      // branch.
      TextInputEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.textView_corporate_user_login;
      TextView textViewCorporateUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCorporateUserLogin == null) {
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

      id = R.id.txt_skip_login;
      TextView txtSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtSkipLogin == null) {
        break missingId;
      }

      id = R.id.txt_tc_privacy_policy;
      TextView txtTcPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtTcPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_we_use_data;
      TextView txtWeUseData = ViewBindings.findChildViewById(rootView, id);
      if (txtWeUseData == null) {
        break missingId;
      }

      // Only reached after all 18 lookups returned views; casting rootView assumes the layout root
      // is a NestedScrollView, otherwise ClassCastException is thrown.
      return new ActivityWelcomeNewDesignBinding((NestedScrollView) rootView, btnContinue,
          btnFacebook, edEmailAddress, edMobileNo, edPassword, emailLayout, guideline2,
          llEmailLayout, llFbLayout, llMobileLayout, mobileLayout, passwordLayout,
          textViewCorporateUserLogin, txtForgotPwd, txtLogin, txtSkipLogin, txtTcPrivacyPolicy,
          txtWeUseData);
    }
    // id holds the last id assigned before the break, so the message names exactly the view that
    // was missing, as a package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
