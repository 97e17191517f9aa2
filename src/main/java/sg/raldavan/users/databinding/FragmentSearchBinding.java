/*
 * Gives calling code typed, non-null handles on the twenty child views of the fragment_search
 * layout: a search field, three sets of FlowLayout keyword views with their labels and
 * ConstraintLayout Groups, a RecyclerView, and several container and text views. Both inflate
 * overloads build the tree from R.layout.fragment_search and pass its root to bind. bind resolves
 * every child by id in a fixed order. It returns an instance only if every lookup succeeds and the
 * root is a LinearLayout; otherwise it throws before any instance exists. getRoot returns the same
 * root so the host can display it.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;

import sg.raldavan.users.R;

/**
 * The constructor is private and reached only through bind, so each instance holds a verified,
 * non-null view in every public field. The fields are final and keep pointing at the views of the
 * tree they were bound from.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final EditText edSearch;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references. Setting
   * visibility through a group can therefore override visibility set directly on its member views,
   * and the four groups here are the handles for switching whole sections.
   */
  @NonNull
  public final Group groupAllCuisine;

  @NonNull
  public final Group groupPopularSearch;

  @NonNull
  public final Group groupRecentSearch;

  @NonNull
  public final Group groupSearchSuggestion;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final FrameLayout keyWordLayout;

  @NonNull
  public final TextView labelAllCuisines;

  @NonNull
  public final TextView labelPopularSearch;

  @NonNull
  public final TextView labelRecentSearch;

  @NonNull
  public final TextView labelSearchSuggestions;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final FlowLayout popularSearchView;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final FlowLayout recentSearchView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FlowLayout searchSuggestionView;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtSearchClose;

  /**
   * Parameter order must match the argument list in bind. Several parameters share a type (four
   * Groups, six TextViews, three FlowLayouts), so swapping two of them would still compile but
   * attach the wrong view to a field.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView contentLayout, @NonNull EditText edSearch,
      @NonNull Group groupAllCuisine, @NonNull Group groupPopularSearch,
      @NonNull Group groupRecentSearch, @NonNull Group groupSearchSuggestion,
      @NonNull LinearLayout internetContentLayout, @NonNull FrameLayout keyWordLayout,
      @NonNull TextView labelAllCuisines, @NonNull TextView labelPopularSearch,
      @NonNull TextView labelRecentSearch, @NonNull TextView labelSearchSuggestions,
      @NonNull FrameLayout noInternetLayout, @NonNull FlowLayout popularSearchView,
      @NonNull LinearLayout progressBarLayout, @NonNull FlowLayout recentSearchView,
      @NonNull RecyclerView recyclerView, @NonNull FlowLayout searchSuggestionView,
      @NonNull TextView txtNoRecord, @NonNull TextView txtSearchClose) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.edSearch = edSearch;
    this.groupAllCuisine = groupAllCuisine;
    this.groupPopularSearch = groupPopularSearch;
    this.groupRecentSearch = groupRecentSearch;
    this.groupSearchSuggestion = groupSearchSuggestion;
    this.internetContentLayout = internetContentLayout;
    this.keyWordLayout = keyWordLayout;
    this.labelAllCuisines = labelAllCuisines;
    this.labelPopularSearch = labelPopularSearch;
    this.labelRecentSearch = labelRecentSearch;
    this.labelSearchSuggestions = labelSearchSuggestions;
    this.noInternetLayout = noInternetLayout;
    this.popularSearchView = popularSearchView;
    this.progressBarLayout = progressBarLayout;
    this.recentSearchView = recentSearchView;
    this.recyclerView = recyclerView;
    this.searchSuggestionView = searchSuggestionView;
    this.txtNoRecord = txtNoRecord;
    this.txtSearchClose = txtSearchClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes from the XML only take effect when a container later supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params that match it; attaching is always done by the
    // next step instead of by the inflater, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup jumps out of this labelled block past the constructor call, and id keeps the
    // value of the lookup that failed. For example, if content_layout and ed_search are found but
    // group_all_cuisine is not, the block exits with id equal to R.id.group_all_cuisine and the
    // remaining seventeen lookups are skipped. When several views are missing, only the first in
    // this order is reported.
    missingId: {
      id = R.id.content_layout;
      // The generic lookup result is cast to the declared type, so an id that belongs to a view of
      // a different type throws ClassCastException rather than reaching the missing-view message.
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.group_all_cuisine;
      // Group is looked up like any other child; if the layout leaves it out, bind fails even
      // though the views it would control may all be present.
      Group groupAllCuisine = ViewBindings.findChildViewById(rootView, id);
      if (groupAllCuisine == null) {
        break missingId;
      }

      id = R.id.group_popular_search;
      Group groupPopularSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupPopularSearch == null) {
        break missingId;
      }

      id = R.id.group_recent_search;
      Group groupRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupRecentSearch == null) {
        break missingId;
      }

      id = R.id.group_search_suggestion;
      Group groupSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchSuggestion == null) {
        break missingId;
      }

      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
        break missingId;
      }

      id = R.id.key_word_layout;
      FrameLayout keyWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyWordLayout == null) {
        break missingId;
      }

      id = R.id.label_all_cuisines;
      TextView labelAllCuisines = ViewBindings.findChildViewById(rootView, id);
      if (labelAllCuisines == null) {
        break missingId;
      }

      id = R.id.label_popular_search;
      TextView labelPopularSearch = ViewBindings.findChildViewById(rootView, id);
      if (labelPopularSearch == null) {
        break missingId;
      }

      id = R.id.label_recent_search;
      TextView labelRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (labelRecentSearch == null) {
        break missingId;
      }

      id = R.id.label_search_suggestions;
      TextView labelSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (labelSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.popular_search_view;
      FlowLayout popularSearchView = ViewBindings.findChildViewById(rootView, id);
      if (popularSearchView == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.recent_search_view;
      FlowLayout recentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchView == null) {
        break missingId;
      }

      // The generated constant is R.id.recyclerView, so it must match the android:id written in
      // the layout exactly, including case.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_suggestion_view;
      FlowLayout searchSuggestionView = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionView == null) {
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

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException after all twenty lookups have succeeded.
      return new FragmentSearchBinding((LinearLayout) rootView, contentLayout, edSearch,
          groupAllCuisine, groupPopularSearch, groupRecentSearch, groupSearchSuggestion,
          internetContentLayout, keyWordLayout, labelAllCuisines, labelPopularSearch,
          labelRecentSearch, labelSearchSuggestions, noInternetLayout, popularSearchView,
          progressBarLayout, recentSearchView, recyclerView, searchSuggestionView, txtNoRecord,
          txtSearchClose);
    }
    // The id is converted to its full resource name so the exception message identifies the
    // missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is raised at bind time, so a layout that lacks a required view
    // fails as soon as the screen is built, not later when the field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
