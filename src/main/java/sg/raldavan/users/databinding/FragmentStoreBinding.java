/*
 * Holds direct references to the twenty-one child views of the store screen layout plus its
 * LinearLayout root, so callers reach them as fields instead of repeated lookups. Instances come
 * only from the static methods: either inflate overload turns R.layout.fragment_store into a View
 * and hands it to bind, and bind resolves every child by id before calling the private
 * constructor. Because bind stops at the first absent id, a returned binding always has every
 * field set. The instance keeps no other state, so one binding corresponds to one inflated view
 * tree.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

/**
 * Implementing ViewBinding lets code that only knows the interface obtain the root through
 * getRoot.
 */
public final class FragmentStoreBinding implements ViewBinding {
  /**
   * This is the inflated layout's own top view, not a looked-up child; bind casts it to
   * LinearLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allCafeLayout;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RecyclerView categoryView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout featuredLayout;

  @NonNull
  public final RecyclerView featuredView;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final ConstraintLayout llSearchLayout;

  @NonNull
  public final LinearLayout nearbyLayout;

  @NonNull
  public final RecyclerView nearbyView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tilesLayout;

  @NonNull
  public final HorizontalScrollView tilesView;

  @NonNull
  public final TextView txtSearchClose;

  @NonNull
  public final TextView txtSeeAllFeatured;

  @NonNull
  public final TextView txtSeeAllNearby;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null; the constructor itself only stores them.
   */
  private FragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allCafeLayout,
      @NonNull LinearLayout categoryLayout, @NonNull RecyclerView categoryView,
      @NonNull LinearLayout contentLayout, @NonNull EditText edSearch,
      @NonNull LinearLayout featuredLayout, @NonNull RecyclerView featuredView,
      @NonNull ImageView imgFilter, @NonNull LinearLayout internetContentLayout,
      @NonNull ConstraintLayout llSearchLayout, @NonNull LinearLayout nearbyLayout,
      @NonNull RecyclerView nearbyView, @NonNull NestedScrollView nestedScrollView,
      @NonNull FrameLayout noInternetLayout, @NonNull LinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout tilesLayout,
      @NonNull HorizontalScrollView tilesView, @NonNull TextView txtSearchClose,
      @NonNull TextView txtSeeAllFeatured, @NonNull TextView txtSeeAllNearby) {
    this.rootView = rootView;
    this.allCafeLayout = allCafeLayout;
    this.categoryLayout = categoryLayout;
    this.categoryView = categoryView;
    this.contentLayout = contentLayout;
    this.edSearch = edSearch;
    this.featuredLayout = featuredLayout;
    this.featuredView = featuredView;
    this.imgFilter = imgFilter;
    this.internetContentLayout = internetContentLayout;
    this.llSearchLayout = llSearchLayout;
    this.nearbyLayout = nearbyLayout;
    this.nearbyView = nearbyView;
    this.nestedScrollView = nestedScrollView;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.tilesLayout = tilesLayout;
    this.tilesView = tilesView;
    this.txtSearchClose = txtSearchClose;
    this.txtSeeAllFeatured = txtSeeAllFeatured;
    this.txtSeeAllNearby = txtSeeAllNearby;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching; without a parent, the
   * root's own layout_ attributes are not turned into layout parameters.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters that fit that parent, while false keeps
    // the inflater from adding it; the add happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the view may already
    // be inside parent.
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order, each with ViewBindings.findChildViewById, which searches
   * below rootView; the first one not found ends the labelled block and the method throws instead
   * of returning a partial binding.
   */
  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is a single exit for all lookups: break leaves it with id still holding
    // the id that failed, which is read after the block. Example: if both ed_search and img_filter
    // are absent, ed_search is checked first, so it is the one reported.
    missingId: {
      id = R.id.all_cafe_layout;
      LinearLayout allCafeLayout = ViewBindings.findChildViewById(rootView, id);
      if (allCafeLayout == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_view;
      RecyclerView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.featured_layout;
      LinearLayout featuredLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuredLayout == null) {
        break missingId;
      }

      id = R.id.featured_view;
      RecyclerView featuredView = ViewBindings.findChildViewById(rootView, id);
      if (featuredView == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      // The lookup is generic in its return type, so if the view under ll_search_layout is not a
      // ConstraintLayout, the assignment throws ClassCastException rather than taking the
      // missing-id path.
      id = R.id.ll_search_layout;
      ConstraintLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLayout == null) {
        break missingId;
      }

      id = R.id.nearby_layout;
      LinearLayout nearbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLayout == null) {
        break missingId;
      }

      id = R.id.nearby_view;
      RecyclerView nearbyView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.txt_search_close;
      TextView txtSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchClose == null) {
        break missingId;
      }

      id = R.id.txt_see_all_featured;
      TextView txtSeeAllFeatured = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllFeatured == null) {
        break missingId;
      }

      id = R.id.txt_see_all_nearby;
      TextView txtSeeAllNearby = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllNearby == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root is cast here, after the
      // children, so a wrong root type surfaces only once every child id exists.
      return new FragmentStoreBinding((LinearLayout) rootView, allCafeLayout, categoryLayout,
          categoryView, contentLayout, edSearch, featuredLayout, featuredView, imgFilter,
          internetContentLayout, llSearchLayout, nearbyLayout, nearbyView, nestedScrollView,
          noInternetLayout, progressBarLayout, recyclerView, tilesLayout, tilesView, txtSearchClose,
          txtSeeAllFeatured, txtSeeAllNearby);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message; it throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the missing name appended, so callers
    // cannot tell it apart from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
