/*
 * Connects the stall_search_bottomsheet layout to typed fields. inflate builds the view tree from
 * the layout resource. bind then finds twenty child views by id and passes them, with the
 * ConstraintLayout root, to the private constructor. Instances come only from bind, so every field
 * of a returned object points to a view that was found; if any id is absent, bind throws rather
 * than returning a partly filled binding. All fields are final and set once, so a binding stays
 * tied to the single tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.nex3z.flowlayout.FlowLayout;

import sg.raldavan.users.R;

public final class StallSearchBottomsheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final EditText edSearch;

  /**
   * A ConstraintLayout Group holds no content of its own; changing its visibility applies to the
   * views it references, and the same holds for the other three Group fields.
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
  public final TextInputLayout txtInputSearch;

  @NonNull
  public final TextView txtNoRecord;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id; viewTop2 below
   * works the same way.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTop2;

  /**
   * Private, so instances exist only after bind has checked every reference for null; the
   * constructor stores the arguments as given and checks nothing more.
   */
  private StallSearchBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView contentLayout, @NonNull EditText edSearch,
      @NonNull Group groupAllCuisine, @NonNull Group groupPopularSearch,
      @NonNull Group groupRecentSearch, @NonNull Group groupSearchSuggestion,
      @NonNull FrameLayout keyWordLayout, @NonNull TextView labelAllCuisines,
      @NonNull TextView labelPopularSearch, @NonNull TextView labelRecentSearch,
      @NonNull TextView labelSearchSuggestions, @NonNull FlowLayout popularSearchView,
      @NonNull LinearLayout progressBarLayout, @NonNull FlowLayout recentSearchView,
      @NonNull RecyclerView recyclerView, @NonNull FlowLayout searchSuggestionView,
      @NonNull TextInputLayout txtInputSearch, @NonNull TextView txtNoRecord,
      @NonNull View viewTop, @NonNull View viewTop2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.edSearch = edSearch;
    this.groupAllCuisine = groupAllCuisine;
    this.groupPopularSearch = groupPopularSearch;
    this.groupRecentSearch = groupRecentSearch;
    this.groupSearchSuggestion = groupSearchSuggestion;
    this.keyWordLayout = keyWordLayout;
    this.labelAllCuisines = labelAllCuisines;
    this.labelPopularSearch = labelPopularSearch;
    this.labelRecentSearch = labelRecentSearch;
    this.labelSearchSuggestions = labelSearchSuggestions;
    this.popularSearchView = popularSearchView;
    this.progressBarLayout = progressBarLayout;
    this.recentSearchView = recentSearchView;
    this.recyclerView = recyclerView;
    this.searchSuggestionView = searchSuggestionView;
    this.txtInputSearch = txtInputSearch;
    this.txtNoRecord = txtNoRecord;
    this.viewTop = viewTop;
    this.viewTop2 = viewTop2;
  }

  /**
   * Returns the exact object handed to bind, narrowed from the View return type that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout parameters from, and the root is
   * left unattached for the caller to place.
   */
  @NonNull
  public static StallSearchBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StallSearchBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout parameters suited
    // to parent, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.stall_search_bottomsheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so the same lookups run on the same tree in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static StallSearchBottomsheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup skip the constructor call and go straight to the
    // error path, with id still holding the id that was being searched for.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Assigning to the declared local type also casts the result, so a view of another class
      // under this id fails with ClassCastException instead of being reported as missing.
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Example: if content_layout is found but ed_search is not, id was set to R.id.ed_search
      // just before the search, so the break leaves that value for the message.
      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.group_all_cuisine;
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

      // This id is camel-case recyclerView, unlike the snake-case ids around it, so the layout
      // must use that exact spelling; viewTop and viewTop2 follow the same pattern.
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

      id = R.id.txt_input_search;
      TextInputLayout txtInputSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtInputSearch == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewTop2;
      View viewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twenty lookups succeed, so a
      // root of another class still passes every lookup and then fails with ClassCastException.
      return new StallSearchBottomsheetBinding((ConstraintLayout) rootView, contentLayout, edSearch,
          groupAllCuisine, groupPopularSearch, groupRecentSearch, groupSearchSuggestion,
          keyWordLayout, labelAllCuisines, labelPopularSearch, labelRecentSearch,
          labelSearchSuggestions, popularSearchView, progressBarLayout, recentSearchView,
          recyclerView, searchSuggestionView, txtInputSearch, txtNoRecord, viewTop, viewTop2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so in the case above the name ends with id/ed_search. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local variable share the name missingId, which Java allows because labels
    // have their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
