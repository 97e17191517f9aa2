/*
 * Gives typed access to the three required child views of the fragment_partner_promo layout under
 * a LinearLayout root. The inflate methods inflate the layout and hand it to bind. bind looks up
 * each child by id, throws a NullPointerException naming the first absent one, and otherwise
 * builds the instance through the private constructor.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sg.raldavan.users.R;

public final class FragmentPartnerPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final FrameLayout noInternetLayout;

  private FragmentPartnerPromoBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout internetContentLayout,
      @NonNull FrameLayout noInternetLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.internetContentLayout = internetContentLayout;
    this.noInternetLayout = noInternetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at inflation; attaching, when asked for, is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_partner_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerPromoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // id is reset before each lookup so that a break leaves it holding the id of the view that
      // was not found.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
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

      // Reached only after all three lookups returned non-null; the cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPartnerPromoBinding((LinearLayout) rootView, animationView,
          internetContentLayout, noInternetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
