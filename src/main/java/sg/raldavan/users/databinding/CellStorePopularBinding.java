/*
 * Binds the cell_store_popular layout to the same fields as CellStoreBinding: a CardView root, its
 * image and two text views. inflate creates the tree, and bind looks up stall_imageview,
 * txt_address and txtStallName in that order. If one is absent, bind throws a NullPointerException
 * naming the first such view.
 */
package sg.raldavan.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import sg.raldavan.users.R;

public final class CellStorePopularBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card itself, which bind takes by cast rather than by id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AspectRatioImageView stallImageview;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtStallName;

  private CellStorePopularBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AspectRatioImageView stallImageview, @NonNull TextView txtAddress,
      @NonNull TextView txtStallName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.stallImageview = stallImageview;
    this.txtAddress = txtAddress;
    this.txtStallName = txtStallName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStorePopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStorePopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_store_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStorePopularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before id is first assigned. Every break below follows an assignment, so id is always
      // set when the error path reads it.
      CardView cardView = (CardView) rootView;

      id = R.id.stall_imageview;
      AspectRatioImageView stallImageview = ViewBindings.findChildViewById(rootView, id);
      if (stallImageview == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtStallName;
      TextView txtStallName = ViewBindings.findChildViewById(rootView, id);
      if (txtStallName == null) {
        break missingId;
      }

      return new CellStorePopularBinding((CardView) rootView, cardView, stallImageview, txtAddress,
          txtStallName);
    }
    // Only child ids reach this path. The message takes the package:id/entry form, for example
    // ending in id/txt_address if that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
