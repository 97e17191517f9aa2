/*
 * Binds a corporate_catering tree with a LinearLayout root and five descendants found by id: a
 * LinearLayout, a FrameLayout, two TextViews and a RecyclerView. inflate always ends in bind. bind
 * looks the five up in a fixed order and throws with the resource name of the first one it cannot
 * find. The root is cast only after all five lookups succeed.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CorporateCateringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final TextView lableNowOnWhyq;

  @NonNull
  public final TextView lableOfficeCatering;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CorporateCateringBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout internetContentLayout, @NonNull TextView lableNowOnWhyq,
      @NonNull TextView lableOfficeCatering, @NonNull FrameLayout noInternetLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.internetContentLayout = internetContentLayout;
    this.lableNowOnWhyq = lableNowOnWhyq;
    this.lableOfficeCatering = lableOfficeCatering;
    this.noInternetLayout = noInternetLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorporateCateringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateCateringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. The view is attached by hand below.
    View root = inflater.inflate(R.layout.corporate_catering, parent, false);
    // attachToParent must be false when parent is null, because addView is then called on a null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateCateringBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id tracks the lookup in progress. The order here decides which view is named when several
      // are absent.
      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.lable_now_on_whyq;
      TextView lableNowOnWhyq = ViewBindings.findChildViewById(rootView, id);
      if (lableNowOnWhyq == null) {
        break missingId;
      }

      id = R.id.lable_office_catering;
      TextView lableOfficeCatering = ViewBindings.findChildViewById(rootView, id);
      if (lableOfficeCatering == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      // The id must match the layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed. A root of another type
      // throws ClassCastException here.
      return new CorporateCateringBinding((LinearLayout) rootView, internetContentLayout,
          lableNowOnWhyq, lableOfficeCatering, noInternetLayout, recyclerView);
    }
    // Example: if only no_internet_layout is missing, the first three lookups succeed and id holds
    // R.id.no_internet_layout, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
