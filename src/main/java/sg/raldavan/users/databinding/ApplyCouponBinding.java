/*
 * Binds the apply_coupon layout to an object holding its LinearLayout root plus eight children: an
 * EditText, a RecyclerView, two TextViews, two FrameLayouts, a LinearLayout and a
 * ConstraintLayout. Callers obtain it from inflate, which inflates and then binds, or from bind on
 * a tree they already have. bind resolves the children one at a time in a fixed order and builds
 * the object only once every one is found, so each public field is non-null after construction. A
 * single missing child aborts the whole bind with an exception naming that id.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class ApplyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutApplyPromo;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EditText etPromoCode;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewApplyPromo;

  @NonNull
  public final TextView txtNoRecord;

  private ApplyCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayoutApplyPromo, @NonNull FrameLayout contentLayout,
      @NonNull EditText etPromoCode, @NonNull FrameLayout noInternetLayout,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewApplyPromo, @NonNull TextView txtNoRecord) {
    this.rootView = rootView;
    this.constraintLayoutApplyPromo = constraintLayoutApplyPromo;
    this.contentLayout = contentLayout;
    this.etPromoCode = etPromoCode;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.textViewApplyPromo = textViewApplyPromo;
    this.txtNoRecord = txtNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the inflated root at this point. The root is
    // added to parent in the next step, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.apply_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyCouponBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the throw. Because id is
    // reassigned just before each lookup, it holds the id that was not found. For example, if
    // content_layout is absent, id equals R.id.content_layout and the six later lookups never run.
    missingId: {
      id = R.id.constraintLayoutApplyPromo;
      ConstraintLayout constraintLayoutApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutApplyPromo == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_promo_code;
      EditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewApplyPromo;
      TextView textViewApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (textViewApplyPromo == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of any other type makes bind
      // fail here with a ClassCastException even though every child was found.
      return new ApplyCouponBinding((LinearLayout) rootView, constraintLayoutApplyPromo,
          contentLayout, etPromoCode, noInternetLayout, progressBarLayout, recyclerView,
          textViewApplyPromo, txtNoRecord);
    }
    // The message carries the full resource name of the missing id, for example
    // sg.raldavan.users:id/txt_no_record, which identifies the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
