/*
 * Collects typed references to the views of home_fragment so a screen can reach its cards,
 * banners, lists and status containers without id lookups. Both inflate overloads only build the
 * view tree and delegate to bind. bind resolves every required child by id in a fixed order and
 * throws NullPointerException naming the first absent one. Otherwise it passes all views to the
 * private constructor, so every instance has passed that one check and none of its public fields
 * is null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.smarteist.autoimageslider.SliderView;

import sg.raldavan.users.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the ids with underscores turned into camel case, so bulkorder_bottom
   * becomes bulkorderBottom, while ids already in camel case, such as cardViewBakkwa, keep their
   * spelling.
   */
  @NonNull
  public final ConstraintLayout bulkorderBottom;

  @NonNull
  public final CardView cardViewBakkwa;

  @NonNull
  public final CardView cardViewBulkOrder;

  @NonNull
  public final CardView cardViewMarketplace;

  @NonNull
  public final CardView cardViewShioakDelivery;

  @NonNull
  public final ConstraintLayout constraintLayoutBannerLayout;

  /**
   * constraintLayoutBannerLayout1 comes from its own id and is checked separately from
   * constraintLayoutBannerLayout, so bind fails unless the layout defines both.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBannerLayout1;

  @NonNull
  public final ConstraintLayout constraintMarketplace;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final SliderView homeBannerSlider;

  @NonNull
  public final SliderView homeBannerSlider1;

  @NonNull
  public final ImageView imageBakkwa;

  @NonNull
  public final ImageView imageViewBulkOrder;

  /**
   * AspectRatioImageView is held like any other view, and bind sets nothing on it.
   */
  @NonNull
  public final AspectRatioImageView imageViewDummy;

  @NonNull
  public final AspectRatioImageView imageViewDummy1;

  @NonNull
  public final ImageView imageViewMarketplace;

  @NonNull
  public final ImageView imageViewShiok;

  /**
   * This is a FrameLayout here but a LinearLayout in FragmentWhyqPremiumFoodcourtBinding, and both
   * extend ViewGroup, the narrowest type that code serving both screens can share.
   */
  @NonNull
  public final FrameLayout internetContentLayout;

  @NonNull
  public final ConstraintLayout marketplaceBottom;

  /**
   * bind requires this container and internetContentLayout to exist together and changes no
   * visibility, so which of them shows is left to the caller and to the layout's own attributes.
   */
  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout popularLayout;

  /**
   * The RecyclerView is returned exactly as found, and bind sets no adapter or layout manager, so
   * it shows no items until the caller provides both.
   */
  @NonNull
  public final RecyclerView popularView;

  /**
   * Despite its name, this is typed as a LinearLayout container, and bind only requires that some
   * LinearLayout carries progress_bar_layout, whatever it holds.
   */
  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final ConstraintLayout shioakBottom;

  @NonNull
  public final TextView textViewLabelBulkOrder;

  @NonNull
  public final TextView textViewLabelMarketPlace;

  @NonNull
  public final TextView textViewLabelShiok;

  @NonNull
  public final TextView textViewLabelShiokDesc;

  /**
   * The constructor is private, so bind is the only source of instances, and each argument it
   * receives has already passed that method's null check.
   */
  private HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bulkorderBottom, @NonNull CardView cardViewBakkwa,
      @NonNull CardView cardViewBulkOrder, @NonNull CardView cardViewMarketplace,
      @NonNull CardView cardViewShioakDelivery,
      @NonNull ConstraintLayout constraintLayoutBannerLayout,
      @NonNull ConstraintLayout constraintLayoutBannerLayout1,
      @NonNull ConstraintLayout constraintMarketplace, @NonNull NestedScrollView contentLayout,
      @NonNull SliderView homeBannerSlider, @NonNull SliderView homeBannerSlider1,
      @NonNull ImageView imageBakkwa, @NonNull ImageView imageViewBulkOrder,
      @NonNull AspectRatioImageView imageViewDummy, @NonNull AspectRatioImageView imageViewDummy1,
      @NonNull ImageView imageViewMarketplace, @NonNull ImageView imageViewShiok,
      @NonNull FrameLayout internetContentLayout, @NonNull ConstraintLayout marketplaceBottom,
      @NonNull FrameLayout noInternetLayout, @NonNull LinearLayout popularLayout,
      @NonNull RecyclerView popularView, @NonNull LinearLayout progressBarLayout,
      @NonNull ConstraintLayout shioakBottom, @NonNull TextView textViewLabelBulkOrder,
      @NonNull TextView textViewLabelMarketPlace, @NonNull TextView textViewLabelShiok,
      @NonNull TextView textViewLabelShiokDesc) {
    this.rootView = rootView;
    this.bulkorderBottom = bulkorderBottom;
    this.cardViewBakkwa = cardViewBakkwa;
    this.cardViewBulkOrder = cardViewBulkOrder;
    this.cardViewMarketplace = cardViewMarketplace;
    this.cardViewShioakDelivery = cardViewShioakDelivery;
    this.constraintLayoutBannerLayout = constraintLayoutBannerLayout;
    this.constraintLayoutBannerLayout1 = constraintLayoutBannerLayout1;
    this.constraintMarketplace = constraintMarketplace;
    this.contentLayout = contentLayout;
    this.homeBannerSlider = homeBannerSlider;
    this.homeBannerSlider1 = homeBannerSlider1;
    this.imageBakkwa = imageBakkwa;
    this.imageViewBulkOrder = imageViewBulkOrder;
    this.imageViewDummy = imageViewDummy;
    this.imageViewDummy1 = imageViewDummy1;
    this.imageViewMarketplace = imageViewMarketplace;
    this.imageViewShiok = imageViewShiok;
    this.internetContentLayout = internetContentLayout;
    this.marketplaceBottom = marketplaceBottom;
    this.noInternetLayout = noInternetLayout;
    this.popularLayout = popularLayout;
    this.popularView = popularView;
    this.progressBarLayout = progressBarLayout;
    this.shioakBottom = shioakBottom;
    this.textViewLabelBulkOrder = textViewLabelBulkOrder;
    this.textViewLabelMarketPlace = textViewLabelMarketPlace;
    this.textViewLabelShiok = textViewLabelShiok;
    this.textViewLabelShiokDesc = textViewLabelShiokDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, narrowed to LinearLayout by the cast there.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into LayoutParams,
    // since the inflater has no container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. attachToRoot stays false so the returned
    // View is the layout root and not the parent, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // Attaching here, after inflation, keeps bind working on the layout root. attachToParent true
    // with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The first absent id ends the block and the remaining ids are not searched. With both
    // bulkorder_bottom and shioak_bottom missing, the error names only bulkorder_bottom.
    missingId: {
      id = R.id.bulkorder_bottom;
      // findChildViewById is generic, so the declared type is cast implicitly. A view under this
      // id of another class throws ClassCastException here instead of breaking to the missing-view
      // error.
      ConstraintLayout bulkorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (bulkorderBottom == null) {
        break missingId;
      }

      id = R.id.cardViewBakkwa;
      CardView cardViewBakkwa = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBakkwa == null) {
        break missingId;
      }

      id = R.id.cardViewBulkOrder;
      CardView cardViewBulkOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBulkOrder == null) {
        break missingId;
      }

      id = R.id.cardViewMarketplace;
      CardView cardViewMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMarketplace == null) {
        break missingId;
      }

      id = R.id.cardViewShioakDelivery;
      CardView cardViewShioakDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cardViewShioakDelivery == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBannerLayout;
      ConstraintLayout constraintLayoutBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBannerLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBannerLayout1;
      ConstraintLayout constraintLayoutBannerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBannerLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintMarketplace;
      ConstraintLayout constraintMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (constraintMarketplace == null) {
        break missingId;
      }

      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.homeBannerSlider;
      // homeBannerSlider and homeBannerSlider1 share the SliderView type but come from separate
      // ids, so both must be present for bind to succeed.
      SliderView homeBannerSlider = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerSlider == null) {
        break missingId;
      }

      id = R.id.homeBannerSlider1;
      SliderView homeBannerSlider1 = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerSlider1 == null) {
        break missingId;
      }

      id = R.id.imageBakkwa;
      ImageView imageBakkwa = ViewBindings.findChildViewById(rootView, id);
      if (imageBakkwa == null) {
        break missingId;
      }

      id = R.id.imageViewBulkOrder;
      ImageView imageViewBulkOrder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBulkOrder == null) {
        break missingId;
      }

      id = R.id.imageViewDummy;
      AspectRatioImageView imageViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDummy == null) {
        break missingId;
      }

      id = R.id.imageViewDummy1;
      AspectRatioImageView imageViewDummy1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDummy1 == null) {
        break missingId;
      }

      id = R.id.imageViewMarketplace;
      ImageView imageViewMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarketplace == null) {
        break missingId;
      }

      id = R.id.imageViewShiok;
      ImageView imageViewShiok = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShiok == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      FrameLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.marketplace_bottom;
      ConstraintLayout marketplaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceBottom == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.popular_layout;
      LinearLayout popularLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularLayout == null) {
        break missingId;
      }

      id = R.id.popular_view;
      RecyclerView popularView = ViewBindings.findChildViewById(rootView, id);
      if (popularView == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.shioak_bottom;
      ConstraintLayout shioakBottom = ViewBindings.findChildViewById(rootView, id);
      if (shioakBottom == null) {
        break missingId;
      }

      id = R.id.textViewLabelBulkOrder;
      TextView textViewLabelBulkOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelBulkOrder == null) {
        break missingId;
      }

      id = R.id.textViewLabelMarketPlace;
      TextView textViewLabelMarketPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelMarketPlace == null) {
        break missingId;
      }

      id = R.id.textViewLabelShiok;
      TextView textViewLabelShiok = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelShiok == null) {
        break missingId;
      }

      id = R.id.textViewLabelShiokDesc;
      TextView textViewLabelShiokDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelShiokDesc == null) {
        break missingId;
      }

      // Arguments are matched to fields by position alone, and many neighbours share a type, such
      // as the four CardViews and four TextViews, so a misordered call would still compile and put
      // views in the wrong fields. The cast also requires a LinearLayout root.
      return new HomeFragmentBinding((LinearLayout) rootView, bulkorderBottom, cardViewBakkwa,
          cardViewBulkOrder, cardViewMarketplace, cardViewShioakDelivery,
          constraintLayoutBannerLayout, constraintLayoutBannerLayout1, constraintMarketplace,
          contentLayout, homeBannerSlider, homeBannerSlider1, imageBakkwa, imageViewBulkOrder,
          imageViewDummy, imageViewDummy1, imageViewMarketplace, imageViewShiok,
          internetContentLayout, marketplaceBottom, noInternetLayout, popularLayout, popularView,
          progressBarLayout, shioakBottom, textViewLabelBulkOrder, textViewLabelMarketPlace,
          textViewLabelShiok, textViewLabelShiokDesc);
    }
    // This is reached only through a break. The recorded id, for example R.id.popular_view when
    // the list is missing, becomes a name of the form package:id/popular_view in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
