/*
 * Gives calling code typed, non-null handles on the thirteen child views of the fragment_store_all
 * layout, among them a search field, a filter image, a RecyclerView, a Lottie animation view, a
 * ConstraintLayout and several containers and text views. The inflate overloads build the tree
 * from R.layout.fragment_store_all and pass its root to bind. bind resolves each child by id in a
 * fixed order. It returns an instance only when every lookup succeeds and the root is a
 * LinearLayout; otherwise it throws before any instance is created. getRoot returns that same root
 * for the host to display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sg.raldavan.users.R;

/**
 * The private constructor is reached only through bind, so every instance has all thirteen fields
 * set to views that bind confirmed exist. The fields are final and never change after
 * construction.
 */
public final class FragmentStoreAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ConstraintLayout llSearchLayout;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtSearchClose;

  @NonNull
  public final TextView txtTitle;

  /**
   * Argument order in bind must track this parameter list. There are four LinearLayouts and three
   * TextViews among the parameters, so swapping two of the same type would compile and silently
   * attach the wrong view to a field.
   */
  private FragmentStoreAllBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout contentLayout,
      @NonNull EditText edSearch, @NonNull ImageView imgFilter,
      @NonNull LinearLayout internetContentLayout, @NonNull LinearLayout llNoData,
      @NonNull ConstraintLayout llSearchLayout, @NonNull FrameLayout noInternetLayout,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtNoRecord, @NonNull TextView txtSearchClose, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.edSearch = edSearch;
    this.imgFilter = imgFilter;
    this.internetContentLayout = internetContentLayout;
    this.llNoData = llNoData;
    this.llSearchLayout = llSearchLayout;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.txtNoRecord = txtNoRecord;
    this.txtSearchClose = txtSearchClose;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes from the XML are not applied until a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to size the root's layout params; attaching is always done by the next
    // step, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup exits this labelled block past the constructor, leaving id set to the lookup
    // that failed. For example, if the first three views are found but img_filter is not, id is
    // R.id.img_filter and the nine later lookups are skipped. Only the first missing view in this
    // order is ever reported.
    missingId: {
      id = R.id.animationView;
      // The generic lookup is cast to the declared type, so an id attached to a view of another
      // type throws ClassCastException rather than reaching the missing-view message.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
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

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_search_layout;
      // This id must name a ConstraintLayout in the layout; any other view type under this id
      // fails the cast here.
      ConstraintLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLayout == null) {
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

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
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

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here, after all thirteen lookups have passed.
      return new FragmentStoreAllBinding((LinearLayout) rootView, animationView, contentLayout,
          edSearch, imgFilter, internetContentLayout, llNoData, llSearchLayout, noInternetLayout,
          progressBarLayout, recyclerView, txtNoRecord, txtSearchClose, txtTitle);
    }
    // Converts the numeric id to its full resource name so the exception says which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces as soon as the binding is created, so a layout lacking a required
    // view fails when the screen is built rather than on later use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
