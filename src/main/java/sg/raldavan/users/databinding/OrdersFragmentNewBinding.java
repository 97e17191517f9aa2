/*
 * Binds the orders_fragment_new layout. bind looks up six required views by ID under a
 * LinearLayout root, among them a SwipeRefreshLayout and a RecyclerView, and passes them to the
 * private constructor. Both inflate overloads end in bind, so any instance has every field set,
 * and a missing view stops binding with NullPointerException naming it.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

/**
 * A view binding for "orders_fragment_new" layout.
 */
public final class OrdersFragmentNewBinding implements ViewBinding {
  /**
   * Same object getRoot returns; every view field below lies beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout internetContentLayout;

  /**
   * Android Control: FrameLayout instance
   */
  @NonNull
  public final FrameLayout noInternetLayout;

  /**
   * Android Control: LinearLayout instance
   */
  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Android Control: RecyclerView instance
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Android Control: SwipeRefreshLayout instance
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Android Control: TextView instance
   */
  @NonNull
  public final TextView txtNoRecord;

  /**
   * Private, so bind is the only caller, and only after all six lookups succeed.
   */
  private OrdersFragmentNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout internetContentLayout, @NonNull FrameLayout noInternetLayout,
      @NonNull LinearLayout progressBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtNoRecord) {
    this.rootView = rootView;
    this.internetContentLayout = internetContentLayout;
    this.noInternetLayout = noInternetLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.swiperefresh = swiperefresh;
    this.txtNoRecord = txtNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the new root and not parent, which
   * bind requires. attachToParent true then adds it by addView and needs a non-null parent.
   */
  @NonNull
  public static OrdersFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orders_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersFragmentNewBinding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    // A failed lookup breaks out with id holding the ID that was not found, skipping the
    // constructor. Because lookups run in a fixed order, only the first missing view is reported.
    missingId: {
      id = R.id.internet_content_layout;
      LinearLayout internetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetContentLayout == null) {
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

      id = R.id.swiperefresh;
      // swiperefresh and recyclerView are looked up independently by ID, and both must be present.
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txt_no_record;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new OrdersFragmentNewBinding((LinearLayout) rootView, internetContentLayout,
          noInternetLayout, progressBarLayout, recyclerView, swiperefresh, txtNoRecord);
    }
    // For example, if the first four views exist but swiperefresh does not, id is left at
    // R.id.swiperefresh and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
