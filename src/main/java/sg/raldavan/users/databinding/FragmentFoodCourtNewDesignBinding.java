/*
 * Binds the views of the fragment_food_court_new_design layout to typed final fields, so callers
 * can reach each view without their own id lookups. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up twenty-two child views by id in a fixed order. Only when every
 * one is found does it hand them, with the root, to the private constructor; the first missing
 * view aborts with an exception naming its id. The resulting object holds nothing beyond these
 * view references, and getRoot returns the LinearLayout root.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.smarteist.autoimageslider.SliderView;

import sg.raldavan.users.R;

public final class FragmentFoodCourtNewDesignBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once construction succeeds, because bind reaches the
   * constructor only after each lookup has returned a view.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout constraintLayoutBannerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout hawkersLayout;

  @NonNull
  public final RecyclerView hawkersView;

  @NonNull
  public final SliderView homeBannerSlider;

  @NonNull
  public final AspectRatioImageView imageViewDummy;

  @NonNull
  public final ImageView imgInvite;

  @NonNull
  public final FrameLayout internetContentLayout;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout popularLayout;

  @NonNull
  public final RecyclerView popularView;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView stallView;

  @NonNull
  public final LinearLayout stallsLayout;

  @NonNull
  public final LinearLayout tilesLayout;

  @NonNull
  public final HorizontalScrollView tilesView;

  @NonNull
  public final TextView txtInviteDesc;

  @NonNull
  public final TextView txtInviteNow;

  @NonNull
  public final TextView txtInviteTitle;

  @NonNull
  public final TextView txtNoRecord;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument; the
   * constructor itself checks nothing and only stores references.
   */
  private FragmentFoodCourtNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull ConstraintLayout constraintLayoutBannerLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout hawkersLayout, @NonNull RecyclerView hawkersView,
      @NonNull SliderView homeBannerSlider, @NonNull AspectRatioImageView imageViewDummy,
      @NonNull ImageView imgInvite, @NonNull FrameLayout internetContentLayout,
      @NonNull LinearLayout llNoData, @NonNull FrameLayout noInternetLayout,
      @NonNull LinearLayout popularLayout, @NonNull RecyclerView popularView,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView stallView,
      @NonNull LinearLayout stallsLayout, @NonNull LinearLayout tilesLayout,
      @NonNull HorizontalScrollView tilesView, @NonNull TextView txtInviteDesc,
      @NonNull TextView txtInviteNow, @NonNull TextView txtInviteTitle,
      @NonNull TextView txtNoRecord) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.constraintLayoutBannerLayout = constraintLayoutBannerLayout;
    this.contentLayout = contentLayout;
    this.hawkersLayout = hawkersLayout;
    this.hawkersView = hawkersView;
    this.homeBannerSlider = homeBannerSlider;
    this.imageViewDummy = imageViewDummy;
    this.imgInvite = imgInvite;
    this.internetContentLayout = internetContentLayout;
    this.llNoData = llNoData;
    this.noInternetLayout = noInternetLayout;
    this.popularLayout = popularLayout;
    this.popularView = popularView;
    this.progressBarLayout = progressBarLayout;
    this.stallView = stallView;
    this.stallsLayout = stallsLayout;
    this.tilesLayout = tilesLayout;
    this.tilesView = tilesView;
    this.txtInviteDesc = txtInviteDesc;
    this.txtInviteNow = txtInviteNow;
    this.txtInviteTitle = txtInviteTitle;
    this.txtNoRecord = txtNoRecord;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodCourtNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the caller must add
    // the returned root to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodCourtNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below; passing parent
    // still lets the inflater create layout params for the root that match the parent's type. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_food_court_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Search order matters: the first lookup that returns null ends the search, so its id is the one
   * reported. For example, if both img_invite and txt_no_record are absent, the error names
   * img_invite.
   */
  @NonNull
  public static FragmentFoodCourtNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from this labelled block skips the return and falls through to the error path, so
    // the constructor is reached only when all twenty-two lookups succeed.
    missingId: {
      id = R.id.animationView;
      // The result's type is inferred from the variable, so a view that has this id but is of
      // another class fails with a ClassCastException rather than taking the missing-view path.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBannerLayout;
      ConstraintLayout constraintLayoutBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBannerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hawkers_layout;
      LinearLayout hawkersLayout = ViewBindings.findChildViewById(rootView, id);
      if (hawkersLayout == null) {
        break missingId;
      }

      id = R.id.hawkers_view;
      RecyclerView hawkersView = ViewBindings.findChildViewById(rootView, id);
      if (hawkersView == null) {
        break missingId;
      }

      id = R.id.homeBannerSlider;
      SliderView homeBannerSlider = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerSlider == null) {
        break missingId;
      }

      id = R.id.imageViewDummy;
      AspectRatioImageView imageViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDummy == null) {
        break missingId;
      }

      id = R.id.img_invite;
      ImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      FrameLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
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

      id = R.id.stall_view;
      RecyclerView stallView = ViewBindings.findChildViewById(rootView, id);
      if (stallView == null) {
        break missingId;
      }

      id = R.id.stalls_layout;
      LinearLayout stallsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stallsLayout == null) {
        break missingId;
      }

      id = R.id.tiles_layout;
      LinearLayout tilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilesLayout == null) {
        break missingId;
      }

      id = R.id.tiles_view;
      HorizontalScrollView tilesView = ViewBindings.findChildViewById(rootView, id);
      if (tilesView == null) {
        break missingId;
      }

      id = R.id.txt_invite_desc;
      TextView txtInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteDesc == null) {
        break missingId;
      }

      id = R.id.txt_invite_now;
      TextView txtInviteNow = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteNow == null) {
        break missingId;
      }

      id = R.id.txt_invite_title;
      TextView txtInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteTitle == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A root of another type
      // that still contains every id therefore fails here with a ClassCastException, not with the
      // missing-view error.
      return new FragmentFoodCourtNewDesignBinding((LinearLayout) rootView, animationView,
          constraintLayoutBannerLayout, contentLayout, hawkersLayout, hawkersView, homeBannerSlider,
          imageViewDummy, imgInvite, internetContentLayout, llNoData, noInternetLayout,
          popularLayout, popularView, progressBarLayout, stallView, stallsLayout, tilesLayout,
          tilesView, txtInviteDesc, txtInviteNow, txtInviteTitle, txtNoRecord);
    }
    // Turns the numeric id of the last attempted lookup into its full resource name in the
    // package:id/entry form, so the message is readable. For example, a missing hawkers_view is
    // reported as sg.raldavan.users:id/hawkers_view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout that lacks any required
    // id fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
