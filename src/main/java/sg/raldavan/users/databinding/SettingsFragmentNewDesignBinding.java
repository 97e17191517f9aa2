/*
 * Binds the views of the R.layout.settings_fragment_new_design layout, whose root must be a
 * LinearLayout, to typed, final fields. Both inflate overloads inflate the layout and pass the
 * root to bind. bind checks twenty lookups in a fixed order and throws on the first missing one,
 * so a built instance holds only non-null views. The ConstraintLayout helpers Barrier and Group
 * are found by id like any other view. activityMyProfile and the private root refer to the same
 * view.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sg.raldavan.users.R;

public final class SettingsFragmentNewDesignBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as activityMyProfile, because bind passes the cast
   * root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind takes it directly from the root it was given, so it can never
   * trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout activityMyProfile;

  /**
   * Found by id like the other views. A missing barrier18 in the layout makes bind throw even
   * though no text or input depends on it.
   */
  @NonNull
  public final Barrier barrier18;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CardView cardPasswordSettings;

  @NonNull
  public final CardView cardSettings;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputEditText edCurrentPwd;

  @NonNull
  public final TextInputEditText edNewPwd;

  /**
   * Required even though a Group is a helper with no content of its own; bind fails if the layout
   * drops it.
   */
  @NonNull
  public final Group groupUpdatePassword;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Typed as the platform android.widget.Switch, so the layout must declare that class or a
   * subclass at this id, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final Switch switchNewsletter;

  @NonNull
  public final TextView textViewCloseAccount;

  @NonNull
  public final TextView textViewPasswordLabel;

  @NonNull
  public final TextInputLayout tiCurrentPassword;

  @NonNull
  public final TextView txtChangePassword;

  @NonNull
  public final TextView txtPassword;

  /**
   * Private so that only bind, after finding every view, can build an instance. rootView and
   * activityMyProfile receive the same object.
   */
  private SettingsFragmentNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMyProfile, @NonNull Barrier barrier18,
      @NonNull MaterialButton btnSubmit, @NonNull CardView cardPasswordSettings,
      @NonNull CardView cardSettings, @NonNull ConstraintLayout contentLayout,
      @NonNull TextInputEditText edCurrentPwd, @NonNull TextInputEditText edNewPwd,
      @NonNull Group groupUpdatePassword, @NonNull LinearLayout internetContentLayout,
      @NonNull LinearLayout llAlert, @NonNull FrameLayout noInternetLayout,
      @NonNull LinearLayout passwordLayout, @NonNull LinearLayout progressBarLayout,
      @NonNull Switch switchNewsletter, @NonNull TextView textViewCloseAccount,
      @NonNull TextView textViewPasswordLabel, @NonNull TextInputLayout tiCurrentPassword,
      @NonNull TextView txtChangePassword, @NonNull TextView txtPassword) {
    this.rootView = rootView;
    this.activityMyProfile = activityMyProfile;
    this.barrier18 = barrier18;
    this.btnSubmit = btnSubmit;
    this.cardPasswordSettings = cardPasswordSettings;
    this.cardSettings = cardSettings;
    this.contentLayout = contentLayout;
    this.edCurrentPwd = edCurrentPwd;
    this.edNewPwd = edNewPwd;
    this.groupUpdatePassword = groupUpdatePassword;
    this.internetContentLayout = internetContentLayout;
    this.llAlert = llAlert;
    this.noInternetLayout = noInternetLayout;
    this.passwordLayout = passwordLayout;
    this.progressBarLayout = progressBarLayout;
    this.switchNewsletter = switchNewsletter;
    this.textViewCloseAccount = textViewCloseAccount;
    this.textViewPasswordLabel = textViewPasswordLabel;
    this.tiCurrentPassword = tiCurrentPassword;
    this.txtChangePassword = txtChangePassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and stays unattached until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent,
    // which bind needs. A given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.settings_fragment_new_design, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error code after it, so the constructor runs
    // only when nothing is missing.
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked.
      LinearLayout activityMyProfile = (LinearLayout) rootView;

      // id is updated before every lookup so that after a break it names the view that was
      // missing. For example, if barrier18 and btn_submit are found but card_password_settings is
      // not, id ends as R.id.card_password_settings.
      id = R.id.barrier18;
      Barrier barrier18 = ViewBindings.findChildViewById(rootView, id);
      if (barrier18 == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_password_settings;
      CardView cardPasswordSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardPasswordSettings == null) {
        break missingId;
      }

      id = R.id.card_settings;
      CardView cardSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ed_current_pwd;
      TextInputEditText edCurrentPwd = ViewBindings.findChildViewById(rootView, id);
      if (edCurrentPwd == null) {
        break missingId;
      }

      id = R.id.ed_new_pwd;
      TextInputEditText edNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (edNewPwd == null) {
        break missingId;
      }

      id = R.id.groupUpdatePassword;
      Group groupUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (groupUpdatePassword == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_alert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.switchNewsletter;
      Switch switchNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (switchNewsletter == null) {
        break missingId;
      }

      id = R.id.textViewCloseAccount;
      TextView textViewCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloseAccount == null) {
        break missingId;
      }

      id = R.id.textViewPasswordLabel;
      TextView textViewPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPasswordLabel == null) {
        break missingId;
      }

      id = R.id.ti_current_password;
      TextInputLayout tiCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiCurrentPassword == null) {
        break missingId;
      }

      id = R.id.txt_change_password;
      TextView txtChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePassword == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same object was already cast at the
      // start of the block.
      return new SettingsFragmentNewDesignBinding((LinearLayout) rootView, activityMyProfile,
          barrier18, btnSubmit, cardPasswordSettings, cardSettings, contentLayout, edCurrentPwd,
          edNewPwd, groupUpdatePassword, internetContentLayout, llAlert, noInternetLayout,
          passwordLayout, progressBarLayout, switchNewsletter, textViewCloseAccount,
          textViewPasswordLabel, tiCurrentPassword, txtChangePassword, txtPassword);
    }
    // Converts the failing id to its resource name, one ending in id/card_password_settings in the
    // example above. Later ids are never checked, so only the first missing view in lookup order
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
