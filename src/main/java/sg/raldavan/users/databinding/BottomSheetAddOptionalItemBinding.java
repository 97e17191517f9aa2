/*
 * Binds the bottom sheet for adding optional items to typed references, so callers reach its
 * button, list, texts and containers without repeated lookups. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up each of eleven child views by id in a fixed
 * order and builds the holder only when all of them are found. The holder keeps only final
 * references, set once in the private constructor, so a layout that lacks one of these views fails
 * at bind time instead of leaving a null to surface later.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sg.raldavan.users.R;

/**
 * Holds the root ConstraintLayout and one public final field per bound child. Instances come only
 * from bind, because the constructor is private.
 */
public final class BottomSheetAddOptionalItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the layout's top view itself rather
   * than any child below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddCart;

  @NonNull
  public final ConstraintLayout constraintLayoutTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutTop;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat linearLayoutBottom;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtStallName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewTop;

  /**
   * Stores the views that bind already found and does no checking of its own, so every argument is
   * assumed non-null as annotated.
   */
  private BottomSheetAddOptionalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddCart, @NonNull ConstraintLayout constraintLayoutTitle,
      @NonNull ConstraintLayout constraintLayoutTop, @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat linearLayoutBottom, @NonNull LinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtNoRecord,
      @NonNull TextView txtStallName, @NonNull TextView txtTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.constraintLayoutTitle = constraintLayoutTitle;
    this.constraintLayoutTop = constraintLayoutTop;
    this.container = container;
    this.linearLayoutBottom = linearLayoutBottom;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.txtNoRecord = txtNoRecord;
    this.txtStallName = txtStallName;
    this.txtTitle = txtTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddOptionalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddOptionalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the returned view as this layout's root. With true,
    // the inflater would return the parent instead, and bind would search the wrong view. A given
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.bottom_sheet_add_optional_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddOptionalItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Ids are checked in this order, so when several views are missing the error names the first,
    // for example btn_add_cart ahead of txt_title.
    missingId: {
      id = R.id.btn_add_cart;
      // The lookup searches the views under rootView and yields null when none carries the id,
      // which ends the block at the break below.
      MaterialButton btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTitle;
      ConstraintLayout constraintLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTop;
      ConstraintLayout constraintLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTop == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottom;
      LinearLayoutCompat linearLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottom == null) {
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

      id = R.id.txt_stall_name;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast assumes the inflated root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new BottomSheetAddOptionalItemBinding((ConstraintLayout) rootView, btnAddCart,
          constraintLayoutTitle, constraintLayoutTop, container, linearLayoutBottom,
          progressBarLayout, recyclerView, txtNoRecord, txtStallName, txtTitle, viewTop);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/viewTop when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a caller that wants to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
