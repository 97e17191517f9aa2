/*
 * Gives typed access to eight child views of the activity_socail_signup_step_two layout, whose
 * root is a ScrollView. inflate passes the new tree to bind, which finds each child by id in a
 * fixed order and throws naming the first one missing. Only when all are present does the private
 * constructor store them in final fields.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;

public final class ActivitySocailSignupStepTwoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under btn_register, the same R.id value ActivitySignupNewDesignBinding uses; each bind
   * searches only the tree it is given, so the two never mix.
   */
  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edMobile;

  @NonNull
  public final EditText edReferral;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * A Guideline only anchors constraints and draws nothing, but bind still fails if it is absent.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputLayout referralLayout;

  /**
   * Private, so an instance exists only after bind has found all eight children.
   */
  private ActivitySocailSignupStepTwoBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnRegister, @NonNull EditText edEmail, @NonNull EditText edMobile,
      @NonNull EditText edReferral, @NonNull TextInputLayout emailLayout,
      @NonNull Guideline guideline2, @NonNull TextInputLayout mobileLayout,
      @NonNull TextInputLayout referralLayout) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.edEmail = edEmail;
    this.edMobile = edMobile;
    this.edReferral = edReferral;
    this.emailLayout = emailLayout;
    this.guideline2 = guideline2;
    this.mobileLayout = mobileLayout;
    this.referralLayout = referralLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocailSignupStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocailSignupStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ScrollView itself; the addView below attaches
    // it only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_socail_signup_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocailSignupStepTwoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so with ed_mobile and
      // referral_layout both absent the error names ed_mobile.
      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_mobile;
      EditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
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

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.mobile_layout;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.referral_layout;
      TextInputLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
        break missingId;
      }

      // The cast to ScrollView follows all eight lookups, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySocailSignupStepTwoBinding((ScrollView) rootView, btnRegister, edEmail,
          edMobile, edReferral, emailLayout, guideline2, mobileLayout, referralLayout);
    }
    // getResourceName expands the id left by the last assignment into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
