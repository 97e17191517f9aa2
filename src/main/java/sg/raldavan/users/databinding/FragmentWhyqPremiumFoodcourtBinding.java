/*
 * Holds typed references to the views of the fragment_whyq_premium_foodcourt layout, so callers
 * avoid repeated id lookups. Both inflate overloads end in bind, and a caller holding an already
 * inflated root can call bind directly. bind resolves each required child by id and throws
 * NullPointerException naming the first absent one. Otherwise it hands every view to the private
 * constructor, so all public fields are set once and are non-null afterwards.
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

public final class FragmentWhyqPremiumFoodcourtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EditText edSearch;

  /**
   * This is typed LinearLayout here, while HomeFragmentBinding types its internet_content_layout
   * as FrameLayout, so code serving both screens can rely only on their common ViewGroup type.
   */
  @NonNull
  public final LinearLayout internetContentLayout;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSearchLayout;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtSearchClose;

  private FragmentWhyqPremiumFoodcourtBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull EditText edSearch,
      @NonNull LinearLayout internetContentLayout, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llSearchLayout, @NonNull FrameLayout noInternetLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtNoRecord,
      @NonNull TextView txtSearchClose) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.edSearch = edSearch;
    this.internetContentLayout = internetContentLayout;
    this.llNoData = llNoData;
    this.llSearchLayout = llSearchLayout;
    this.noInternetLayout = noInternetLayout;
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
  public static FragmentWhyqPremiumFoodcourtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to turn them into
    // LayoutParams, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhyqPremiumFoodcourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the inflater returns the layout
    // root and not the parent. The parent then only supplies LayoutParams, and bind receives the
    // view it expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_whyq_premium_foodcourt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhyqPremiumFoodcourtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first absent id ends the block, leaving id set to it. If
    // ed_search and txtNoRecord are both missing, only ed_search is reported and the later ids are
    // never searched.
    missingId: {
      id = R.id.animationView;
      // findChildViewById is generic, so the declared type is cast implicitly, and a view under
      // this id of another class throws ClassCastException instead of being reported as missing.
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

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a LinearLayout, and any other root class throws
      // ClassCastException even when every child was found.
      return new FragmentWhyqPremiumFoodcourtBinding((LinearLayout) rootView, animationView,
          edSearch, internetContentLayout, llNoData, llSearchLayout, noInternetLayout, recyclerView,
          txtNoRecord, txtSearchClose);
    }
    // This is reached only by a break. For example, when recyclerView is absent, getResourceName
    // turns the recorded integer into a name of the form package:id/recyclerView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
