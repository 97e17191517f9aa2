/*
 * Gives typed access to the views of the corporate_order layout: one submit button, eight EditText
 * fields and two container layouts. Both inflate overloads build the view tree and pass its root
 * to bind, which looks each view up by id in a fixed order. It then either hands them all to the
 * private constructor or throws, naming the first one it could not find. Every field is final and
 * set once, so an instance keeps pointing at the tree it was bound to.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CorporateOrderBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind fills it by casting the view it receives, so that view
   * must itself be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBudgetPerMeal;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNoOfPax;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final EditText etPostalCode;

  @NonNull
  public final EditText etSelectDate;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final FrameLayout noInternetLayout;

  /**
   * Private so that instances come only from bind, which has already rejected any null view; the
   * constructor only stores references.
   */
  private CorporateOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etBudgetPerMeal, @NonNull EditText etCompanyName,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etNoOfPax,
      @NonNull EditText etPhoneNo, @NonNull EditText etPostalCode, @NonNull EditText etSelectDate,
      @NonNull LinearLayout internetContentLayout, @NonNull FrameLayout noInternetLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etBudgetPerMeal = etBudgetPerMeal;
    this.etCompanyName = etCompanyName;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etNoOfPax = etNoOfPax;
    this.etPhoneNo = etPhoneNo;
    this.etPostalCode = etPostalCode;
    this.etSelectDate = etSelectDate;
    this.internetContentLayout = internetContentLayout;
    this.noInternetLayout = noInternetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorporateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is attached
    // nowhere; the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, because an attaching inflate returns
    // the parent instead of the layout root, and bind needs the root. The parent is still passed
    // so the inflater can build matching layout parameters.
    View root = inflater.inflate(R.layout.corporate_order, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return with id still set to the missing view; the only
    // other exit is the return. If et_email and et_name are both absent, the search stops at
    // et_email and only that name appears in the message.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_budget_per_meal;
      EditText etBudgetPerMeal = ViewBindings.findChildViewById(rootView, id);
      if (etBudgetPerMeal == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_no_of_pax;
      EditText etNoOfPax = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfPax == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      EditText etPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.et_postal_code;
      EditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.et_select_date;
      EditText etSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (etSelectDate == null) {
        break missingId;
      }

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

      // Reached only after all eleven lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CorporateOrderBinding((LinearLayout) rootView, btnSubmit, etBudgetPerMeal,
          etCompanyName, etEmail, etName, etNoOfPax, etPhoneNo, etPostalCode, etSelectDate,
          internetContentLayout, noInternetLayout);
    }
    // Turns the numeric id back into its package:type/name resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
