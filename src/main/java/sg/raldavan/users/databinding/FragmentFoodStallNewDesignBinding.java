/*
 * Gives typed access to the views of the fragment_food_stall_new_design layout, so callers use
 * fields instead of repeated id lookups. A caller either inflates the layout through one of the
 * two inflate methods, both of which end in bind, or passes an already inflated tree straight to
 * bind. bind looks up all twenty-five required child views by id and throws a NullPointerException
 * naming the first absent one. Otherwise it hands them, with the root cast to LinearLayout, to the
 * private constructor. After that the instance only returns the same view references and holds no
 * other state.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class FragmentFoodStallNewDesignBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the very object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set once through bind, and bind refuses to build an
   * instance when any lookup returns null, so none of them is null on a constructed object.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout deliveryFee;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final CoordinatorLayout htabMaincontent;

  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final AspectRatioImageView imgCover;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final LinearLayout layoutAllStall;

  @NonNull
  public final LinearLayout layoutRecommended;

  @NonNull
  public final FrameLayout llCover;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecommended;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed only as View, so callers get plain View methods here unless they cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so that bind is the only way to build an instance, which guarantees the null checks
   * have run first; the arguments come in the same order as the lookups in bind.
   */
  private FragmentFoodStallNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Barrier barrier2,
      @NonNull Barrier barrier3, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout deliveryFee, @NonNull EditText edSearch,
      @NonNull AppBarLayout htabAppbar, @NonNull CollapsingToolbarLayout htabCollapseToolbar,
      @NonNull CoordinatorLayout htabMaincontent, @NonNull ImageView imageViewFavourite,
      @NonNull AspectRatioImageView imgCover, @NonNull LinearLayout internetContentLayout,
      @NonNull LinearLayout layoutAllStall, @NonNull LinearLayout layoutRecommended,
      @NonNull FrameLayout llCover, @NonNull LinearLayout llFlag, @NonNull LinearLayout llNoData,
      @NonNull FrameLayout noInternetLayout, @NonNull LinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewRecommended,
      @NonNull TextView txtAddress, @NonNull TextView txtNoRecord, @NonNull TextView txtTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.contentLayout = contentLayout;
    this.deliveryFee = deliveryFee;
    this.edSearch = edSearch;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabMaincontent = htabMaincontent;
    this.imageViewFavourite = imageViewFavourite;
    this.imgCover = imgCover;
    this.internetContentLayout = internetContentLayout;
    this.layoutAllStall = layoutAllStall;
    this.layoutRecommended = layoutRecommended;
    this.llCover = llCover;
    this.llFlag = llFlag;
    this.llNoData = llNoData;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewRecommended = recyclerViewRecommended;
    this.txtAddress = txtAddress;
    this.txtNoRecord = txtNoRecord;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the layout's
   * root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not resolved against any
   * container, and the result is attached to nothing.
   */
  @NonNull
  public static FragmentFoodStallNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodStallNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters; attaching
    // stays false here and is done by hand below, so the returned view is the inflated root itself
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_food_stall_new_design, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout lacking a required id fails in the same
    // way as a tree handed to bind directly.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because it is cast in the return below; the lookups search the
   * child views under it by id.
   */
  @NonNull
  public static FragmentFoodStallNewDesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it names exactly the absent
      // view; for example, if only txt_title is missing, the first 23 lookups succeed and id
      // equals R.id.txt_title when the block ends.
      id = R.id.animationView;
      // findChildViewById takes its return type from the variable, so a view of another class
      // under this id would fail here with a ClassCastException, not with the missing-view
      // message.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The two barriers are required like any visible view; a layout without either one makes
      // bind throw.
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delivery_fee;
      LinearLayout deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.htab_appbar;
      AppBarLayout htabAppbar = ViewBindings.findChildViewById(rootView, id);
      if (htabAppbar == null) {
        break missingId;
      }

      id = R.id.htab_collapse_toolbar;
      CollapsingToolbarLayout htabCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (htabCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.htab_maincontent;
      CoordinatorLayout htabMaincontent = ViewBindings.findChildViewById(rootView, id);
      if (htabMaincontent == null) {
        break missingId;
      }

      id = R.id.imageViewFavourite;
      ImageView imageViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavourite == null) {
        break missingId;
      }

      id = R.id.img_cover;
      AspectRatioImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.layout_all_stall;
      LinearLayout layoutAllStall = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllStall == null) {
        break missingId;
      }

      id = R.id.layout_recommended;
      LinearLayout layoutRecommended = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommended == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      FrameLayout llCover = ViewBindings.findChildViewById(rootView, id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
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

      id = R.id.recyclerViewRecommended;
      RecyclerView recyclerViewRecommended = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommended == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null; the cast throws ClassCastException if
      // the layout's root element is not a LinearLayout.
      return new FragmentFoodStallNewDesignBinding((LinearLayout) rootView, animationView, barrier2,
          barrier3, contentLayout, deliveryFee, edSearch, htabAppbar, htabCollapseToolbar,
          htabMaincontent, imageViewFavourite, imgCover, internetContentLayout, layoutAllStall,
          layoutRecommended, llCover, llFlag, llNoData, noInternetLayout, progressBarLayout,
          recyclerView, recyclerViewRecommended, txtAddress, txtNoRecord, txtTitle, view);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/ and the entry
    // name, such as id/txt_title, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
