/*
 * Binds a content_home tree whose root ConstraintLayout is kept privately and is also exposed as
 * contentHome. It holds five descendants found by id, including a TabLayout and a ViewPager2.
 * inflate always ends in bind, which looks the children up in a fixed order and throws with the
 * first missing id. The root is cast partway through the lookups, so the first two ids are checked
 * before the root's type is.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sg.raldavan.users.R;

public final class ContentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the other children. It is a different view from the root, even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutHomeActiveOrders;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as getRoot. bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout contentHome;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final TabLayout tabLayoutHomeActiveOrders;

  @NonNull
  public final ViewPager2 viewPagerHomeActiveOrders;

  private ContentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHomeActiveOrders, @NonNull FrameLayout container,
      @NonNull ConstraintLayout contentHome, @NonNull LinearLayout progressBarLayout,
      @NonNull TabLayout tabLayoutHomeActiveOrders, @NonNull ViewPager2 viewPagerHomeActiveOrders) {
    this.rootView = rootView;
    this.constraintLayoutHomeActiveOrders = constraintLayoutHomeActiveOrders;
    this.container = container;
    this.contentHome = contentHome;
    this.progressBarLayout = progressBarLayout;
    this.tabLayoutHomeActiveOrders = tabLayoutHomeActiveOrders;
    this.viewPagerHomeActiveOrders = viewPagerHomeActiveOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attaching is done manually
    // below.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it on the view that failed.
      // This id is checked first.
      id = R.id.constraintLayoutHomeActiveOrders;
      ConstraintLayout constraintLayoutHomeActiveOrders = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHomeActiveOrders == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This cast sits between lookups. If constraintLayoutHomeActiveOrders or container is
      // missing, the missing-id error is thrown first. Only when both are present would a root
      // that is not a ConstraintLayout throw ClassCastException here.
      ConstraintLayout contentHome = (ConstraintLayout) rootView;

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutHomeActiveOrders;
      TabLayout tabLayoutHomeActiveOrders = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutHomeActiveOrders == null) {
        break missingId;
      }

      id = R.id.viewPagerHomeActiveOrders;
      // The ViewPager2 type comes from the assignment. A view with this id of another type throws
      // ClassCastException rather than the missing-view error.
      ViewPager2 viewPagerHomeActiveOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHomeActiveOrders == null) {
        break missingId;
      }

      return new ContentHomeBinding((ConstraintLayout) rootView, constraintLayoutHomeActiveOrders,
          container, contentHome, progressBarLayout, tabLayoutHomeActiveOrders,
          viewPagerHomeActiveOrders);
    }
    // Example: if only tabLayoutHomeActiveOrders is absent, the first three lookups pass and id
    // holds its value, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
