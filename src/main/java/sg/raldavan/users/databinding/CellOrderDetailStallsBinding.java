/*
 * Gives typed access to the cell_order_detail_stalls layout: a ConstraintLayout root with a
 * barrier, a card, a stall image, a food court name text and a nested RecyclerView. inflate builds
 * the tree and forwards the root to bind. bind resolves the five children in order and returns a
 * holder only when all are present; otherwise it throws, naming the first absent id. The
 * RecyclerView field gives callers a place to attach an adapter for the nested list.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.raldavan.users.R;

public final class CellOrderDetailStallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierFoodCourtName;

  @NonNull
  public final CardView cardViewFoodCourtName;

  @NonNull
  public final ImageView imageViewStallImage;

  /**
   * This RecyclerView is part of the cell, so each bound cell carries its own nested list; it
   * needs its own adapter and layout manager before it shows anything.
   */
  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final TextView textViewFoodCourtName;

  private CellOrderDetailStallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFoodCourtName, @NonNull CardView cardViewFoodCourtName,
      @NonNull ImageView imageViewStallImage, @NonNull RecyclerView recyclerViewItems,
      @NonNull TextView textViewFoodCourtName) {
    this.rootView = rootView;
    this.barrierFoodCourtName = barrierFoodCourtName;
    this.cardViewFoodCourtName = cardViewFoodCourtName;
    this.imageViewStallImage = imageViewStallImage;
    this.recyclerViewItems = recyclerViewItems;
    this.textViewFoodCourtName = textViewFoodCourtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderDetailStallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderDetailStallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the ConstraintLayout itself.
    // With true, inflate would return the parent, and bind would then receive the parent instead
    // of the cell.
    View root = inflater.inflate(R.layout.cell_order_detail_stalls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderDetailStallsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.barrierFoodCourtName;
      Barrier barrierFoodCourtName = ViewBindings.findChildViewById(rootView, id);
      if (barrierFoodCourtName == null) {
        break missingId;
      }

      id = R.id.cardViewFoodCourtName;
      CardView cardViewFoodCourtName = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFoodCourtName == null) {
        break missingId;
      }

      id = R.id.imageViewStallImage;
      ImageView imageViewStallImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStallImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewItems;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.textViewFoodCourtName;
      TextView textViewFoodCourtName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFoodCourtName == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null, which is what lets every
      // field be marked NonNull; the cast still requires the root itself to be a ConstraintLayout.
      return new CellOrderDetailStallsBinding((ConstraintLayout) rootView, barrierFoodCourtName,
          cardViewFoodCourtName, imageViewStallImage, recyclerViewItems, textViewFoodCourtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
