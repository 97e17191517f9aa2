/*
 * Gives typed, non-null references to the sixteen child views of the premium screen layout under a
 * LinearLayout root. It follows the same path as the picks binding, adding edSearch,
 * txtSearchClose, llSearchLayout, internetContentLayout and noInternetLayout. Both inflate
 * overloads inflate R.layout.fragment_whyq_premium and hand the view to bind. bind resolves the
 * ids one by one and either returns a complete binding or throws for the first id not found.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class FragmentWhyqPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final CoordinatorLayout htabMaincontent;

  @NonNull
  public final AspectRatioImageView imgCover;

  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Typed as LinearLayout here, while the store binding's field of the same name is a
   * ConstraintLayout; each binding matches its own layout, so the types are not interchangeable
   * between screens.
   */
  @NonNull
  public final LinearLayout llSearchLayout;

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
  public final TextView txtTagline;

  /**
   * Private, so instances exist only through bind, which supplies every argument after a null
   * check.
   */
  private FragmentWhyqPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout contentLayout,
      @NonNull EditText edSearch, @NonNull AppBarLayout htabAppbar,
      @NonNull CollapsingToolbarLayout htabCollapseToolbar,
      @NonNull CoordinatorLayout htabMaincontent, @NonNull AspectRatioImageView imgCover,
      @NonNull LinearLayout internetContentLayout, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llSearchLayout, @NonNull FrameLayout noInternetLayout,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtNoRecord, @NonNull TextView txtSearchClose,
      @NonNull TextView txtTagline) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.edSearch = edSearch;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabMaincontent = htabMaincontent;
    this.imgCover = imgCover;
    this.internetContentLayout = internetContentLayout;
    this.llNoData = llNoData;
    this.llSearchLayout = llSearchLayout;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.txtNoRecord = txtNoRecord;
    this.txtSearchClose = txtSearchClose;
    this.txtTagline = txtTagline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhyqPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhyqPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the explicit addView below does that only
    // when requested, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.fragment_whyq_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhyqPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set, so the code after it knows which
    // id failed; with sixteen lookups, only the first missing one in this order is ever reported.
    missingId: {
      id = R.id.animationView;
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

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // The generic lookup casts to LinearLayout; if the layout defines ll_search_layout as
      // another type, this throws ClassCastException instead of taking the missing-id path.
      id = R.id.ll_search_layout;
      LinearLayout llSearchLayout = ViewBindings.findChildViewById(rootView, id);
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

      // This layout's no-record text is looked up under the id txtNoRecord, unlike txt_no_record
      // in the picks and wallet bindings, so renaming either id must be matched in its own
      // binding.
      id = R.id.txtNoRecord;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      id = R.id.txt_search_close;
      TextView txtSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchClose == null) {
        break missingId;
      }

      id = R.id.txt_tagline;
      TextView txtTagline = ViewBindings.findChildViewById(rootView, id);
      if (txtTagline == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views; the root cast to LinearLayout is
      // the last check.
      return new FragmentWhyqPremiumBinding((LinearLayout) rootView, animationView, contentLayout,
          edSearch, htabAppbar, htabCollapseToolbar, htabMaincontent, imgCover, internetContentLayout,
          llNoData, llSearchLayout, noInternetLayout, progressBarLayout, recyclerView, txtNoRecord,
          txtSearchClose, txtTagline);
    }
    // getResourceName gives a name of the form package:id/entry for the failed id; an id with no
    // resource entry would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the name to the fixed prefix; the NullPointerException propagates out of bind
    // and, through it, out of either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
