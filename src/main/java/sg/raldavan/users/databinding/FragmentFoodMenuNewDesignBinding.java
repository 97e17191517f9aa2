/*
 * Holds typed references to the views of the layout R.layout.fragment_food_menu_new_design, so
 * callers reach them without looking each one up by id. Both inflate methods build the view tree
 * from that layout and pass its root to bind. bind looks up each required child by id in a fixed
 * order. It either builds the holder or throws a NullPointerException naming the first id it could
 * not find. Every reference is final and set once in the private constructor, and getRoot hands
 * back the outer LinearLayout.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class FragmentFoodMenuNewDesignBinding implements ViewBinding {
  /**
   * Root of the view tree given to bind. It is narrowed to LinearLayout by a cast in bind, so a
   * root of any other type fails there with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper. It is looked up and held like every other view, so a
   * layout without it still fails the whole binding.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDate;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryDateTime;

  @NonNull
  public final ConstraintLayout constraintLayoutDeliveryTime;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardView deliveryTimeLayout;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final CoordinatorLayout htabMaincontent;

  @NonNull
  public final TabLayout htabTabs;

  /**
   * ViewPager2 and the TabLayout above are only held here. Any pairing of tabs to pages has to be
   * done by the caller.
   */
  @NonNull
  public final ViewPager2 htabViewpager;

  @NonNull
  public final ImageView imageViewEditDeliveryDateTime;

  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final ImageView imgCarCircle;

  /**
   * Typed as the AspectRatioImageView library class, so the view with id img_cover must be that
   * class for the lookup's cast to succeed.
   */
  @NonNull
  public final AspectRatioImageView imgCover;

  @NonNull
  public final ImageView imgDeliveryBoy;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final TextView labelDeliveryDate;

  @NonNull
  public final TextView labelDeliveryTime;

  @NonNull
  public final RelativeLayout llBurple;

  @NonNull
  public final FrameLayout llCover;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final TextView mapCurrentLocation;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDeliveryDate;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtPromo;

  @NonNull
  public final TextView txtSearchClose;

  @NonNull
  public final TextView txtTitle;

  /**
   * Declared as plain View, so any view type with id viewCoverImage satisfies the lookup.
   */
  @NonNull
  public final View viewCoverImage;

  private FragmentFoodMenuNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull ConstraintLayout constraintLayoutDeliveryDate,
      @NonNull ConstraintLayout constraintLayoutDeliveryDateTime,
      @NonNull ConstraintLayout constraintLayoutDeliveryTime,
      @NonNull LinearLayout contentLayout, @NonNull CardView deliveryTimeLayout,
      @NonNull EditText edSearch, @NonNull AppBarLayout htabAppbar,
      @NonNull CollapsingToolbarLayout htabCollapseToolbar,
      @NonNull CoordinatorLayout htabMaincontent, @NonNull TabLayout htabTabs,
      @NonNull ViewPager2 htabViewpager, @NonNull ImageView imageViewEditDeliveryDateTime,
      @NonNull ImageView imageViewFavourite, @NonNull ImageView imgCarCircle,
      @NonNull AspectRatioImageView imgCover, @NonNull ImageView imgDeliveryBoy,
      @NonNull ImageView imgShare, @NonNull LinearLayout internetContentLayout,
      @NonNull TextView labelDeliveryDate, @NonNull TextView labelDeliveryTime,
      @NonNull RelativeLayout llBurple, @NonNull FrameLayout llCover,
      @NonNull LinearLayout llFlag, @NonNull TextView mapCurrentLocation,
      @NonNull FrameLayout noInternetLayout, @NonNull LinearLayout progressBarLayout,
      @NonNull LinearLayout searchLayout, @NonNull TextView txtAddress,
      @NonNull TextView txtDeliveryDate, @NonNull TextView txtDeliveryTime,
      @NonNull TextView txtNoRecord, @NonNull TextView txtPromo, @NonNull TextView txtSearchClose,
      @NonNull TextView txtTitle, @NonNull View viewCoverImage) {
    // Each argument is stored as given. The instance keeps the same view objects that live in the
    // tree, so changes made through a field show on screen.
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.constraintLayoutDeliveryDate = constraintLayoutDeliveryDate;
    this.constraintLayoutDeliveryDateTime = constraintLayoutDeliveryDateTime;
    this.constraintLayoutDeliveryTime = constraintLayoutDeliveryTime;
    this.contentLayout = contentLayout;
    this.deliveryTimeLayout = deliveryTimeLayout;
    this.edSearch = edSearch;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabMaincontent = htabMaincontent;
    this.htabTabs = htabTabs;
    this.htabViewpager = htabViewpager;
    this.imageViewEditDeliveryDateTime = imageViewEditDeliveryDateTime;
    this.imageViewFavourite = imageViewFavourite;
    this.imgCarCircle = imgCarCircle;
    this.imgCover = imgCover;
    this.imgDeliveryBoy = imgDeliveryBoy;
    this.imgShare = imgShare;
    this.internetContentLayout = internetContentLayout;
    this.labelDeliveryDate = labelDeliveryDate;
    this.labelDeliveryTime = labelDeliveryTime;
    this.llBurple = llBurple;
    this.llCover = llCover;
    this.llFlag = llFlag;
    this.mapCurrentLocation = mapCurrentLocation;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.searchLayout = searchLayout;
    this.txtAddress = txtAddress;
    this.txtDeliveryDate = txtDeliveryDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtNoRecord = txtNoRecord;
    this.txtPromo = txtPromo;
    this.txtSearchClose = txtSearchClose;
    this.txtTitle = txtTitle;
    this.viewCoverImage = viewCoverImage;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. With no parent, the
   * inflater has no container to build layout params from for the root.
   */
  @NonNull
  public static FragmentFoodMenuNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView
   * below.
   */
  @NonNull
  public static FragmentFoodMenuNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asked to attach. The inflater then returns
    // the layout's own root rather than the parent, and that root is what bind needs. Parent is
    // still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_food_menu_new_design, parent, false);
    if (attachToParent) {
      // Attaches after inflation to stand in for the attach flag that was withheld above. The tree
      // is added to the parent before bind checks it, so a failing bind leaves the view already in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout whose subtree holds every id looked up below
   * with a matching view type. Any lookup that returns null aborts the whole binding, so there is
   * no partial result.
   */
  @NonNull
  public static FragmentFoodMenuNewDesignBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // A labelled block lets any failed lookup jump past the return straight to the throw below.
    // Because id is reassigned before each lookup, it still holds the failing id at the break.
    // Example: if barrier2 is found but barrier3 is not, id equals R.id.barrier3 when the break
    // runs, and that name goes into the message.
    missingId: {
      id = R.id.barrier2;
      // findChildViewById is generic in its return type, so the assignment carries an implicit
      // cast. A view found under this id but of another class throws ClassCastException instead of
      // breaking out.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryDate;
      ConstraintLayout constraintLayoutDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryDate == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryDateTime;
      ConstraintLayout constraintLayoutDeliveryDateTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryDateTime == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDeliveryTime;
      ConstraintLayout constraintLayoutDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeliveryTime == null) {
        break missingId;
      }

      // Layout ids in snake_case, such as content_layout, become camelCase locals and fields. The
      // order of lookups is fixed and is not by field type, so when several views are missing,
      // only the first in this sequence is reported.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delivery_time_layout;
      CardView deliveryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLayout == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      // The htab_ ids below are looked up as a group, but each is still checked on its own, so any
      // one of them missing fails the binding.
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

      id = R.id.htab_tabs;
      TabLayout htabTabs = ViewBindings.findChildViewById(rootView, id);
      if (htabTabs == null) {
        break missingId;
      }

      id = R.id.htab_viewpager;
      ViewPager2 htabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (htabViewpager == null) {
        break missingId;
      }

      id = R.id.imageViewEditDeliveryDateTime;
      ImageView imageViewEditDeliveryDateTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditDeliveryDateTime == null) {
        break missingId;
      }

      id = R.id.imageViewFavourite;
      ImageView imageViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavourite == null) {
        break missingId;
      }

      id = R.id.imgCarCircle;
      ImageView imgCarCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCarCircle == null) {
        break missingId;
      }

      id = R.id.img_cover;
      AspectRatioImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_delivery_boy;
      ImageView imgDeliveryBoy = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryBoy == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.label_delivery_date;
      TextView labelDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryDate == null) {
        break missingId;
      }

      id = R.id.label_delivery_time;
      TextView labelDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryTime == null) {
        break missingId;
      }

      // The id ll_burple must name a RelativeLayout for the implicit cast to pass.
      id = R.id.ll_burple;
      RelativeLayout llBurple = ViewBindings.findChildViewById(rootView, id);
      if (llBurple == null) {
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

      id = R.id.mapCurrentLocation;
      TextView mapCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapCurrentLocation == null) {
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

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_delivery_date;
      TextView txtDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryDate == null) {
        break missingId;
      }

      id = R.id.txt_delivery_time;
      TextView txtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTime == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike the snake_case ids around it. The lookup uses
      // it exactly as R declares it.
      id = R.id.txtNoRecord;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      id = R.id.txt_promo;
      TextView txtPromo = ViewBindings.findChildViewById(rootView, id);
      if (txtPromo == null) {
        break missingId;
      }

      id = R.id.txt_search_close;
      TextView txtSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchClose == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the return means all of the required views were found.
      id = R.id.viewCoverImage;
      View viewCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverImage == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child was found. A root of the wrong
      // type is therefore reported by ClassCastException only when all ids are present.
      return new FragmentFoodMenuNewDesignBinding((LinearLayout) rootView, barrier2, barrier3,
          constraintLayoutDeliveryDate, constraintLayoutDeliveryDateTime,
          constraintLayoutDeliveryTime, contentLayout, deliveryTimeLayout, edSearch, htabAppbar,
          htabCollapseToolbar, htabMaincontent, htabTabs, htabViewpager,
          imageViewEditDeliveryDateTime, imageViewFavourite, imgCarCircle, imgCover, imgDeliveryBoy,
          imgShare, internetContentLayout, labelDeliveryDate, labelDeliveryTime, llBurple, llCover,
          llFlag, mapCurrentLocation, noInternetLayout, progressBarLayout, searchLayout,
          txtAddress, txtDeliveryDate, txtDeliveryTime, txtNoRecord, txtPromo, txtSearchClose,
          txtTitle, viewCoverImage);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that no longer matches this holder fails at
    // bind time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
