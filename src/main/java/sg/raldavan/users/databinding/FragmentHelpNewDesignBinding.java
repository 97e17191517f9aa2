/*
 * Gives typed access to the six LinearLayout rows of the fragment_help_new_design layout, whose
 * root is also a LinearLayout. Both inflate methods end in bind. bind looks up each row by id,
 * throws a NullPointerException naming the first absent one, and only when all six are found
 * builds the instance through the private constructor. The instance keeps no state beyond these
 * final references.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class FragmentHelpNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAboutWhyq;

  @NonNull
  public final LinearLayout llContactSupport;

  @NonNull
  public final LinearLayout llFaqs;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llTermsOfServices;

  /**
   * Private, so every instance comes from bind with all six rows already checked as non-null.
   */
  private FragmentHelpNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAboutWhyq, @NonNull LinearLayout llContactSupport,
      @NonNull LinearLayout llFaqs, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llRefund, @NonNull LinearLayout llTermsOfServices) {
    this.rootView = rootView;
    this.llAboutWhyq = llAboutWhyq;
    this.llContactSupport = llContactSupport;
    this.llFaqs = llFaqs;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRefund = llRefund;
    this.llTermsOfServices = llTermsOfServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation and done manually afterwards, so root is the inflated
    // layout and never the parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpNewDesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // The rows are checked in a fixed order, so if both ll_faqs and ll_refund are absent, only
      // ll_faqs appears in the exception, because the block ends at the first failure.
      id = R.id.ll_about_whyq;
      LinearLayout llAboutWhyq = ViewBindings.findChildViewById(rootView, id);
      if (llAboutWhyq == null) {
        break missingId;
      }

      id = R.id.ll_contact_support;
      LinearLayout llContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (llContactSupport == null) {
        break missingId;
      }

      id = R.id.ll_faqs;
      LinearLayout llFaqs = ViewBindings.findChildViewById(rootView, id);
      if (llFaqs == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_refund;
      LinearLayout llRefund = ViewBindings.findChildViewById(rootView, id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.ll_terms_of_services;
      LinearLayout llTermsOfServices = ViewBindings.findChildViewById(rootView, id);
      if (llTermsOfServices == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root fails
      // here with ClassCastException.
      return new FragmentHelpNewDesignBinding((LinearLayout) rootView, llAboutWhyq, llContactSupport,
          llFaqs, llPrivacyPolicy, llRefund, llTermsOfServices);
    }
    // id still holds the last id assigned before the break, which is the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
