/*
 * Gives typed access to eleven child views of the activity_signup_new_design layout, whose root is
 * a ScrollView. inflate builds the tree and hands it to bind, which resolves every child by id in
 * a fixed order. bind throws on the first child that is absent and otherwise passes all of them to
 * the private constructor. The four EditText fields and four TextInputLayout fields are found by
 * separate ids, so each of those eight ids must exist on its own.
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

public final class ActivitySignupNewDesignBinding implements ViewBinding {
  /**
   * The root of the inflated tree; bind casts to ScrollView, so the layout's top element must be a
   * ScrollView or a subclass.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edMobile;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edReferral;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Guideline positions other views through constraints and draws nothing, yet bind still requires
   * it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout referralLayout;

  /**
   * Private, so instances exist only after bind has found all eleven children.
   */
  private ActivitySignupNewDesignBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnRegister, @NonNull MaterialButton btnSkip,
      @NonNull EditText edEmail, @NonNull EditText edMobile, @NonNull EditText edName,
      @NonNull EditText edReferral, @NonNull TextInputLayout emailLayout,
      @NonNull Guideline guideline2, @NonNull TextInputLayout mobileLayout,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout referralLayout) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnSkip = btnSkip;
    this.edEmail = edEmail;
    this.edMobile = edMobile;
    this.edName = edName;
    this.edReferral = edReferral;
    this.emailLayout = emailLayout;
    this.guideline2 = guideline2;
    this.mobileLayout = mobileLayout;
    this.nameLayout = nameLayout;
    this.referralLayout = referralLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView itself; attachment, when asked, is
    // done once by the addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_signup_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Because each step sets id before the lookup, a missing ed_name after btn_register,
      // btn_skip, ed_email and ed_mobile were found leaves id equal to R.id.ed_name for the
      // message.
      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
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

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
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

      // R.id.guideline2 is one app-wide id shared by every layout that uses that name; the lookup
      // only searches the tree passed in.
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

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.referral_layout;
      TextInputLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eleven lookups succeed, so a wrong root type
      // throws ClassCastException, not the missing-view error.
      return new ActivitySignupNewDesignBinding((ScrollView) rootView, btnRegister, btnSkip,
          edEmail, edMobile, edName, edReferral, emailLayout, guideline2, mobileLayout, nameLayout,
          referralLayout);
    }
    // getResourceName expands the id left by the failed step into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
