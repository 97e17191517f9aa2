/*
 * Gives calling code typed, non-null handles on the ten child views of the fragment_search_filter
 * layout, including a search field, a RecyclerView, a Lottie animation view and several container
 * and text views. Both inflate overloads build the tree and pass its root to bind. bind resolves
 * each child by id in a fixed order. It returns an instance only when every view exists and the
 * root is a LinearLayout; otherwise it throws with the name of the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sg.raldavan.users.R;

/**
 * Only bind can construct this class, so any instance it returns has all ten fields pointing at
 * views that were found in the tree.
 */
public final class FragmentSearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final FrameLayout keyWordLayout;

  @NonNull
  public final LinearLayout llNoData;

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

  /**
   * Parameters must stay in the order bind passes them. There are three LinearLayouts, two
   * FrameLayouts and two TextViews, so a swap within one type would compile but wire the wrong
   * view to a field.
   */
  private FragmentSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull EditText edSearch,
      @NonNull LinearLayout internetContentLayout, @NonNull FrameLayout keyWordLayout,
      @NonNull LinearLayout llNoData, @NonNull FrameLayout noInternetLayout,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtNoRecord, @NonNull TextView txtSearchClose) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.edSearch = edSearch;
    this.internetContentLayout = internetContentLayout;
    this.keyWordLayout = keyWordLayout;
    this.llNoData = llNoData;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.txtNoRecord = txtNoRecord;
    this.txtSearchClose = txtSearchClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so its layout_
    // attributes are not applied until a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets matching layout params; attaching is always left to
    // the next step, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labelled block with id still set to the failed lookup.
    // For example, if animationView and ed_search are found but internet_content_layout is not, id
    // is R.id.internet_content_layout and the last seven lookups never run.
    missingId: {
      id = R.id.animationView;
      // The lookup's generic result is cast to the declared type, so an id that belongs to another
      // kind of view throws ClassCastException instead of the missing-view error.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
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

      // The unchecked cast requires the layout's root to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new FragmentSearchFilterBinding((LinearLayout) rootView, animationView, edSearch,
          internetContentLayout, keyWordLayout, llNoData, noInternetLayout, progressBarLayout,
          recyclerView, txtNoRecord, txtSearchClose);
    }
    // The resource name turns the numeric id into text that identifies the missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
