/*
 * Binds the profile_fragment_new_design layout, whose root is a LinearLayout, to final fields for
 * twenty-one descendant views plus the root itself. inflate creates the tree and forwards it to
 * bind. bind checks every required view in a fixed order and calls the private constructor only
 * when all twenty-one ID lookups succeed, so no field is null in a constructed instance. A failed
 * lookup aborts with an exception naming the missing ID rather than returning a partly filled
 * holder.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ProfileFragmentNewDesignBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as activityMyProfile, so either reference reaches
   * the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root itself here. findChildViewById searches only the
   * root's children and their descendants, never the root, so a lookup could not find it.
   */
  @NonNull
  public final LinearLayout activityMyProfile;

  @NonNull
  public final ConstraintLayout constraintLayoutTop;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewFAQs;

  @NonNull
  public final TextView textViewFeedback;

  @NonNull
  public final TextView textViewLogout;

  @NonNull
  public final TextView textViewOrder;

  @NonNull
  public final TextView textViewPayment;

  @NonNull
  public final TextView textViewPersonalData;

  @NonNull
  public final TextView textViewReferralCode;

  @NonNull
  public final TextView textViewSetting;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final TextView textViewVersionLabel;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final View viewMid;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which has already proven every argument non-null.
   * The parameter order must match the argument list in bind, because many adjacent parameters
   * share the TextView type and a swap would still compile.
   */
  private ProfileFragmentNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMyProfile,
      @NonNull ConstraintLayout constraintLayoutTop, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imageView, @NonNull LinearLayout internetContentLayout,
      @NonNull FrameLayout noInternetLayout, @NonNull LinearLayout progressBarLayout,
      @NonNull TextView textViewAddress, @NonNull TextView textViewFAQs,
      @NonNull TextView textViewFeedback, @NonNull TextView textViewLogout,
      @NonNull TextView textViewOrder, @NonNull TextView textViewPayment,
      @NonNull TextView textViewPersonalData, @NonNull TextView textViewReferralCode,
      @NonNull TextView textViewSetting, @NonNull TextView textViewVersion,
      @NonNull TextView textViewVersionLabel, @NonNull TextView txtEmail, @NonNull TextView txtName,
      @NonNull View viewMid, @NonNull View viewTop) {
    this.rootView = rootView;
    this.activityMyProfile = activityMyProfile;
    this.constraintLayoutTop = constraintLayoutTop;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.internetContentLayout = internetContentLayout;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.textViewAddress = textViewAddress;
    this.textViewFAQs = textViewFAQs;
    this.textViewFeedback = textViewFeedback;
    this.textViewLogout = textViewLogout;
    this.textViewOrder = textViewOrder;
    this.textViewPayment = textViewPayment;
    this.textViewPersonalData = textViewPersonalData;
    this.textViewReferralCode = textViewReferralCode;
    this.textViewSetting = textViewSetting;
    this.textViewVersion = textViewVersion;
    this.textViewVersionLabel = textViewVersionLabel;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.viewMid = viewMid;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params, so the root's layout_ attributes are
    // dropped until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterward keeps the returned view the
    // inflated root that bind expects, not the parent. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_fragment_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentNewDesignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The root doubles as activityMyProfile. This cast, and the one in the constructor call,
      // throw ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout activityMyProfile = (LinearLayout) rootView;

      // Each lookup assigns id before searching, so the failure branch knows which view was
      // missing. The generic result is cast to the declared type on assignment, so a view with the
      // right ID but a different class throws ClassCastException here instead of breaking out.
      id = R.id.constraintLayoutTop;
      // findChildViewById walks the root's children in order and returns the first match, so if
      // two children carry this ID, the earlier one is bound.
      ConstraintLayout constraintLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTop == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // internetContentLayout, noInternetLayout and progressBarLayout are all required. A layout
      // variant lacking any of them cannot be bound, even if that part of the screen is never
      // shown.
      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewFAQs;
      TextView textViewFAQs = ViewBindings.findChildViewById(rootView, id);
      if (textViewFAQs == null) {
        break missingId;
      }

      id = R.id.textViewFeedback;
      TextView textViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedback == null) {
        break missingId;
      }

      id = R.id.textViewLogout;
      TextView textViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogout == null) {
        break missingId;
      }

      id = R.id.textViewOrder;
      TextView textViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrder == null) {
        break missingId;
      }

      id = R.id.textViewPayment;
      TextView textViewPayment = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayment == null) {
        break missingId;
      }

      id = R.id.textViewPersonalData;
      TextView textViewPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalData == null) {
        break missingId;
      }

      id = R.id.textViewReferralCode;
      TextView textViewReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferralCode == null) {
        break missingId;
      }

      id = R.id.textViewSetting;
      TextView textViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetting == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.textViewVersionLabel;
      TextView textViewVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersionLabel == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.viewMid;
      View viewMid = ViewBindings.findChildViewById(rootView, id);
      if (viewMid == null) {
        break missingId;
      }

      // The search starts at this rootView, so other layouts reusing the viewTop ID do not
      // interfere.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. rootView is passed twice: once as the
      // root and once as activityMyProfile.
      return new ProfileFragmentNewDesignBinding((LinearLayout) rootView, activityMyProfile,
          constraintLayoutTop, contentLayout, imageView, internetContentLayout, noInternetLayout,
          progressBarLayout, textViewAddress, textViewFAQs, textViewFeedback, textViewLogout,
          textViewOrder, textViewPayment, textViewPersonalData, textViewReferralCode,
          textViewSetting, textViewVersion, textViewVersionLabel, txtEmail, txtName, viewMid,
          viewTop);
    }
    // id holds the ID of the first failed lookup. For example, if constraintLayoutTop exists but
    // content_layout does not, this resolves content_layout's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure: callers receive either a fully bound holder or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
