/*
 * Holds typed references to the eleven child views of the picks screen layout under its
 * LinearLayout root, several of them from outside the platform: a LottieAnimationView, Material
 * AppBarLayout and CollapsingToolbarLayout, and an AspectRatioImageView. Either inflate overload
 * inflates R.layout.fragment_whyq_picks and passes it to bind. bind checks each id in turn and
 * only then calls the private constructor, so a returned binding has all fields non-null. Nothing
 * is stored beyond these view references.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentWhyqPicksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final CoordinatorLayout htabMaincontent;

  @NonNull
  public final AspectRatioImageView imgCover;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtTagline;

  /**
   * Only bind calls this, passing views it has already verified.
   */
  private FragmentWhyqPicksBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout contentLayout,
      @NonNull AppBarLayout htabAppbar, @NonNull CollapsingToolbarLayout htabCollapseToolbar,
      @NonNull CoordinatorLayout htabMaincontent, @NonNull AspectRatioImageView imgCover,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtNoRecord,
      @NonNull TextView txtTagline) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabMaincontent = htabMaincontent;
    this.imgCover = imgCover;
    this.llNoData = llNoData;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.txtNoRecord = txtNoRecord;
    this.txtTagline = txtTagline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhyqPicksBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhyqPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches by hand if asked; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whyq_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhyqPicksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break jumps to the code after this block with id set to the id just looked up, so the
    // exception names the first missing view in lookup order, for example htab_appbar when both it
    // and img_cover are absent.
    missingId: {
      // findChildViewById searches rootView's descendants but not rootView itself, so an id placed
      // on the root layout would count as missing.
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
      // AspectRatioImageView comes from a library; the generic lookup casts to it, so a plain
      // ImageView under img_cover would throw ClassCastException instead of reporting a missing
      // id.
      AspectRatioImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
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

      id = R.id.txt_tagline;
      TextView txtTagline = ViewBindings.findChildViewById(rootView, id);
      if (txtTagline == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check; a different root type throws
      // ClassCastException here.
      return new FragmentWhyqPicksBinding((LinearLayout) rootView, animationView, contentLayout,
          htabAppbar, htabCollapseToolbar, htabMaincontent, imgCover, llNoData, progressBarLayout,
          recyclerView, txtNoRecord, txtTagline);
    }
    // Converts the failed numeric id back to its resource name for the message, using the
    // resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException rather than an inflation error, though the cause
    // is a layout without the expected id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
